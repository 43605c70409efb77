// Stand-in for the game's JumpControl: a jump asked for this tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob mob;
    private boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24901_() { jump = true; } // jump

    public void tick() {
        mob.setJumping(jump);
        jump = false;
    }
}
