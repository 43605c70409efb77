// Stand-in for the game's Entity: position, rotation, motion with gravity and block collisions, riding and removal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Unlike the game's Entity, whose own tick moves nothing, any plain entity here falls and drifts
 * each tick, and movement is checked against whole solid blocks only.
 */
public abstract class Entity implements Nameable {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround;
    public float f_19789_; // fallDistance
    public int f_19797_; // tickCount
    protected boolean horizontalCollision;

    public boolean horizontalCollisionNow() { return horizontalCollision; }
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private Component customName;
    protected final RandomSource random = RandomSource.create();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> m_6095_() { return type; } // getType

    public Level m_9236_() { return level; } // level

    public void setLevel(Level level) { this.level = level; }

    /** Forge's hook, called once the entity is in a level. */
    public void onAddedToWorld() { }

    public MinecraftServer m_20194_() { return level.m_7654_(); } // getServer

    public int m_19879_() { return id; } // getId

    public UUID m_20148_() { return uuid; } // getUUID

    public RandomSource m_217043_() { return random; } // getRandom

    public double m_20185_() { return x; } // getX

    public double m_20186_() { return y; } // getY

    public double m_20189_() { return z; } // getZ

    public double m_20227_(double scale) { return y + m_20206_() * scale; } // getY

    public double m_20188_() { return y + m_20206_() * 0.85; } // getEyeY

    public Vec3 m_20182_() { return new Vec3(x, y, z); } // position

    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); } // blockPosition

    public float m_146908_() { return yRot; } // getYRot

    public float m_146909_() { return xRot; } // getXRot

    public void m_146922_(float yRot) { this.yRot = yRot; } // setYRot

    public void m_146926_(float xRot) { this.xRot = xRot; } // setXRot

    public void m_5616_(float yHeadRot) { } // setYHeadRot

    public Direction m_6350_() { return Direction.fromYRot(yRot); } // getDirection

    /**
     * The partial tick is ignored here, so this gives the current rotation, where the game blends
     * it with the previous tick's rotation.
     */
    public Vec3 m_20252_(float partialTicks) { return Vec3.m_82498_(xRot, yRot); } // getViewVector

    public void m_6034_(double x, double y, double z) { // setPos
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); } // setPos

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6021_(double x, double y, double z) { // teleportTo
        m_8127_();
        m_6034_(x, y, z);
        f_19789_ = 0;
    }

    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement

    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; } // setDeltaMovement

    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); } // setDeltaMovement

    public boolean m_20096_() { return onGround; } // onGround

    public void m_6853_(boolean onGround) { this.onGround = onGround; } // setOnGround

    public float m_20205_() { return type.width; } // getBbWidth

    public float m_20206_() { return type.height; } // getBbHeight

    public AABB m_20191_() { // getBoundingBox
        double half = m_20205_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    /**
     * Water and lava are tested only at the block holding the entity's feet, not over its whole
     * box as in the game.
     */
    public boolean m_20069_() { return level.m_6425_(m_20183_()).m_192917_(Fluids.f_76193_); } // isInWater

    public boolean m_20077_() { return level.m_6425_(m_20183_()).m_192917_(Fluids.LAVA); } // isInLava

    public double m_20275_(double x, double y, double z) { // distanceToSqr
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); } // distanceToSqr

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); } // distanceTo

    public boolean m_20159_() { return vehicle != null; } // isPassenger

    public Entity m_20202_() { return vehicle; } // getVehicle

    public List<Entity> getPassengers() { return List.copyOf(passengers); }

    public boolean m_20329_(Entity vehicle) { // startRiding
        if (vehicle == this || vehicle.m_213877_()) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        m_6034_(vehicle.x, vehicle.y, vehicle.z);
        return true;
    }

    public void m_8127_() { // stopRiding
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** Where a passenger gets off: on top of this entity. */
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) { return new Vec3(x, m_20191_().maxY, z); }

    public boolean m_213877_() { return removalReason != null; } // isRemoved

    public RemovalReason m_146911_() { return removalReason; } // getRemovalReason

    public void m_142687_(RemovalReason reason) { m_142467_(reason); } // remove

    public void m_142467_(RemovalReason reason) { // setRemoved
        if (removalReason == null) removalReason = reason;
        if (level != null) level.takeEntity(this);
        m_8127_();
        for (Entity passenger : List.copyOf(passengers)) passenger.m_8127_();
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); } // discard

    public boolean m_6084_() { return !m_213877_(); } // isAlive

    public boolean m_5833_() { return false; } // isSpectator

    public boolean m_20310_(int level) { return false; } // hasPermissions

    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt

    public void m_213846_(Component message) { } // sendSystemMessage

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; } // getSoundSource

    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return ItemStack.f_41583_; } // getItemBySlot

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { } // setItemSlot

    @Override
    public Component m_7755_() { return customName != null ? customName : type.getDescription(); } // getName

    @Override
    public Component m_7770_() { return customName; } // getCustomName

    public void m_6593_(Component name) { this.customName = name; } // setCustomName

    /** One tick: a passenger keeps to its vehicle, anything else moves. */
    public void m_8119_() { // tick
        f_19797_++;
        if (vehicle != null) {
            if (vehicle.m_213877_()) m_8127_();
            else m_6034_(vehicle.x, vehicle.y, vehicle.z);
            return;
        }
        physicsTick();
    }

    /** Plain entities fall with the given gravity and slow with air drag. */
    protected void physicsTick() {
        Vec3 motion = deltaMovement.m_82520_(0, -gravity(), 0);
        move(motion);
        deltaMovement = deltaMovement.m_82490_(onGround ? 0.5 : 0.98);
    }

    protected double gravity() { return 0.04; }

    /** Moves by the motion, stopped by solid blocks on each axis; landing ends a fall. */
    public void move(Vec3 motion) {
        // Collision here is tested against full blocks reported solid, with none of the game's
        // block shapes or stepping up onto ledges.
        double dx = motion.f_82479_, dy = motion.f_82480_, dz = motion.f_82481_;
        onGround = dy <= 0 && collides(x, y - 0.01, z);
        double left = dy;
        while (left != 0) {
            double step = Math.max(-0.5, Math.min(0.5, left));
            if (collides(x, y + step, z)) {
                if (step < 0) {
                    y = Math.floor(y + step) + 1;
                    onGround = true;
                    checkFallDamage();
                }
                dy = 0;
                break;
            }
            y += step;
            left -= step;
            if (step < 0) f_19789_ -= (float) step;
        }
        horizontalCollision = false;
        if (dx != 0 && collides(x + dx, y, z)) {
            if (!collides(contact(x, dx), y, z)) x = contact(x, dx);
            dx = 0;
            horizontalCollision = true;
        }
        x += dx;
        if (dz != 0 && collides(x, y, z + dz)) {
            if (!collides(x, y, contact(z, dz))) z = contact(z, dz);
            dz = 0;
            horizontalCollision = true;
        }
        z += dz;
        if (m_20069_()) f_19789_ = 0;
        deltaMovement = new Vec3(dx, dy, dz);
    }

    /** Where this entity's box, moving by d along one axis, touches the face of the block column it runs into. */
    private double contact(double pos, double d) {
        double half = m_20205_() / 2.0;
        return d > 0 ? Math.floor(pos + half + d) - half : Math.floor(pos - half + d) + 1 + half;
    }

    protected void checkFallDamage() {
        f_19789_ = 0;
    }

    /** Whether this entity's box at that position would overlap a solid block. */
    protected boolean collides(double px, double py, double pz) {
        double half = m_20205_() / 2.0 - 1.0E-4;
        for (int bx = (int) Math.floor(px - half); bx <= (int) Math.floor(px + half); bx++) {
            for (int by = (int) Math.floor(py); by <= (int) Math.floor(py + m_20206_() - 1.0E-4); by++) {
                for (int bz = (int) Math.floor(pz - half); bz <= (int) Math.floor(pz + half); bz++) {
                    if (level.m_8055_(new BlockPos(bx, by, bz)).m_280296_()) return true;
                }
            }
        }
        return false;
    }

    public Entity m_5489_(ServerLevel destination) { // changeDimension
        // The game's one-argument form uses the destination level's portal forcer; here an empty
        // teleporter with only default behaviour is used.
        return changeDimension(destination, new ITeleporter() {});
    }

    /** Moves this same entity into the destination level; the teleporter places it and its result is handed on. */
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        if (!(level instanceof ServerLevel origin) || m_213877_() || origin == destination) return null;
        // The same object moves across here, where the game places a fresh copy in the destination
        // and removes this one as changed dimension.
        Function<Boolean, Entity> reposition = spawnPortal -> {
            m_8127_();
            origin.takeEntity(this);
            destination.addEntity(this, false);
            return this;
        };
        return teleporter.placeEntity(this, origin, destination, yRot, reposition);
    }

    @Override
    public String toString() {
        return m_7755_().getString() + String.format(" at %.1f %.1f %.1f", x, y, z);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
