// Stand-in for the game's TagKey: the name of a tag.
package net.minecraft.tags;

public record TagKey<T>(String location) {
}
