// Stand-in for the game's EntityType: makes entities of one kind, with their size; an id lookup for /summon.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;

/**
 * Every built-in type here is in the misc category, where the game files sheep, zombies and others
 * under their own categories.
 */
public class EntityType<T extends Entity> {
    public static final Map<ResourceLocation, EntityType<?>> BY_ID = new LinkedHashMap<>();
    public static final EntityType<Sheep> f_20520_ = vanilla("sheep", Sheep::new, 0.9f, 1.3f); // SHEEP
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Zombie::new, 0.6f, 1.95f);
    public static final EntityType<Skeleton> SKELETON = vanilla("skeleton", Skeleton::new, 0.6f, 1.99f);
    public static final EntityType<Creeper> CREEPER = vanilla("creeper", Creeper::new, 0.6f, 1.7f);
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Arrow::new, 0.5f, 0.5f);
    public static final EntityType<Boat> BOAT = vanilla("boat", Boat::new, 1.375f, 0.5625f);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new, 0.25f, 0.25f);
    public static final EntityType<PrimedTnt> TNT = vanilla("tnt", PrimedTnt::new, 0.98f, 0.98f);
    public static final EntityType<ThrownEnderpearl> ENDER_PEARL = vanilla("ender_pearl", ThrownEnderpearl::new, 0.25f, 0.25f);
    public static final EntityType<ThrownPotion> POTION = vanilla("potion", ThrownPotion::new, 0.25f, 0.25f);
    public static final EntityType<Player> PLAYER = vanilla("player", null, 0.6f, 1.8f);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    final float width;
    final float height;
    private String descriptionId;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, float w, float h) {
        EntityType<T> type = new EntityType<>(factory, MobCategory.MISC, w, h);
        type.setId(new ResourceLocation("minecraft", name));
        return type;
    }

    /** Called when the type is registered: it is then known by that id. */
    public void setId(ResourceLocation id) {
        descriptionId = "entity." + id.getNamespace() + "." + id.getPath();
        BY_ID.put(id, this);
    }

    /**
     * The player type has no factory here, so creating one throws, where the game's gives null.
     */
    public T m_20615_(Level level) { return factory.create(this, level); }

    public MobCategory getCategory() { return category; }

    public Component getDescription() { return Component.m_237115_(descriptionId); }

    @Override
    public String toString() { return descriptionId; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) { // sized
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String name) { // build
            return new EntityType<>(factory, category, width, height);
        }
    }
}
