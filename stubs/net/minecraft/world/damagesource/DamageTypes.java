// Stand-in for the game's DamageTypes: the damage type keys.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only a few of the game's damage type keys exist here, each made in a registry key built locally.
 */
public class DamageTypes {
    public static final ResourceKey<ResourceKey<DamageType>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("damage_type"));
    public static final ResourceKey<DamageType> f_268671_ = key("fall"); // FALL
    public static final ResourceKey<DamageType> f_268739_ = key("arrow"); // ARROW
    public static final ResourceKey<DamageType> f_268565_ = key("explosion"); // EXPLOSION
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player");
    public static final ResourceKey<DamageType> GENERIC = key("generic");
    /** /kill's damage: it goes through resistance. */
    public static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");
    public static final ResourceKey<DamageType> MAGIC = key("magic");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(REGISTRY, new ResourceLocation(name));
    }
}
