// Stand-in for the game's Potions: the potions the mod brews and checks.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Plain constants with no registry behind them, so no potion can be looked up by name, unlike the
 * game, which registers each one.
 */
public class Potions {
    public static final Potion EMPTY = new Potion("empty");
    public static final Potion f_43623_ = new Potion("healing", new MobEffectInstance(MobEffects.HEAL, 1, 0)); // HEALING
    public static final Potion f_43581_ = new Potion("strong_healing", new MobEffectInstance(MobEffects.HEAL, 1, 1)); // STRONG_HEALING
    public static final Potion f_43587_ = new Potion("regeneration", new MobEffectInstance(MobEffects.REGENERATION, 900, 0));
    public static final Potion f_43589_ = new Potion("strong_regeneration", new MobEffectInstance(MobEffects.REGENERATION, 450, 1)); // STRONG_REGENERATION
    public static final Potion f_43590_ = new Potion("strength", new MobEffectInstance(MobEffects.f_19600_, 3600, 0)); // STRENGTH
    public static final Potion f_43612_ = new Potion("swiftness", new MobEffectInstance(MobEffects.f_19596_, 3600, 0)); // SWIFTNESS
    public static final Potion f_43613_ = new Potion("long_swiftness", new MobEffectInstance(MobEffects.f_19596_, 9600, 0)); // LONG_SWIFTNESS
    public static final Potion f_43614_ = new Potion("strong_swiftness", new MobEffectInstance(MobEffects.f_19596_, 1800, 1)); // STRONG_SWIFTNESS
    public static final Potion f_43615_ = new Potion("slowness", new MobEffectInstance(MobEffects.f_19597_, 1800, 0)); // SLOWNESS
    public static final Potion f_43584_ = new Potion("poison", new MobEffectInstance(MobEffects.f_19614_, 900, 0)); // POISON
}
