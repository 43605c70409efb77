// Stand-in for the game's MobEffects: the effects the mod and its potions use.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed", false); // MOVEMENT_SPEED
    public static final MobEffect f_19597_ = new MobEffect("slowness", false); // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19600_ = new MobEffect("strength", false); // DAMAGE_BOOST
    public static final MobEffect HEAL = new MobEffect("instant_health", true);
    public static final MobEffect f_19603_ = new MobEffect("jump_boost", false); // JUMP
    public static final MobEffect REGENERATION = new MobEffect("regeneration", false);
    public static final MobEffect f_19606_ = new MobEffect("resistance", false); // DAMAGE_RESISTANCE
    public static final MobEffect f_19610_ = new MobEffect("blindness", false); // BLINDNESS
    public static final MobEffect f_19614_ = new MobEffect("poison", false); // POISON
}
