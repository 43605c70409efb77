/*
 * Carries ten manhunt settings from a client to the server and copies them into static fields on
 * CrazySpeedrun. The sender builds the packet from values and `toBytes` writes them; the receiver
 * rebuilds it with the buffer constructor, reading in the same order. `handle` then applies the
 * values on the server thread, but only for a sender who passes the permission check.
 */
package com.jaldanor.crazyspidran.network;

import com.jaldanor.crazyspidran.CrazySpeedrun;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ConfigSyncPacket {
    private final int huntersEasy;
    private final int huntersNormal;
    private final int huntersHard;
    private final int huntersNightmare;
    private final int mimicSheepChance;
    private final boolean enableTeleportLeash;
    private final int teleportDistance;
    private final int respawnCooldown;
    private final boolean enableHunterPearls;
    private final boolean enableHunterTraps;

    public ConfigSyncPacket(int huntersEasy, int huntersNormal, int huntersHard, int huntersNightmare,
                            int mimicSheepChance, boolean enableTeleportLeash, int teleportDistance,
                            int respawnCooldown, boolean enableHunterPearls, boolean enableHunterTraps) {
        this.huntersEasy = huntersEasy;
        this.huntersNormal = huntersNormal;
        this.huntersHard = huntersHard;
        this.huntersNightmare = huntersNightmare;
        this.mimicSheepChance = mimicSheepChance;
        this.enableTeleportLeash = enableTeleportLeash;
        this.teleportDistance = teleportDistance;
        this.respawnCooldown = respawnCooldown;
        this.enableHunterPearls = enableHunterPearls;
        this.enableHunterTraps = enableHunterTraps;
    }

    /**
     * Reads fields in exactly the order `toBytes` writes them: five ints, a boolean, two ints, two
     * booleans. That is 7 × 4 + 3 × 1 = 31 bytes. If the two orders drift apart, values land in
     * the wrong fields rather than failing.
     */
    public ConfigSyncPacket(FriendlyByteBuf buf) {
        this.huntersEasy = buf.readInt();
        this.huntersNormal = buf.readInt();
        this.huntersHard = buf.readInt();
        this.huntersNightmare = buf.readInt();
        this.mimicSheepChance = buf.readInt();
        this.enableTeleportLeash = buf.readBoolean();
        this.teleportDistance = buf.readInt();
        this.respawnCooldown = buf.readInt();
        this.enableHunterPearls = buf.readBoolean();
        this.enableHunterTraps = buf.readBoolean();
    }

    /**
     * Any field added, removed or reordered here must be changed the same way in the buffer
     * constructor.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(huntersEasy);
        buf.writeInt(huntersNormal);
        buf.writeInt(huntersHard);
        buf.writeInt(huntersNightmare);
        buf.writeInt(mimicSheepChance);
        buf.writeBoolean(enableTeleportLeash);
        buf.writeInt(teleportDistance);
        buf.writeInt(respawnCooldown);
        buf.writeBoolean(enableHunterPearls);
        buf.writeBoolean(enableHunterTraps);
    }

    public boolean handle(java.util.function.Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The queued work runs on the main game thread instead of the network thread, so the
        // shared static settings are not written while game logic reads them.
        context.enqueueWork(() -> {
            // The sender is null when this packet is handled on the client side, so neither branch
            // runs there.
            ServerPlayer player = context.getSender();
            // Security check: Player must be an Operator (OP level 2 or more!)
            if (player != null && player.m_20310_(2)) {
                // All ten settings are replaced together, overwriting whatever was set before;
                // each value is stored exactly as received.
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
            } else if (player != null) {
                 player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§c[Manhunt] You do not have Operator (OP) permissions to modify configuration layouts!"));
            }
        });
        // The packet is marked handled right away, before the queued work has run.
        context.setPacketHandled(true);
        return true;
    }
}
