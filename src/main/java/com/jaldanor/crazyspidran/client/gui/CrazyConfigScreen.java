/*
 * Lets a client edit the hunt settings through cycling buttons and push them to the server.
 * m_7856_ copies the live values from CrazySpeedrun into this class's static fields, which act as
 * an edit buffer. Each click steps one field through a fixed cycle and relabels the button from
 * the matching getter. m_7379_, run by the close button, writes the buffer back into CrazySpeedrun
 * and sends the same ten values in a ConfigSyncPacket. m_88315_ draws a title and a hint above the
 * buttons.
 */
package com.jaldanor.crazyspidran.client.gui;

import com.jaldanor.crazyspidran.CrazySpeedrun;
import com.jaldanor.crazyspidran.network.ConfigSyncPacket;
import com.jaldanor.crazyspidran.network.ModMessages;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CrazyConfigScreen extends Screen {

    /**
     * Public static edit buffer. Each m_7856_ run overwrites it from CrazySpeedrun, so edits
     * survive only if m_7379_ has already written them back.
     */
    public static int huntersEasy;
    public static int huntersNormal;
    public static int huntersHard;
    public static int huntersNightmare;
    public static int mimicSheepChance;
    public static boolean enableTeleportLeash;
    public static int teleportDistance;
    public static int respawnCooldown;
    public static boolean enableHunterPearls;
    public static boolean enableHunterTraps;

    /**
     * Upper bound of the four hunter-count cycles. It is also passed into the hint text, so the
     * limit shown on screen follows this value.
     */
    private static final int MAX_HUNTERS = 20;

    public CrazyConfigScreen() {
        super(Component.m_237115_("config.crazyspidran.title"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        huntersEasy = CrazySpeedrun.huntersEasy;
        huntersNormal = CrazySpeedrun.huntersNormal;
        huntersHard = CrazySpeedrun.huntersHard;
        huntersNightmare = CrazySpeedrun.huntersNightmare;
        mimicSheepChance = CrazySpeedrun.mimicSheepChance;
        enableTeleportLeash = CrazySpeedrun.enableTeleportLeash;
        teleportDistance = CrazySpeedrun.teleportDistance;
        respawnCooldown = CrazySpeedrun.respawnCooldown;
        enableHunterPearls = CrazySpeedrun.enableHunterPearls;
        enableHunterTraps = CrazySpeedrun.enableHunterTraps;

        int centerX = this.f_96543_ / 2;
        int startY = 45;
        int btnWidth = 150;
        int h = 20;
        int step = 24;

        // The two columns are 150 wide: one ends 5 left of the centre and the other starts 5 right
        // of it, leaving a 10-pixel gap. Rows are 24 apart with 20-high buttons, so the fifth row
        // sits at y 45 + 96 = 141.
        int col1X = centerX - 155;
        int col2X = centerX + 5;

        this.m_142416_(Button.m_253074_(getEasyText(), (button) -> {
            // Cycles 1..20 and wraps to 1, never to 0. For example, 20 becomes 1, while a stored 0
            // or a negative value first steps up by one.
            huntersEasy = (huntersEasy >= MAX_HUNTERS) ? 1 : huntersEasy + 1;
            button.m_93666_(getEasyText());
        }).m_252987_(col1X, startY, btnWidth, h).m_253136_());

        this.m_142416_(Button.m_253074_(getNormalText(), (button) -> {
            huntersNormal = (huntersNormal >= MAX_HUNTERS) ? 1 : huntersNormal + 1;
            button.m_93666_(getNormalText());
        }).m_252987_(col1X, startY + step, btnWidth, h).m_253136_());

        this.m_142416_(Button.m_253074_(getHardText(), (button) -> {
            huntersHard = (huntersHard >= MAX_HUNTERS) ? 1 : huntersHard + 1;
            button.m_93666_(getHardText());
        }).m_252987_(col1X, startY + step * 2, btnWidth, h).m_253136_());

        this.m_142416_(Button.m_253074_(getNightmareText(), (button) -> {
            huntersNightmare = (huntersNightmare >= MAX_HUNTERS) ? 1 : huntersNightmare + 1;
            button.m_93666_(getNightmareText());
        }).m_252987_(col1X, startY + step * 3, btnWidth, h).m_253136_());

        this.m_142416_(Button.m_253074_(getMimicText(), (button) -> {
            // Steps by 10 from 0 to 100, then wraps to 0. A value off that grid, such as 95, goes
            // to 105 and then wraps to 0 on the next click.
            mimicSheepChance = (mimicSheepChance >= 100) ? 0 : mimicSheepChance + 10;
            button.m_93666_(getMimicText());
        }).m_252987_(col1X, startY + step * 4, btnWidth, h).m_253136_());

        this.m_142416_(Button.m_253074_(getLeashText(), (button) -> {
            enableTeleportLeash = !enableTeleportLeash;
            button.m_93666_(getLeashText());
        }).m_252987_(col2X, startY, btnWidth, h).m_253136_());

        this.m_142416_(Button.m_253074_(getDistanceText(), (button) -> {
            // Cycles 25, 50, ... 150 and then back to 25: from 150 the sum 175 fails the check and
            // resets. A starting 0 first becomes 25.
            teleportDistance += 25;
            if (teleportDistance > 150) teleportDistance = 25;
            button.m_93666_(getDistanceText());
        }).m_252987_(col2X, startY + step, btnWidth, h).m_253136_());

        this.m_142416_(Button.m_253074_(getCooldownText(), (button) -> {
            // Cycles 0, 15, ... 120 and then back to 0, because from 120 the sum 135 exceeds 120
            // and resets.
            respawnCooldown += 15;
            if (respawnCooldown > 120) respawnCooldown = 0;
            button.m_93666_(getCooldownText());
        }).m_252987_(col2X, startY + step * 2, btnWidth, h).m_253136_());

        this.m_142416_(Button.m_253074_(getPearlsText(), (button) -> {
            enableHunterPearls = !enableHunterPearls;
            button.m_93666_(getPearlsText());
        }).m_252987_(col2X, startY + step * 3, btnWidth, h).m_253136_());

        this.m_142416_(Button.m_253074_(getTrapsText(), (button) -> {
            enableHunterTraps = !enableHunterTraps;
            button.m_93666_(getTrapsText());
        }).m_252987_(col2X, startY + step * 4, btnWidth, h).m_253136_());

        // A 120-wide button centred under the columns at f_96544_ - 35; clicking it runs m_7379_,
        // which saves and syncs.
        this.m_142416_(Button.m_253074_(
                Component.m_237115_("config.crazyspidran.close"),
                b -> this.m_7379_()
        ).m_252987_(centerX - 60, this.f_96544_ - 35, 120, 20).m_253136_());
    }

    /**
     * Writes the buffer back into CrazySpeedrun so the client's copy matches what is sent. It then
     * sends the same ten values, in field order, to the server before calling super.m_7379_.
     */
    @Override
    public void m_7379_() {
        CrazySpeedrun.huntersEasy = huntersEasy;
        CrazySpeedrun.huntersNormal = huntersNormal;
        CrazySpeedrun.huntersHard = huntersHard;
        CrazySpeedrun.huntersNightmare = huntersNightmare;
        CrazySpeedrun.mimicSheepChance = mimicSheepChance;
        CrazySpeedrun.enableTeleportLeash = enableTeleportLeash;
        CrazySpeedrun.teleportDistance = teleportDistance;
        CrazySpeedrun.respawnCooldown = respawnCooldown;
        CrazySpeedrun.enableHunterPearls = enableHunterPearls;
        CrazySpeedrun.enableHunterTraps = enableHunterTraps;

        ModMessages.sendToServer(new ConfigSyncPacket(
                huntersEasy, huntersNormal, huntersHard, huntersNightmare,
                mimicSheepChance, enableTeleportLeash, teleportDistance,
                respawnCooldown, enableHunterPearls, enableHunterTraps
        ));
        super.m_7379_();
    }

    /**
     * Each getter joins a translated label to a literal value, and the value's leading § code sets
     * its colour. The four hunter counts each use a different colour.
     */
    private Component getEasyText() { return Component.m_237115_("config.crazyspidran.easy").m_7220_(Component.m_237113_(": §a" + huntersEasy)); }
    private Component getNormalText() { return Component.m_237115_("config.crazyspidran.normal").m_7220_(Component.m_237113_(": §e" + huntersNormal)); }
    private Component getHardText() { return Component.m_237115_("config.crazyspidran.hard").m_7220_(Component.m_237113_(": §c" + huntersHard)); }
    private Component getNightmareText() { return Component.m_237115_("config.crazyspidran.nightmare").m_7220_(Component.m_237113_(": §4" + huntersNightmare)); }
    private Component getMimicText() { return Component.m_237115_("config.crazyspidran.mimic_chance").m_7220_(Component.m_237113_(": §b" + mimicSheepChance + "%")); }
    private Component getLeashText() { String status = enableTeleportLeash ? "§aON" : "§cOFF (Terminator)"; return Component.m_237115_("config.crazyspidran.leash").m_7220_(Component.m_237113_(": " + status)); }
    private Component getDistanceText() { return Component.m_237115_("config.crazyspidran.distance").m_7220_(Component.m_237113_(": §b" + teleportDistance + " blocks")); }
    private Component getCooldownText() { return Component.m_237115_("config.crazyspidran.cooldown").m_7220_(Component.m_237113_(": §e" + respawnCooldown + "s")); }
    private Component getPearlsText() { String s = enableHunterPearls ? "§aON" : "§cOFF"; return Component.m_237115_("config.crazyspidran.pearls").m_7220_(Component.m_237113_(": " + s)); }
    private Component getTrapsText() { String s = enableHunterTraps ? "§aON" : "§cOFF"; return Component.m_237115_("config.crazyspidran.traps").m_7220_(Component.m_237113_(": " + s)); }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // m_280273_ runs before the superclass draws the widgets, and the title and hint are drawn
        // after both.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

        // The title at y 15 and the hint at y 30 are both centred on half of f_96543_ and sit
        // above the first button row at y 45. The §l prefix makes the title bold.
        guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("§l").m_7220_(this.f_96539_), this.f_96543_ / 2, 15, 0xFFFFFF);

        guiGraphics.m_280653_(this.f_96547_, Component.m_237110_("config.crazyspidran.hint", MAX_HUNTERS), this.f_96543_ / 2, 30, 0xAAAAAA);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
