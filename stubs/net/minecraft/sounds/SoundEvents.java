// Stand-in for the game's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11747_ = new SoundEvent("block.chest.close"); // CHEST_CLOSE
    public static final SoundEvent f_11749_ = new SoundEvent("block.chest.open"); // CHEST_OPEN
    public static final SoundEvent f_11850_ = new SoundEvent("entity.enderman.scream"); // ENDERMAN_SCREAM
    public static final SoundEvent f_11852_ = new SoundEvent("entity.enderman.teleport"); // ENDERMAN_TELEPORT
    public static final SoundEvent f_11857_ = new SoundEvent("entity.ender_pearl.throw"); // ENDER_PEARL_THROW
    public static final SoundEvent f_11942_ = new SoundEvent("item.flintandsteel.use"); // FLINTANDSTEEL_USE
    public static final SoundEvent f_12019_ = new SoundEvent("entity.item.pickup"); // ITEM_PICKUP
}
