package com.jaldanor.crazyspidran.core;

import com.jaldanor.crazyspidran.CrazySpeedrun;
import com.jaldanor.crazyspidran.common.entity.HunterEntity;
import com.jaldanor.crazyspidran.common.entity.MimicSheepEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Handles registration of custom entity types used in the mod for speedrun events.
 *
 * <p>This class defines and registers two custom entities: Hunter and Mimic Sheep.
 * Hunters chase and attack players, while Mimic Sheep act as surprise ambushers,
 * transforming into Hunters to catch unwary players off-guard.</p>
 *
 * <p>Key features of entity registration:</p>
 * <ul>
 *     <li><strong>Hunter Entity:</strong> A monster-category mob with player-sized
 *     dimensions, representing the primary threat in manhunt modes.</li>
 *     <li><strong>Mimic Sheep:</strong> A creature-category sheep with sheep-sized
 *     dimensions that transforms into a Hunter when triggered.</li>
 *     <li><strong>Deferred Registration:</strong> Uses Forge's system for
 *     registration during mod loading.</li>
 * </ul>
 */
public class ModEntities {

    /**
     * All entity types register under the "crazyspidran" namespace; this register must be attached
     * to the mod event bus for the entries below to exist.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, CrazySpeedrun.MODID);

    /**
     * The supplier runs only at registration time, so HUNTER.get() must not be called before
     * registration has finished.
     */
    public static final RegistryObject<EntityType<HunterEntity>> HUNTER = ENTITIES.register("hunter",
            () -> EntityType.Builder.m_20704_(HunterEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.8f) // Hunter size (standard player size)
                    .m_20712_("hunter")
    );

    /**
     * Registered as a creature rather than a monster, so it counts against passive-mob limits like
     * a normal sheep.
     */
    public static final RegistryObject<EntityType<MimicSheepEntity>> MIMIC_SHEEP = ENTITIES.register("mimic_sheep",
            () -> EntityType.Builder.m_20704_(MimicSheepEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.9f, 1.3f) // Sheep size
                    .m_20712_("mimic_sheep")
    );

}
