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

public class EntityType<T extends Entity> {
    public static final Map<ResourceLocation, EntityType<?>> BY_ID = new LinkedHashMap<>();
    public static final EntityType<Sheep> f_20520_ = vanilla("sheep", Sheep::new, 0.9f, 1.3f); // SHEEP
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Zombie::new, 0.6f, 1.95f); // ZOMBIE
    public static final EntityType<Skeleton> f_20524_ = vanilla("skeleton", Skeleton::new, 0.6f, 1.99f); // SKELETON
    public static final EntityType<Creeper> f_20558_ = vanilla("creeper", Creeper::new, 0.6f, 1.7f); // CREEPER
    public static final EntityType<Arrow> f_20548_ = vanilla("arrow", Arrow::new, 0.5f, 0.5f); // ARROW
    public static final EntityType<Boat> f_20552_ = vanilla("boat", Boat::new, 1.375f, 0.5625f); // BOAT
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", ItemEntity::new, 0.25f, 0.25f); // ITEM
    public static final EntityType<PrimedTnt> f_20515_ = vanilla("tnt", PrimedTnt::new, 0.98f, 0.98f); // TNT
    public static final EntityType<ThrownEnderpearl> f_20484_ = vanilla("ender_pearl", ThrownEnderpearl::new, 0.25f, 0.25f); // ENDER_PEARL
    public static final EntityType<ThrownPotion> f_20486_ = vanilla("potion", ThrownPotion::new, 0.25f, 0.25f); // POTION
    public static final EntityType<Player> f_20532_ = vanilla("player", null, 0.6f, 1.8f); // PLAYER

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

    public T m_20615_(Level level) { return factory.m_20721_(this, level); } // create

    public MobCategory m_20674_() { return category; } // getCategory

    public Component m_20676_() { return Component.m_237115_(descriptionId); } // getDescription

    @Override
    public String toString() { return descriptionId; }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level); // create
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
