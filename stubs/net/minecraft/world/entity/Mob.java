// Stand-in for the game's Mob: goal and target selectors, navigation, controls, sensing and a target.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    private final MoveControl moveControl = new MoveControl(this);
    private final LookControl lookControl = new LookControl(this);
    private final JumpControl jumpControl = new JumpControl(this);
    private final PathNavigation navigation = new PathNavigation(this);
    private final Sensing sensing = new Sensing(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        // Follow range keeps its default of 32 and attack knockback is left out, whereas the
        // game's version sets follow range to 16 and adds attack knockback.
        return AttributeSupplier.builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22277_)
                .m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    protected void m_8099_() { } // registerGoals

    public LivingEntity m_5448_() { return target; } // getTarget

    public void m_6710_(LivingEntity target) { this.target = target; } // setTarget

    public MoveControl m_21566_() { return moveControl; } // getMoveControl

    public LookControl m_21563_() { return lookControl; } // getLookControl

    public JumpControl m_21569_() { return jumpControl; } // getJumpControl

    public PathNavigation m_21573_() { return navigation; } // getNavigation

    public Sensing m_21574_() { return sensing; } // getSensing

    public void setZza(float speed) { this.zza = speed; }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, // finalizeSpawn
                                  SpawnGroupData groupData, CompoundTag tag) {
        return groupData;
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; } // mobInteract

    /** A player's right-click on this mob, as the game hands it on. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    public boolean m_7327_(Entity target) { // doHurtTarget
        // Deals only the attack damage attribute, with none of the enchantment bonus, knockback or
        // fire that the game's Mob applies.
        return target.m_6469_(new DamageSource(DamageTypes.MOB_ATTACK, this), (float) m_21133_(Attributes.f_22281_));
    }

    @Override
    protected void serverAiStep() {
        zza = 0;
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        moveControl.tick();
        lookControl.tick();
        jumpControl.tick();
    }
}
