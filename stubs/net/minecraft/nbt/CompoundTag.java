// Stand-in for the game's CompoundTag: nothing here saves, so it only exists as a type.
package net.minecraft.nbt;

public class CompoundTag {
}
