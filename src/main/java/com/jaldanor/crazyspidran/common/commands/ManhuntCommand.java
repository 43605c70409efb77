/*
 * Registers the manhunt command with two branches: spawn, which starts a hunt, and stop, which
 * ends it. Spawn refuses to run while hunters are found near the player. Otherwise it gears the
 * player through setupPlayer, places hunters behind them through spawnHunters, and resets the hunt
 * state kept in CrazySpeedrun's static fields and bars. Stop clears that same state and discards
 * every HunterEntity in every server level.
 */
package com.jaldanor.crazyspidran.common.commands;

import com.jaldanor.crazyspidran.CrazySpeedrun;
import com.jaldanor.crazyspidran.common.entity.HunterEntity;
import com.jaldanor.crazyspidran.core.ModEntities;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class ManhuntCommand {

    /**
     * These are tab suggestions only. A typed word outside the list still reaches the switch and
     * is rejected there by the default case, which returns 0 and skips all state changes.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_MODES = (ctx, builder) ->
            SharedSuggestionProvider.m_82967_(new String[]{"easy", "normal", "hard", "nightmare", "terminator"}, builder);

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("manhunt")
                .then(Commands.m_82127_("spawn")
                        .then(Commands.m_82129_("mode", StringArgumentType.word())
                                .suggests(SUGGEST_MODES)
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    ServerLevel level = player.m_284548_();

                                    // Looks only in the player's own level, in the area that
                                    // m_82400_(1000.0D) builds from m_20191_. If any HunterEntity
                                    // is found there, the command returns 0 before touching gear
                                    // or state.
                                    List<HunterEntity> existingHunters = level.m_45976_(HunterEntity.class, player.m_20191_().m_82400_(1000.0D));
                                    if (!existingHunters.isEmpty()) {
                                        ctx.getSource().m_81352_(Component.m_237115_("manhunt.command.already_running"));
                                        return 0;
                                    }

                                    // Lowercasing lets "Hard" or "HARD" match a case, and the
                                    // lowercased string is what gets stored as currentDifficulty.
                                    String mode = StringArgumentType.getString(ctx, "mode").toLowerCase();
                                    int hunterCount;
                                    boolean nightmareMode = false;
                                    boolean terminatorMode = false;

                                    // Nightmare and terminator set their flags before calling
                                    // spawnHunters, so the hunters receive them. Terminator always
                                    // spawns exactly one hunter, whatever the config counts say.
                                    switch (mode) {
                                        case "easy":
                                            hunterCount = CrazySpeedrun.huntersEasy;
                                            // Easy is the only mode that passes false for
                                            // giveTools, so it gets no extra tools and 16 of the
                                            // food item.
                                            setupPlayer(player, Items.f_42383_, Items.f_42469_, 16, false);
                                            spawnHunters(level, player, hunterCount, nightmareMode, terminatorMode);
                                            break;
                                        case "normal":
                                            hunterCount = CrazySpeedrun.huntersNormal;
                                            setupPlayer(player, Items.f_42383_, Items.f_42469_, 24, true);
                                            spawnHunters(level, player, hunterCount, nightmareMode, terminatorMode);
                                            break;
                                        case "hard":
                                            hunterCount = CrazySpeedrun.huntersHard;
                                            setupPlayer(player, Items.f_42383_, Items.f_42465_, 32, true);
                                            spawnHunters(level, player, hunterCount, nightmareMode, terminatorMode);
                                            break;
                                        case "nightmare":
                                            hunterCount = CrazySpeedrun.huntersNightmare;
                                            setupPlayer(player, Items.f_42388_, Items.f_42469_, 64, true);
                                            nightmareMode = true;
                                            spawnHunters(level, player, hunterCount, nightmareMode, terminatorMode);
                                            player.m_213846_(Component.m_237115_("hunter.msg.nightmare_warn"));
                                            break;
                                        case "terminator":
                                            hunterCount = 1;
                                            terminatorMode = true;
                                            nightmareMode = true;
                                            setupPlayer(player, Items.f_42388_, Items.f_42469_, 64, true);
                                            spawnHunters(level, player, hunterCount, nightmareMode, terminatorMode);
                                            player.m_213846_(Component.m_237115_("hunter.msg.terminator_warn"));
                                            break;
                                        default:
                                            ctx.getSource().m_81352_(Component.m_237115_("manhunt.command.invalid_mode"));
                                            return 0;
                                    }

                                    // Reached only after a valid mode. The hunt is marked active,
                                    // the tick and gear counters restart at 0, and deadHunters and
                                    // hunterRespawnTimers lose anything left from a previous hunt.
                                    CrazySpeedrun.isHuntActive = true;
                                    CrazySpeedrun.currentDifficulty = mode;
                                    CrazySpeedrun.huntActiveTicks = 0;
                                    CrazySpeedrun.currentHunterGearLevel = 0;
                                    CrazySpeedrun.deadHunters.clear();
                                    CrazySpeedrun.hunterRespawnTimers.clear();

                                    CrazySpeedrun.progressionBar.m_8321_(false);
                                    CrazySpeedrun.progressionBar.m_7706_();

                                    // This 200 matches the 200-long effects each new hunter gets
                                    // in spawnHunters. The freeze bar is shown, set to 1.0f and
                                    // passed the player through m_6543_.
                                    CrazySpeedrun.freezeTicks = 200;
                                    CrazySpeedrun.freezeBar.m_8321_(true);
                                    CrazySpeedrun.freezeBar.m_142711_(1.0f);
                                    CrazySpeedrun.freezeBar.m_6543_(player);

                                    ctx.getSource().m_288197_(() -> Component.m_237115_("manhunt.command.started"), true);
                                    return 1;
                                })))
                .then(Commands.m_82127_("stop")
                        .executes(ctx -> {
                            // Clears the shared state and hides both bars whether or not a hunter
                            // is found, so stop also resets a hunt whose hunters are already gone.
                            CrazySpeedrun.isHuntActive = false;
                            CrazySpeedrun.freezeBar.m_8321_(false);
                            CrazySpeedrun.freezeBar.m_7706_();
                            CrazySpeedrun.progressionBar.m_8321_(false);
                            CrazySpeedrun.progressionBar.m_7706_();
                            CrazySpeedrun.deadHunters.clear();
                            CrazySpeedrun.hunterRespawnTimers.clear();

                            int removedCount = 0;
                            // Searches every level from m_129785_, unlike the spawn check, which
                            // only looks in the player's level.
                            for (ServerLevel serverLevel : ctx.getSource().m_81377_().m_129785_()) {
                                // A copy, since a discarded hunter leaves the live entity store at once.
                                for (Entity entity : java.util.stream.StreamSupport.stream(serverLevel.m_8583_().spliterator(), false).toList()) {
                                    if (entity instanceof HunterEntity hunter) {
                                        hunter.m_146870_();
                                        removedCount++;
                                    }
                                }
                            }

                            if (removedCount > 0) {
                                ctx.getSource().m_288197_(() -> Component.m_237115_("manhunt.command.stopped"), true);
                            } else {
                                ctx.getSource().m_81352_(Component.m_237115_("manhunt.command.no_hunters"));
                            }
                            return 1;
                        })));
    }

    /**
     * Each item is handed over only when the player holds none of it, so running spawn again does
     * not stack kits. Holding even one of the food item means no new stack of foodCount is given.
     */
    private static void setupPlayer(ServerPlayer player, Item sword, Item chest, int foodCount, boolean giveTools) {
        if (player.m_150109_().m_18947_(sword) == 0) player.m_36356_(new ItemStack(sword));
        if (player.m_150109_().m_18947_(Items.f_42580_) == 0) player.m_36356_(new ItemStack(Items.f_42580_, foodCount));
        // The chest item goes straight into the CHEST slot, and only when m_41619_ holds for the
        // stack already there.
        if (player.m_6844_(EquipmentSlot.CHEST).m_41619_()) player.m_8061_(EquipmentSlot.CHEST, new ItemStack(chest));

        if (giveTools) {
            if (player.m_150109_().m_18947_(Items.f_42385_) == 0) player.m_36356_(new ItemStack(Items.f_42385_));
            if (player.m_150109_().m_18947_(Items.f_42447_) == 0) player.m_36356_(new ItemStack(Items.f_42447_));
            if (player.m_150109_().m_18947_(Items.f_42594_) == 0) player.m_36356_(new ItemStack(Items.f_42594_, 64));
        }
    }

    private static void spawnHunters(ServerLevel level, ServerPlayer player, int count, boolean nightmareMode, boolean terminatorMode) {
        // Converts degrees to radians. (-sin, cos) of the yaw is the player's horizontal facing,
        // so subtracting it times teleportDistance puts the base point that many blocks behind.
        // With yaw 0 and a distance of 100, the base is (x, z - 100).
        float yaw = player.m_146908_() * ((float)Math.PI / 180F);
        double dirX = -Math.sin(yaw);
        double dirZ = Math.cos(yaw);

        for (int i = 0; i < count; i++) {
            HunterEntity hunter = ModEntities.HUNTER.get().m_20615_(level);
            // A null from m_20615_ skips that index, so fewer than count hunters may spawn, and
            // the rest keep their i-based offsets.
            if (hunter != null) {
                // Offsets are in world axes and grow with i along a diagonal: i=0 gives (0, 0),
                // i=1 gives (-1.5, 1.5), i=2 gives (3, -3), i=3 gives (-4.5, 4.5). Hunters
                // therefore alternate sides of the base point.
                double offsetX = (i % 2 == 0 ? 3.0 : -3.0) * (i / 2.0);
                double offsetZ = (i % 2 != 0 ? 3.0 : -3.0) * (i / 2.0);
                double tx = player.m_20185_() - (dirX * CrazySpeedrun.teleportDistance) + offsetX;
                double ty = player.m_20186_();
                double tz = player.m_20189_() - (dirZ * CrazySpeedrun.teleportDistance) + offsetZ;

                BlockPos spawnPos = BlockPos.m_274561_(tx, ty, tz);

                // For Level.f_46428_ the height comes from the MOTION_BLOCKING_NO_LEAVES heightmap
                // of that column. In any dimension not matched here, the player's own y is kept.
                if (level.m_46472_() == Level.f_46428_) {
                    spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawnPos);
                } else if (level.m_46472_() == Level.f_46429_) {
                    // Above 120 the search restarts at y 64. It steps down while the block passes
                    // m_60795_, stopping at m_141937_, then steps up while it fails, stopping at
                    // 120. It ends on the first passing block above a failing one when both limits
                    // allow.
                    if (spawnPos.m_123342_() > 120) spawnPos = new BlockPos(spawnPos.m_123341_(), 64, spawnPos.m_123343_());
                    while (level.m_8055_(spawnPos).m_60795_() && spawnPos.m_123342_() > level.m_141937_()) spawnPos = spawnPos.m_7495_();
                    while (!level.m_8055_(spawnPos).m_60795_() && spawnPos.m_123342_() < 120) spawnPos = spawnPos.m_7494_();
                } else if (level.m_46472_() == Level.f_46430_) {
                    // Runs the same two passes, but a start outside 40..80 is reset to 65, the
                    // downward pass stops at 30 and the upward pass stops at 90.
                    if (spawnPos.m_123342_() > 80 || spawnPos.m_123342_() < 40) spawnPos = new BlockPos(spawnPos.m_123341_(), 65, spawnPos.m_123343_());
                    while (level.m_8055_(spawnPos).m_60795_() && spawnPos.m_123342_() > 30) spawnPos = spawnPos.m_7495_();
                    while (!level.m_8055_(spawnPos).m_60795_() && spawnPos.m_123342_() < 90) spawnPos = spawnPos.m_7494_();
                }

                // Adding 0.5 centres the hunter in its block column, and it takes the player's
                // yaw.
                hunter.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, player.m_146908_(), 0);

                // Terminator implies nightmare. Both flags are set before m_6518_ runs and before
                // m_7967_ adds the hunter to the level.
                if (terminatorMode) {
                    hunter.isTerminatorActive = true;
                    hunter.setNightmare(true);
                } else if (nightmareMode) {
                    hunter.setNightmare(true);
                }

                hunter.m_6518_(level, level.m_6436_(hunter.m_20183_()), MobSpawnType.COMMAND, null, null);
                hunter.inventory.m_19173_(new ItemStack(Items.f_42522_));
                hunter.m_6710_(player);
                // All four effects pass false for both trailing flags. The first three last 200,
                // the same as freezeTicks, with amplifiers 255, 0 and 255. The last lasts 220 at
                // amplifier 4, outlasting the others by 20.
                hunter.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 255, false, false));
                hunter.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0, false, false));
                hunter.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 200, 255, false, false));
                hunter.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 220, 4, false, false));
                level.m_7967_(hunter);
            }
        }
    }
}
