// Stand-in for the game's MobEffect: a named status effect, instant or lasting.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;
    private final boolean instant;

    public MobEffect(String name, boolean instant) {
        this.name = name;
        this.instant = instant;
    }

    public boolean isInstantenous() { return instant; }

    @Override
    public String toString() { return name; }
}
