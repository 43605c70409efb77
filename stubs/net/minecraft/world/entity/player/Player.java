// Stand-in for the game's Player: an inventory and a game mode.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    protected GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Lacks the attack speed and luck attributes that the game's Player has.
        return AttributeSupplier.builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.1)
                .m_22268_(Attributes.f_22281_, 1).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    public Inventory m_150109_() { return inventory; } // getInventory

    public boolean m_36356_(net.minecraft.world.item.ItemStack stack) { return inventory.m_36054_(stack); } // addItem

    public boolean m_7500_() { return gameMode == GameType.CREATIVE; } // isCreative

    @Override
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; } // isSpectator

    /**
     * Ignores actionBar, which in the game picks the action bar over chat.
     */
    public void m_5661_(Component message, boolean actionBar) { m_213846_(message); } // displayClientMessage

}
