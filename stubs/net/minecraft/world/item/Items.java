// Stand-in for the game's Items: the items the mod and the stand-in use, with an id lookup for /give.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Map<String, Item> BY_ID = new LinkedHashMap<>();
    public static final Item AIR = register("air", new BlockItem(Blocks.f_50016_));
    public static final Item f_41863_ = register("cobweb", new BlockItem(Blocks.f_50033_)); // COBWEB
    public static final Item f_41996_ = register("tnt", new BlockItem(Blocks.f_50077_)); // TNT
    public static final Item f_41999_ = register("obsidian", new BlockItem(Blocks.f_50080_)); // OBSIDIAN
    public static final Item f_42048_ = register("netherrack", new BlockItem(Blocks.f_50134_)); // NETHERRACK
    /**
     * A plain item here, so glowstone places no block, unlike the game's block item; the same
     * holds for the respawn anchor.
     */
    public static final Item f_42054_ = register("glowstone", new Item()); // GLOWSTONE
    public static final Item f_42329_ = register("dirt", new BlockItem(Blocks.f_50493_)); // DIRT
    public static final Item f_41905_ = register("stone", new BlockItem(Blocks.f_50069_)); // STONE
    public static final Item f_42276_ = register("grass_block", new BlockItem(Blocks.f_50440_)); // GRASS_BLOCK
    public static final Item f_42102_ = register("end_stone", new BlockItem(Blocks.f_50259_)); // END_STONE
    public static final Item f_41837_ = register("oak_log", new BlockItem(Blocks.f_49999_)); // OAK_LOG
    public static final Item f_41830_ = register("sand", new BlockItem(Blocks.f_49992_)); // SAND
    public static final Item f_41832_ = register("gravel", new BlockItem(Blocks.f_49994_)); // GRAVEL
    public static final Item f_41870_ = register("white_wool", new BlockItem(Blocks.f_50041_)); // WHITE_WOOL
    public static final Item f_42594_ = register("cobblestone", new BlockItem(Blocks.f_50652_)); // COBBLESTONE
    public static final Item f_42647_ = register("oak_planks", new BlockItem(Blocks.f_50705_)); // OAK_PLANKS
    public static final Item f_42570_ = register("red_bed", tagged(new BlockItem(Blocks.f_50028_))); // RED_BED
    public static final Item CHEST = register("chest", new BlockItem(Blocks.f_50087_));
    public static final Item TRAPPED_CHEST = register("trapped_chest", new BlockItem(Blocks.f_50325_));
    public static final Item BARREL = register("barrel", new BlockItem(Blocks.f_50618_));
    public static final Item GLASS = register("glass", new BlockItem(Blocks.f_50058_));
    public static final Item f_42767_ = register("respawn_anchor", new Item()); // RESPAWN_ANCHOR
    public static final Item f_42420_ = register("wooden_sword", weapon(4f)); // WOODEN_SWORD
    public static final Item f_42425_ = register("stone_sword", weapon(5f)); // STONE_SWORD
    public static final Item f_42430_ = register("golden_sword", weapon(4f)); // GOLDEN_SWORD
    public static final Item f_42383_ = register("iron_sword", weapon(6f)); // IRON_SWORD
    public static final Item f_42388_ = register("diamond_sword", weapon(7f)); // DIAMOND_SWORD
    public static final Item f_42393_ = register("netherite_sword", weapon(8f)); // NETHERITE_SWORD
    /**
     * Tools here have no durability or attack speed, and dig faster by matching their kind word
     * against the block's, not by the game's mineable block tags.
     */
    public static final Item f_42427_ = register("stone_pickaxe", tool("pickaxe", 4f, 3f)); // STONE_PICKAXE
    public static final Item f_42385_ = register("iron_pickaxe", tool("pickaxe", 6f, 4f)); // IRON_PICKAXE
    public static final Item f_42390_ = register("diamond_pickaxe", tool("pickaxe", 8f, 5f)); // DIAMOND_PICKAXE
    public static final Item f_42395_ = register("netherite_pickaxe", tool("pickaxe", 9f, 6f)); // NETHERITE_PICKAXE
    public static final Item f_42428_ = register("stone_axe", tool("axe", 4f, 9f)); // STONE_AXE
    public static final Item f_42386_ = register("iron_axe", tool("axe", 6f, 9f)); // IRON_AXE
    public static final Item f_42391_ = register("diamond_axe", tool("axe", 8f, 9f)); // DIAMOND_AXE
    public static final Item f_42396_ = register("netherite_axe", tool("axe", 9f, 10f)); // NETHERITE_AXE
    public static final Item f_42384_ = register("iron_shovel", tool("shovel", 6f, 4.5f)); // IRON_SHOVEL
    public static final Item f_42389_ = register("diamond_shovel", tool("shovel", 8f, 5.5f)); // DIAMOND_SHOVEL
    public static final Item f_42394_ = register("netherite_shovel", tool("shovel", 9f, 6.5f)); // NETHERITE_SHOVEL
    /**
     * Armor gives only points here: diamond and netherite pieces get none of the toughness the
     * game gives them, and netherite no knockback resistance.
     */
    public static final Item f_42464_ = register("chainmail_helmet", armor(EquipmentSlot.HEAD, 2)); // CHAINMAIL_HELMET
    public static final Item f_42465_ = register("chainmail_chestplate", armor(EquipmentSlot.CHEST, 5)); // CHAINMAIL_CHESTPLATE
    public static final Item f_42468_ = register("iron_helmet", armor(EquipmentSlot.HEAD, 2)); // IRON_HELMET
    public static final Item f_42469_ = register("iron_chestplate", armor(EquipmentSlot.CHEST, 6)); // IRON_CHESTPLATE
    public static final Item f_42470_ = register("iron_leggings", armor(EquipmentSlot.LEGS, 5)); // IRON_LEGGINGS
    public static final Item f_42471_ = register("iron_boots", armor(EquipmentSlot.FEET, 2)); // IRON_BOOTS
    public static final Item f_42472_ = register("diamond_helmet", armor(EquipmentSlot.HEAD, 3)); // DIAMOND_HELMET
    public static final Item f_42473_ = register("diamond_chestplate", armor(EquipmentSlot.CHEST, 8)); // DIAMOND_CHESTPLATE
    public static final Item f_42474_ = register("diamond_leggings", armor(EquipmentSlot.LEGS, 6)); // DIAMOND_LEGGINGS
    public static final Item f_42475_ = register("diamond_boots", armor(EquipmentSlot.FEET, 3)); // DIAMOND_BOOTS
    public static final Item f_42480_ = register("netherite_helmet", armor(EquipmentSlot.HEAD, 3)); // NETHERITE_HELMET
    public static final Item f_42481_ = register("netherite_chestplate", armor(EquipmentSlot.CHEST, 8)); // NETHERITE_CHESTPLATE
    public static final Item f_42482_ = register("netherite_leggings", armor(EquipmentSlot.LEGS, 6)); // NETHERITE_LEGGINGS
    public static final Item f_42483_ = register("netherite_boots", armor(EquipmentSlot.FEET, 3)); // NETHERITE_BOOTS
    /**
     * Flint and steel, the buckets, the ender pearl and the splash potion are plain items here
     * with no use, so they light, pour or throw nothing, unlike the game's.
     */
    public static final Item f_42409_ = register("flint_and_steel", stack(new Item(), 1)); // FLINT_AND_STEEL
    public static final Item f_42415_ = register("diamond", new Item()); // DIAMOND
    public static final Item f_42416_ = register("iron_ingot", new Item()); // IRON_INGOT
    public static final Item f_42417_ = register("gold_ingot", new Item()); // GOLD_INGOT
    public static final Item f_42418_ = register("netherite_ingot", new Item()); // NETHERITE_INGOT
    public static final Item f_42419_ = register("netherite_scrap", new Item()); // NETHERITE_SCRAP
    /**
     * Both apples give only Regeneration II for 100 ticks; the game adds Absorption, and its
     * enchanted apple gives longer regeneration plus Resistance and Fire Resistance.
     */
    public static final Item f_42436_ = register("golden_apple", food(4f, new MobEffectInstance(MobEffects.REGENERATION, 100, 1))); // GOLDEN_APPLE
    public static final Item f_42437_ = register("enchanted_golden_apple", food(4f, new MobEffectInstance(MobEffects.REGENERATION, 100, 1))); // ENCHANTED_GOLDEN_APPLE
    /**
     * Food here restores health directly through finishUsingItem, where the game fills hunger and
     * saturation instead.
     */
    public static final Item f_42580_ = register("cooked_beef", food(8f, null)); // COOKED_BEEF
    public static final Item f_42406_ = register("bread", food(5f, null)); // BREAD
    public static final Item f_42446_ = register("bucket", stack(new Item(), 16)); // BUCKET
    public static final Item f_42447_ = register("water_bucket", stack(new Item(), 1)); // WATER_BUCKET
    public static final Item f_42448_ = register("lava_bucket", stack(new Item(), 1)); // LAVA_BUCKET
    public static final Item f_42522_ = register("compass", new Item()); // COMPASS
    public static final Item f_42584_ = register("ender_pearl", stack(new Item(), 16)); // ENDER_PEARL
    public static final Item f_42585_ = register("blaze_rod", new Item()); // BLAZE_ROD
    public static final Item f_42589_ = register("potion", usable(stack(new PotionItem(), 1), 32)); // POTION
    public static final Item f_42736_ = register("splash_potion", stack(new Item(), 1)); // SPLASH_POTION
    public static final Item f_42590_ = register("glass_bottle", new Item()); // GLASS_BOTTLE
    public static final Item f_42740_ = register("shield", usable(stack(new Item(), 1), 72000)); // SHIELD
    public static final Item f_42747_ = register("totem_of_undying", stack(new Item(), 1)); // TOTEM_OF_UNDYING

    private static Item register(String id, Item item) {
        item.id = id;
        BY_ID.put(id, item);
        return item;
    }

    private static Item stack(Item item, int max) {
        item.maxStackSize = max;
        return item;
    }

    private static Item usable(Item item, int duration) {
        item.useDuration = duration;
        return item;
    }

    private static Item tagged(Item item) {
        item.tags.add(ItemTags.f_13146_);
        return stack(item, 1);
    }

    private static Item weapon(float damage) {
        Item item = stack(new Item(), 1);
        item.attackDamage = damage;
        return item;
    }

    private static Item tool(String kind, float speed, float damage) {
        Item item = weapon(damage);
        item.toolKind = kind;
        item.toolSpeed = speed;
        return item;
    }

    private static Item armor(EquipmentSlot slot, int points) {
        Item item = stack(new Item(), 1);
        item.armorSlot = slot;
        item.armor = points;
        return item;
    }

    private static Item food(float heal, MobEffectInstance effect) {
        Item item = usable(new Item(), 32);
        item.foodHeal = heal;
        item.foodEffect = effect;
        return item;
    }
}
