package com.jaldanor.crazyspidran.ai;

import com.jaldanor.crazyspidran.common.entity.HunterEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Moves the hunter to ground items or containers holding valuable loot and pulls that loot into
 * its inventory. Only the MOVE flag is claimed, so look goals can still run alongside.
 */
public class HunterLootGoal extends Goal {

    private final HunterEntity hunter;
    private BlockPos chestTarget = null;
    private ItemEntity itemTarget = null;

    /**
     * searchCooldown counts down by 1 on every canUse check while it is above 0.
     * When it reaches 0, a world search for items and chests runs and the cooldown is reset to 20.
     */
    private int searchCooldown = 0;

    public HunterLootGoal(HunterEntity hunter) {
        this.hunter = hunter;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // --- 1. PRIORITY CHECK: Are we in immediate combat? ---
        if (this.hunter.m_5448_() != null &&
                this.hunter.m_5448_().m_6084_() &&
                this.hunter.m_20280_(this.hunter.m_5448_()) < 25.0D) {
            // A live target within 5 blocks (25 is the squared distance) outranks looting, and the
            // search cooldown is not touched in that case.
            return false;
        }

        // --- 2. COOLDOWN: Countdown the timer by 1 ---
        if (this.searchCooldown > 0) {
            this.searchCooldown--;
            // Returning here keeps the world scan to one run per 21 calls at most: 20 countdown
            // calls, then the scan.
            return false; // Still on cooldown, skip the world search.
        }

        // Timer is 0! Reset the stopwatch back to 20 ticks (1 second).
        this.searchCooldown = 20;

        // --- 3. RUNNER STATUS CHECK ---
        Player runner = this.hunter.targetPlayerUUID != null ? this.hunter.findPlayerByUuid(this.hunter.targetPlayerUUID) : null;
        // A missing target UUID, a player who is not found and a dead player all count as "dead",
        // which widens the search.
        boolean isRunnerDead = (runner == null || !runner.m_6084_());

        // Keep a small 8-block leash while hunting
        double currentSearchRange = isRunnerDead ? 32.0D : 8.0D;
        // Item search uses a box grown by 32 or 8 blocks on every axis; the container scan is a
        // 33x7x33 or 17x7x17 block volume.
        int chestScanRange = isRunnerDead ? 16 : 8;

        // --- 4. SEARCH EXECUTION ---

        // A. Search for valuable items already on the ground
        this.itemTarget = findValuableItem(currentSearchRange);
        if (this.itemTarget != null) {
            // Ground items win over containers, and chestTarget keeps its old value when an item
            // is found.
            return true;
        }

        // B. Search for nearby chests holding valuables
        this.chestTarget = findValuableChest(chestScanRange);
        return this.chestTarget != null;
    }

    @Override
    public void m_8056_() {
        if (this.itemTarget != null) {
            this.hunter.m_21573_().m_5624_(this.itemTarget, 1.3D);
        } else if (this.chestTarget != null) {
            this.hunter.m_21573_().m_26519_(this.chestTarget.m_123341_(), this.chestTarget.m_123342_(), this.chestTarget.m_123343_(), 1.3D);
        }
    }

    @Override
    public void m_8037_() {
        if (this.itemTarget != null) {
            if (!this.itemTarget.m_6084_()) {
                this.itemTarget = null;
                return;
            }

            this.hunter.m_21573_().m_5624_(this.itemTarget, 1.3D);

            // 4.0 is squared, so pickup happens within 2 blocks.
            if (this.hunter.m_20280_(this.itemTarget) < 4.0D) {
                ItemStack itemStack = this.itemTarget.m_32055_();
                int originalCount = itemStack.m_41613_();
                // A copy is inserted so the ground stack is left alone until the amount taken is
                // known. Example: 10 on the ground, 7 fit, leftovers 3, takenCount 7.
                ItemStack leftovers = this.hunter.inventory.m_19173_(itemStack.m_41777_());
                int takenCount = originalCount - leftovers.m_41613_();

                if (takenCount > 0) {
                    this.hunter.m_7938_(this.itemTarget, takenCount);
                    this.hunter.m_5496_(SoundEvents.f_12019_, 0.2F, 2.0F);

                    // An empty remainder removes the entity; otherwise the ground entity keeps
                    // only what did not fit.
                    if (leftovers.m_41619_()) {
                        this.itemTarget.m_146870_();
                    } else {
                        this.itemTarget.m_32045_(leftovers);
                    }

                    // Automatically equip the picked-up gear if it is better
                    this.hunter.equipBestWeapon(true);
                }
                // Cleared even when nothing fit, which ends the goal through the continue check
                // instead of retrying a full inventory.
                this.itemTarget = null;
            }
        } else if (this.chestTarget != null) {
            this.hunter.m_21573_().m_26519_(this.chestTarget.m_123341_(), this.chestTarget.m_123342_(), this.chestTarget.m_123343_(), 1.3D);

            // Measured to the block centre horizontally; 6.0 is squared, so about 2.45 blocks.
            if (this.hunter.m_20275_(this.chestTarget.m_123341_() + 0.5D, this.chestTarget.m_123342_(), this.chestTarget.m_123343_() + 0.5D) < 6.0D) {
                this.stealFromChest(this.chestTarget);
                // One steal attempt per container; whatever stays behind is left until a later
                // search finds it again.
                this.chestTarget = null;
            }
        }
    }

    @Override
    public boolean m_8045_() {
        // Safety interruption if a target comes close while looting
        if (this.hunter.m_5448_() != null &&
                this.hunter.m_5448_().m_6084_() &&
                this.hunter.m_20280_(this.hunter.m_5448_()) < 25.0D) {
            return false;
        }

        // A chest target is never re-checked here, so the goal keeps walking to it even if the
        // container changed meanwhile.
        return (this.itemTarget != null && this.itemTarget.m_6084_()) || this.chestTarget != null;
    }

    @Override
    public void m_8041_() {
        this.itemTarget = null;
        this.chestTarget = null;
        this.hunter.m_21573_().m_26573_();
    }

    private ItemEntity findValuableItem(double range) {
        // Returns the first matching item in list order, not the nearest one.
        List<ItemEntity> items = this.hunter.m_9236_().m_45976_(ItemEntity.class, this.hunter.m_20191_().m_82400_(range));

        for (ItemEntity item : items) {
            if (!item.m_6084_()) continue;

            BlockPos itemPos = item.m_20183_();
            // HAZARD SAFETY: Skip items hovering over an air gap with the hazard block two below
            if (this.hunter.m_9236_().m_8055_(itemPos.m_7495_()).m_60795_() &&
                    this.hunter.m_9236_().m_8055_(itemPos.m_6625_(2)).m_60713_(Blocks.f_49991_)) {
                continue;
            }

            if (isValuableLoot(item.m_32055_())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Scans a box around the hunter (range horizontally, 3 blocks vertically) for a container
     * holding valuable loot and returns the first match.
     */
    private BlockPos findValuableChest(int range) {
        BlockPos hunterPos = this.hunter.m_20183_();
        // Standardize scan depth to 3 Y axis
        int depth = 3;

        // Scan order is x, then y, then z from the negative corner, so the first match is not
        // necessarily the closest container.
        for (int x = -range; x <= range; x++) {
            for (int y = -depth; y <= depth; y++) {
                for (int z = -range; z <= range; z++) {
                    BlockPos pos = hunterPos.m_7918_(x, y, z);
                    BlockState state = this.hunter.m_9236_().m_8055_(pos);

                    // Check for one of the three lootable container blocks
                    boolean isChest = state.m_60713_(Blocks.f_50087_) || state.m_60713_(Blocks.f_50325_) || state.m_60713_(Blocks.f_50618_);

                    if (isChest) {
                        // Skip the second container type when the guard block sits below or beside it
                        if (state.m_60713_(Blocks.f_50325_) && (this.hunter.m_9236_().m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50077_) ||
                                this.hunter.m_9236_().m_8055_(pos.m_122029_()).m_60713_(Blocks.f_50077_) ||
                                this.hunter.m_9236_().m_8055_(pos.m_122024_()).m_60713_(Blocks.f_50077_) ||
                                this.hunter.m_9236_().m_8055_(pos.m_122012_()).m_60713_(Blocks.f_50077_) ||
                                this.hunter.m_9236_().m_8055_(pos.m_122019_()).m_60713_(Blocks.f_50077_))) {
                            // Containers of this one type are skipped when the guard block is
                            // directly below or on any of the four horizontal sides.
                            continue;
                        }

                        BlockEntity be = this.hunter.m_9236_().m_7702_(pos);
                        if (be instanceof Container container) {
                            for (int i = 0; i < container.m_6643_(); i++) {
                                if (isValuableLoot(container.m_8020_(i))) {
                                    // One valuable slot is enough for the container to qualify.
                                    return pos; // First match ends the search
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private void stealFromChest(BlockPos pos) {
        BlockEntity be = this.hunter.m_9236_().m_7702_(pos);
        if (be instanceof Container container) {
            boolean stole = false;

            for (int i = 0; i < container.m_6643_(); i++) {
                ItemStack stack = container.m_8020_(i);

                if (isValuableLoot(stack)) {
                    // Move the gear into the Hunter's inventory as far as it fits
                    int originalCount = stack.m_41613_();
                    ItemStack leftovers = this.hunter.inventory.m_19173_(stack.m_41777_());

                    // Whatever didn't fit stays in the container
                    container.m_6836_(i, leftovers);

                    // stole is set once any slot lost at least one item, and that triggers the
                    // sounds and the re-equip once per call.
                    if (leftovers.m_41613_() != originalCount) {
                        stole = true;
                    }
                }
            }

            if (stole) {
                // Play container sounds
                this.hunter.m_5496_(SoundEvents.f_11749_, 0.5F, 0.9F);
                this.hunter.m_5496_(SoundEvents.f_11747_, 0.5F, 0.9F);

                // Equip the best weapon among what we just took
                this.hunter.equipBestWeapon(true);

                // 40% chance of a spoken line after a steal.
                if (this.hunter.m_217043_().m_188501_() < 0.4F) {
                    this.hunter.sayLocalized("steal");
                }
            }
        }
    }

    private boolean isValuableLoot(ItemStack stack) {
        // Empty stacks never count, so empty slots and removed stacks are skipped cheaply.
        if (stack.m_41619_()) return false;
        Item item = stack.m_41720_();

        // Common valuables
        boolean generalValuables =
                item == Items.f_42415_ ||
                        item == Items.f_42416_ ||
                        item == Items.f_42417_ ||
                        item == Items.f_42584_ ||
                        item == Items.f_42436_ ||
                        item == Items.f_42437_ ||
                        item == Items.f_42580_ ||
                        item == Items.f_42585_ ||
                        item == Items.f_41999_ ||
                        item == Items.f_42388_ ||
                        item == Items.f_42473_ ||
                        item == Items.f_42390_;

        // Higher-tier valuables
        boolean modernMetaValuables =
                item == Items.f_42418_ ||
                        item == Items.f_42419_ ||
                        item == Items.f_42740_ ||
                        item == Items.f_42747_ ||
                        item == Items.f_42767_ ||
                        item == Items.f_42054_ ||
                        item == Items.f_42393_ ||
                        item == Items.f_42396_ ||
                        item == Items.f_42481_;

        // Bed items only count as loot in the Nether or the End
        Level currentLevel = this.hunter.m_9236_();
        // Same check in both places: tag items only count in these two dimensions.
        boolean isBedBombingMaterial = stack.m_204117_(ItemTags.f_13146_) &&
                (currentLevel.m_46472_() == Level.f_46429_ || currentLevel.m_46472_() == Level.f_46430_);

        return generalValuables || modernMetaValuables || isBedBombingMaterial;
    }
}
