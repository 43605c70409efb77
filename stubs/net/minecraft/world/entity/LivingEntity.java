// Stand-in for the game's LivingEntity: health, attributes, effects, equipment, item use, hurt and death.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Damage here has no armour reduction and no hurt cooldown, and death removes the entity at once
 * rather than after the game's dying animation.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    protected float yHeadRot;
    protected boolean jumping;
    /** Forward speed the move control asks for, in blocks per tick. */
    protected float zza;
    public int swingTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.getSupplier(type).values().forEach((a, v) -> attributes.put(a, new AttributeInstance(v)));
        this.health = m_21233_();
    }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }

    /** The base value, with the main hand's damage, worn armour and speed effects added as the game's modifiers would. */
    public double m_21133_(Attribute attribute) { // getAttributeValue
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        double value = instance.getBaseValue();
        if (attribute == Attributes.f_22281_) {
            value += m_21205_().m_41720_().attackDamage;
            MobEffectInstance strength = effects.get(MobEffects.f_19600_);
            if (strength != null) value += 3 * (strength.getAmplifier() + 1);
        } else if (attribute == Attributes.f_22284_) {
            for (ItemStack stack : equipment.values()) value += stack.m_41720_().armor;
        } else if (attribute == Attributes.f_22279_) {
            MobEffectInstance speed = effects.get(MobEffects.f_19596_);
            MobEffectInstance slow = effects.get(MobEffects.f_19597_);
            if (speed != null) value *= 1 + 0.2 * (speed.getAmplifier() + 1);
            if (slow != null) value *= Math.max(0, 1 - 0.15 * (slow.getAmplifier() + 1));
        }
        return value;
    }

    public float m_21223_() { return health; } // getHealth

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); } // getMaxHealth

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); } // setHealth

    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); } // heal

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0; } // isAlive

    public boolean isDeadOrDying() { return health <= 0; }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); } // hasEffect

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    public Map<MobEffect, MobEffectInstance> activeEffects() { return effects; }

    /** A stronger or equal effect replaces the one running; an instant one acts at once. */
    public boolean m_7292_(MobEffectInstance effect) { // addEffect
        if (effect.getEffect().isInstantenous()) {
            applyEffect(effect);
            return true;
        }
        MobEffectInstance old = effects.get(effect.getEffect());
        // An equal amplifier always replaces the running effect here, even with a shorter
        // duration, where the game keeps the longer one.
        if (old != null && old.getAmplifier() > effect.getAmplifier()) return false;
        effects.put(effect.getEffect(), new MobEffectInstance(effect.getEffect(), effect.getDuration(), effect.getAmplifier()));
        return true;
    }

    public void applyEffect(MobEffectInstance effect) {
        if (effect.getEffect() == MobEffects.HEAL) m_5634_(4 << effect.getAmplifier());
        else m_7292_(effect);
    }

    private void tickEffects() {
        effects.values().removeIf(effect -> {
            int every = (effect.getEffect() == MobEffects.REGENERATION ? 50 : 25) >> effect.getAmplifier();
            boolean pulse = every <= 1 || effect.getDuration() % every == 0;
            if (pulse && effect.getEffect() == MobEffects.REGENERATION) m_5634_(1);
            if (pulse && effect.getEffect() == MobEffects.f_19614_ && health > 1) m_6469_(new DamageSource(DamageTypes.MAGIC, null), 1);
            return !effect.tickDown();
        });
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); } // getItemBySlot

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); } // setItemSlot

    public ItemStack getItemInHand(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); } // getMainHandItem

    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); } // getOffhandItem

    /** Starts using the item in that hand for its use duration; items without one can't be used. */
    public void m_6672_(InteractionHand hand) { // startUsingItem
        ItemStack stack = getItemInHand(hand);
        int duration = stack.m_41720_().getUseDuration(stack);
        if (stack.m_41619_() || duration <= 0 || m_6117_()) return;
        useItem = stack;
        useItemRemaining = duration;
        usedHand = hand;
    }

    public boolean m_6117_() { return useItemRemaining > 0; } // isUsingItem

    public ItemStack m_21211_() { return useItem; } // getUseItem

    public int m_21252_() { // getTicksUsingItem
        return m_6117_() ? useItem.m_41720_().getUseDuration(useItem) - useItemRemaining : 0;
    }

    public void m_5810_() { // stopUsingItem
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** Item use ends when the hand's item changed, or finishes when its time is up. */
    private void updateUsingItem() {
        if (!m_6117_()) return;
        ItemStack inHand = getItemInHand(usedHand);
        if (inHand.m_41720_() != useItem.m_41720_()) {
            m_5810_();
        } else if (--useItemRemaining == 0) {
            ItemStack result = inHand.m_41720_().finishUsingItem(inHand, m_9236_(), this);
            m_21008_(usedHand, result.m_41619_() ? ItemStack.f_41583_ : result);
            m_5810_();
        }
    }

    /** Getting off a vehicle that is still there puts this entity where the vehicle lets it off. */
    @Override
    public void m_8127_() { // stopRiding
        Entity vehicle = m_20202_();
        super.m_8127_();
        if (vehicle != null && !vehicle.m_213877_()) m_146884_(vehicle.getDismountLocationForPassenger(this));
    }

    public void m_6674_(InteractionHand hand) { swingTime = 6; } // swing

    @Override
    public void m_5616_(float yHeadRot) { this.yHeadRot = yHeadRot; } // setYHeadRot

    /**
     * Always false here, where the game reads the entity's gliding flag.
     */
    public boolean m_21255_() { return false; } // isFallFlying

    public void m_7938_(Entity entity, int amount) { } // take

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    /** Posts LivingHurtEvent; what is left after resistance comes off the health, and at 0 the entity dies. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (m_213877_() || dead || health <= 0) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        MobEffectInstance resistance = effects.get(MobEffects.f_19606_);
        if (resistance != null && !source.m_276093_(DamageTypes.GENERIC_KILL)) amount *= Math.max(0, 1 - 0.2f * (resistance.getAmplifier() + 1));
        if (amount <= 0) return false;
        m_21153_(health - amount);
        if (health <= 0) m_6667_(source);
        return true;
    }

    /** Posts LivingDeathEvent; unless it is canceled the entity is removed as killed. */
    public void m_6667_(DamageSource source) { // die
        if (dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            // The game leaves health as it was when the death event is canceled; this stub raises
            // it to 1.
            if (health <= 0) health = 1;
            return;
        }
        dead = true;
        onDeath();
    }

    protected void onDeath() {
        m_142687_(RemovalReason.KILLED);
    }

    protected void revive() {
        dead = false;
        health = m_21233_();
        effects.clear();
        f_19789_ = 0;
    }

    @Override
    protected void checkFallDamage() {
        // Jump boost does not lessen fall damage here as it does in the game.
        int damage = (int) Math.ceil(f_19789_ - 3.0f);
        f_19789_ = 0;
        if (damage > 0) m_6469_(new DamageSource(DamageTypes.f_268671_, null), damage);
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (m_213877_() || dead) return;
        tickEffects();
        updateUsingItem();
        if (swingTime > 0) swingTime--;
        if (m_6084_()) m_8107_();
    }

    @Override
    protected void physicsTick() { }

    /** The AI step, then a jump and the walk that the move control asked for, with gravity. */
    public void m_8107_() { // aiStep
        if (!m_9236_().f_46443_) serverAiStep();
        if (m_20159_()) return;
        Vec3 motion = m_20184_();
        // The jump speed is fixed here, where the game adds more for jump boost.
        if (jumping && m_20096_() && !jumpBlocked()) motion = new Vec3(motion.f_82479_, 0.42, motion.f_82481_);
        jumping = false;
        if (zza > 0) {
            double yaw = Math.toRadians(m_146908_());
            motion = new Vec3(-Math.sin(yaw) * zza, motion.f_82480_, Math.cos(yaw) * zza);
        }
        boolean inWater = m_20069_();
        move(motion);
        Vec3 after = m_20184_();
        double drag = inWater ? 0.8 : m_20096_() ? 0.55 : 0.91;
        // As in the game, gravity comes off after the move, so a jump rises 1.25 blocks.
        m_20334_(after.f_82479_ * drag, (after.f_82480_ - (inWater ? 0.02 : 0.08)) * (inWater ? 0.8 : 0.98), after.f_82481_ * drag);
    }

    /** Jump boost of amplifier 128 or more wraps negative in the game's byte and keeps the entity down. */
    private boolean jumpBlocked() {
        MobEffectInstance jump = effects.get(MobEffects.f_19603_);
        return jump != null && jump.getAmplifier() >= 128;
    }

    protected void serverAiStep() { }

    public List<ItemStack> armorItems() {
        return List.of(m_6844_(EquipmentSlot.HEAD), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.FEET));
    }
}
