package com.jaldanor.crazyspidran.common.entity;

import com.jaldanor.crazyspidran.CrazySpeedrun;
import com.jaldanor.crazyspidran.ai.HunterBoatGoal;
import com.jaldanor.crazyspidran.ai.HunterBridgeGoal;
import com.jaldanor.crazyspidran.ai.HunterBuildGoal;
import com.jaldanor.crazyspidran.ai.HunterDimensionChaseGoal;
import com.jaldanor.crazyspidran.ai.HunterHealGoal;
import com.jaldanor.crazyspidran.ai.HunterLootGoal;
import com.jaldanor.crazyspidran.ai.HunterMineGoal;
import com.jaldanor.crazyspidran.ai.HunterPearlGoal;
import com.jaldanor.crazyspidran.ai.HunterPotionGoal;
import com.jaldanor.crazyspidran.ai.HunterRetreatGoal;
import com.jaldanor.crazyspidran.ai.HunterShieldGoal;
import com.jaldanor.crazyspidran.ai.HunterTntGoal;
import com.jaldanor.crazyspidran.ai.HunterTrappingGoal;
import com.jaldanor.crazyspidran.ai.HunterTunnelGoal;
import com.jaldanor.crazyspidran.ai.HunterWaterClutchGoal;
import com.jaldanor.crazyspidran.core.ModEvents;

import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.ITeleporter;

/**
 * HunterEntity - the player-sized monster that hunts the runner.
 *
 * <p>It carries its own inventory of blocks, pearls, food, potions and tools that its goals in
 * ai/ draw from, remembers the player it hunts by UUID, and joins the mod's tracking list once it
 * is in a server level.</p>
 */
public class HunterEntity extends Monster {
    /** Weapon strength as damage times attack speed, so a sword beats an axe of the same tier. */
    private static final Map<Item, Float> WEAPON_STRENGTH = Map.ofEntries(
            Map.entry(Items.f_42420_, 6.4f), Map.entry(Items.f_42430_, 6.4f), Map.entry(Items.f_42425_, 8.0f),
            Map.entry(Items.f_42383_, 9.6f), Map.entry(Items.f_42388_, 11.2f), Map.entry(Items.f_42393_, 12.8f),
            Map.entry(Items.f_42428_, 7.2f), Map.entry(Items.f_42386_, 8.1f), Map.entry(Items.f_42391_, 9.0f),
            Map.entry(Items.f_42396_, 10.0f));

    /**
     * Only a Player target overwrites this, so it keeps the last hunted player after the target
     * changes to another mob or to null.
     */
    public UUID targetPlayerUUID;
    public boolean isNightmareActive = false;
    public boolean isTerminatorActive = false;
    /**
     * The spawn kit in m_6518_ takes up to 24 of these 36 slots, which leaves about a dozen free
     * for loot.
     */
    public final SimpleContainer inventory = new SimpleContainer(36);

    /**
     * Cooldowns set by the goals. This class only counts them down, by one per m_8119_ call, and 0
     * means ready.
     */
    public int pearlCooldown = 0;
    public int potionCooldown = 0;
    public int tntCooldown = 0;
    public int cobwebCooldown = 0;
    public int lavaCooldown = 0;
    public int eatCooldownTicks = 0;
    /**
     * While this is above zero, an unforced equipBestWeapon leaves the main hand alone, so a tool
     * chosen by autoTool stays in hand.
     */
    public int toolLockTicks = 0;
    public int respawnCheckTimer = 0;
    public int waterPickupTimer = 0;

    public BlockPos miningPos = null;
    public BlockPos placedWaterPos = null;
    public float miningProgress = 0;

    public HunterEntity(EntityType<? extends HunterEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22277_, 100.0D);
    }

    @Override
    protected void m_8099_() {
        // Emergencies first, then healing and defence, then the chase tools; looting comes last,
        // before the plain melee chase, which holds MOVE whenever there is a target and so would
        // keep a later looting goal from ever starting.
        this.f_21345_.m_25352_(0, new HunterWaterClutchGoal(this));
        this.f_21345_.m_25352_(0, new HunterPearlGoal(this));
        this.f_21345_.m_25352_(1, new HunterHealGoal(this));
        this.f_21345_.m_25352_(1, new HunterShieldGoal(this));
        this.f_21345_.m_25352_(2, new HunterRetreatGoal(this));
        this.f_21345_.m_25352_(2, new HunterBoatGoal(this));
        this.f_21345_.m_25352_(3, new HunterDimensionChaseGoal(this));
        this.f_21345_.m_25352_(3, new HunterPotionGoal(this));
        this.f_21345_.m_25352_(3, new HunterTrappingGoal(this));
        this.f_21345_.m_25352_(4, new HunterTntGoal(this));
        this.f_21345_.m_25352_(4, new HunterBuildGoal(this));
        this.f_21345_.m_25352_(4, new HunterTunnelGoal(this));
        this.f_21345_.m_25352_(5, new HunterBridgeGoal(this));
        this.f_21345_.m_25352_(5, new HunterMineGoal(this));
        this.f_21345_.m_25352_(6, new HunterLootGoal(this));
        // Lowest priority. The last argument keeps the chase going even when the target is out of
        // sight.
        this.f_21345_.m_25352_(7, new MeleeAttackGoal(this, 1.2D, true));
    }

    /** Setting a player as the target also remembers that player for respawn, the leash and death handling. */
    @Override
    public void m_6710_(LivingEntity target) {
        // super runs first, so a non-player target is still set. Such a target leaves
        // targetPlayerUUID as it was.
        super.m_6710_(target);
        if (target instanceof Player player) {
            this.targetPlayerUUID = player.m_20148_();
        }
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Only hunters in a server level are registered, so client-side copies are never tracked.
        if (this.m_9236_() instanceof ServerLevel) {
            ModEvents.registerHunter(this);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        // Each counter stops at zero and never goes negative. For example, a goal that sets 40 can
        // act again after 40 calls.
        if (pearlCooldown > 0) pearlCooldown--;
        if (potionCooldown > 0) potionCooldown--;
        if (tntCooldown > 0) tntCooldown--;
        if (cobwebCooldown > 0) cobwebCooldown--;
        if (lavaCooldown > 0) lavaCooldown--;
        if (eatCooldownTicks > 0) eatCooldownTicks--;
        if (toolLockTicks > 0) toolLockTicks--;

        // Picks the clutch water up again once its timer runs out.
        if (waterPickupTimer > 0 && --waterPickupTimer == 0 && placedWaterPos != null) {
            // The decrement runs only while the timer is above zero, so this fires once, on the
            // call where it reaches zero. The block is cleared only if it still matches, and the
            // position is forgotten either way.
            if (this.m_9236_().m_8055_(placedWaterPos).m_60713_(Blocks.f_49990_)) {
                this.m_9236_().m_46597_(placedWaterPos, Blocks.f_50016_.m_49966_());
            }
            placedWaterPos = null;
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData groupData, CompoundTag tag) {
        // Gear comes first, so its equip sees only the tier sword. The kit's weapon scores 8.1,
        // below the weakest tier sword at 9.6, so it would not take the hand anyway.
        applyGearLevel(CrazySpeedrun.currentHunterGearLevel);

        // The stack left over by each add is ignored, so anything that does not fit a full
        // inventory is lost. Every call adds the whole kit again.
        inventory.m_19173_(new ItemStack(Items.f_42594_, 64));
        inventory.m_19173_(new ItemStack(Items.f_42329_, 32));
        inventory.m_19173_(new ItemStack(Items.f_42647_, 32));
        inventory.m_19173_(new ItemStack(Items.f_42584_, 8));
        inventory.m_19173_(new ItemStack(Items.f_42580_, 16));
        inventory.m_19173_(new ItemStack(Items.f_42436_, 4));
        // Potions do not stack, so the two identical ones take two slots.
        inventory.m_19173_(potion(Items.f_42589_, Potions.f_43623_));
        inventory.m_19173_(potion(Items.f_42589_, Potions.f_43623_));
        inventory.m_19173_(potion(Items.f_42736_, Potions.f_43615_));
        inventory.m_19173_(potion(Items.f_42736_, Potions.f_43584_));
        inventory.m_19173_(potion(Items.f_42736_, Potions.f_43614_));
        inventory.m_19173_(potion(Items.f_42736_, Potions.f_43590_));
        inventory.m_19173_(potion(Items.f_42589_, Potions.f_43612_));
        inventory.m_19173_(potion(Items.f_42589_, Potions.f_43590_));
        inventory.m_19173_(new ItemStack(Items.f_42740_));
        inventory.m_19173_(new ItemStack(Items.f_41996_, 8));
        inventory.m_19173_(new ItemStack(Items.f_42409_));
        inventory.m_19173_(new ItemStack(Items.f_42447_));
        inventory.m_19173_(new ItemStack(Items.f_42448_));
        inventory.m_19173_(new ItemStack(Items.f_41863_, 8));
        inventory.m_19173_(new ItemStack(Items.f_42385_));
        inventory.m_19173_(new ItemStack(Items.f_42386_));
        inventory.m_19173_(new ItemStack(Items.f_42384_));

        // super runs last, once gear and kit are in place.
        return super.m_6518_(level, difficulty, reason, groupData, tag);
    }

    private static ItemStack potion(Item item, Potion potion) {
        return PotionUtils.m_43549_(new ItemStack(item), potion);
    }

    /** Gear level 0 is iron, 1 diamond and 2 netherite armour and sword. */
    public void applyGearLevel(int level) {
        // Any level other than 1 or 2, including negative values, falls back to the tier-0 set.
        Item[] gear = switch (level) {
            case 1 -> new Item[]{Items.f_42472_, Items.f_42473_, Items.f_42474_, Items.f_42475_, Items.f_42388_};
            case 2 -> new Item[]{Items.f_42480_, Items.f_42481_, Items.f_42482_, Items.f_42483_, Items.f_42393_};
            default -> new Item[]{Items.f_42468_, Items.f_42469_, Items.f_42470_, Items.f_42471_, Items.f_42383_};
        };
        // Armour is replaced on every call. The sword goes into the inventory, not the hand, and
        // only if none is carried, so repeated upgrades never duplicate it. Older swords stay
        // behind and lose on strength.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(gear[0]));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(gear[1]));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(gear[2]));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(gear[3]));
        if (findInInventory(gear[4]).m_41619_()) {
            inventory.m_19173_(new ItemStack(gear[4]));
        }
        // This is forced so that a locked tool cannot keep the new sword out of hand.
        equipBestWeapon(true);
    }

    public void setNightmare(boolean nightmare) {
        this.isNightmareActive = nightmare;
    }

    /** The hunted player reads the hunter's name and the translation of hunter.say.KEY. */
    public void sayLocalized(String key) {
        // The current target wins if it is a player. Otherwise the remembered UUID is used, which
        // can find the player in another dimension. Nothing is sent if neither gives a player.
        Player player = this.m_5448_() instanceof Player target ? target
                : targetPlayerUUID != null ? findPlayerByUuid(targetPlayerUUID) : null;
        if (player == null) return;
        player.m_213846_(Component.m_237113_("<").m_7220_(this.m_7755_()).m_7220_(Component.m_237113_("> "))
                .m_130940_(ChatFormatting.RED)
                .m_7220_(Component.m_237115_("hunter.say." + key)));
    }

    /** The inventory's own first stack of that item (callers may shrink it), or the empty stack. */
    public ItemStack findInInventory(Item item) {
        // This returns the live stack, so shrinking it changes the inventory directly.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_() && stack.m_150930_(item)) return stack;
        }
        return ItemStack.f_41583_;
    }

    public void consumeOneItem(Item item) {
        ItemStack stack = findInInventory(item);
        // Nothing happens when the item is not carried.
        if (!stack.m_41619_()) stack.m_41774_(1);
    }

    /** Turns one of the first item into the second, e.g. a lava bucket into an empty bucket. */
    public void replaceItemInInventory(Item from, Item to) {
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_() && stack.m_150930_(from)) {
                // Only the first matching stack changes. A stack of 3 becomes 2, and the new item
                // goes wherever it fits, or is lost if the inventory is full. A single item is
                // swapped in place, so it needs no free slot.
                if (stack.m_41613_() > 1) {
                    stack.m_41774_(1);
                    inventory.m_19173_(new ItemStack(to));
                } else {
                    inventory.m_6836_(i, new ItemStack(to));
                }
                return;
            }
        }
    }

    /** Puts the strongest weapon it carries in the main hand, unless a tool is locked there and this is not forced. */
    public void equipBestWeapon(boolean force) {
        if (!force && toolLockTicks > 0) return;
        ItemStack best = ItemStack.f_41583_;
        // Starting at 0 with a strict comparison means unlisted items, which score 0, are never
        // picked, and the first of equal strengths wins. With no weapon at all, the hand is left
        // unchanged.
        float bestStrength = 0;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            float strength = WEAPON_STRENGTH.getOrDefault(stack.m_41720_(), 0f);
            if (!stack.m_41619_() && strength > bestStrength) {
                best = stack;
                bestStrength = strength;
            }
        }
        hold(best);
    }

    /** Puts the carried tool that breaks this block fastest in the main hand. */
    public void autoTool(BlockState state) {
        ItemStack best = ItemStack.f_41583_;
        // The search starts from the held item's speed, so the hand only changes when a carried
        // stack is strictly faster. Otherwise the empty stack reaches hold and nothing changes.
        float bestSpeed = this.m_21205_().m_41691_(state);
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_() && stack.m_41691_(state) > bestSpeed) {
                best = stack;
                bestSpeed = stack.m_41691_(state);
            }
        }
        hold(best);
    }

    /** Puts one of the stack's items in the main hand; the inventory keeps the stack itself. */
    private void hold(ItemStack stack) {
        if (stack.m_41619_()) return;
        // The hand gets its own one-item stack, and the inventory's count stays as it was.
        ItemStack held = stack.m_41777_();
        held.m_41764_(1);
        this.m_8061_(EquipmentSlot.MAINHAND, held);
    }

    /** That player in any dimension of the server, or null. */
    public Player findPlayerByUuid(UUID uuid) {
        MinecraftServer server = this.m_9236_().m_7654_();
        // This gives null when there is no server, as on the client side, or when the UUID is
        // null.
        return server == null || uuid == null ? null : server.m_6846_().m_11259_(uuid);
    }

    /** Moves to a free spot on solid ground within the radius of the player, into the player's dimension. */
    public void teleportToTarget(Player player, double radius) {
        Level targetLevel = player.m_9236_();
        // The radius is truncated. For example, 4.9 searches 4 blocks each way.
        BlockPos spot = findSafeSpot(targetLevel, player.m_20183_(), (int) radius);
        // The spot is centred in the block on x and z. The y is the block's bottom.
        double x = spot.m_123341_() + 0.5, y = spot.m_123342_(), z = spot.m_123343_() + 0.5;
        if (targetLevel != this.m_9236_() && targetLevel instanceof ServerLevel serverLevel) {
            // The spot was already found in the destination level before the move. The teleporter
            // only places the entity there, with no portal search.
            this.changeDimension(serverLevel, new ITeleporter() {
                @Override
                public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw,
                                          java.util.function.Function<Boolean, Entity> repositionEntity) {
                    // Code after this must use the entity that is returned, which may not be this
                    // object.
                    Entity moved = repositionEntity.apply(false);
                    moved.m_6021_(x, y, z);
                    return moved;
                }
            });
        } else {
            this.m_6021_(x, y, z);
        }
    }

    /** Tries random columns within the radius for solid ground with two free blocks above; else the centre. */
    private BlockPos findSafeSpot(Level level, BlockPos center, int radius) {
        for (int attempt = 0; attempt < 16; attempt++) {
            // dx and dz are uniform in [-radius, radius]. For radius 3, the draw is 0..6 minus 3.
            // A radius of 0 tries only the centre column.
            int dx = radius > 0 ? this.m_217043_().m_188503_(radius * 2 + 1) - radius : 0;
            int dz = radius > 0 ? this.m_217043_().m_188503_(radius * 2 + 1) - radius : 0;
            // Each column is scanned top-down, so its highest fitting spot wins. The worst case is
            // 16 × (2r+1) checks, for example 1936 at r = 60.
            for (int dy = radius; dy >= -radius; dy--) {
                BlockPos pos = center.m_7918_(dx, dy, dz);
                if (level.m_8055_(pos.m_7495_()).m_280296_() && level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
                    return pos;
                }
            }
        }
        // When no attempt fits, the centre is returned without any check and may be inside blocks.
        return center;
    }
}
