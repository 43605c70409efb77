// Stand-in for the game's client start: a single-player game on a console, playing the host's part.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

import org.apache.logging.log4j.core.config.Configurator;

public class Main {
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    /** Blocks as last shown by look or set by /fill, so that look shows the ones changed since by other means. */
    private static final Map<Level, Map<BlockPos, BlockState>> SEEN_BLOCKS = new HashMap<>();
    private static boolean loaded;
    private static MinecraftServer server;
    private static ServerPlayer player;

    /**
     * Reads console lines from standard input instead of parsing launch options and opening a game
     * window, as the game's Main does. Each non-blank line is echoed, then trimmed and handled,
     * until end of input.
     */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Type /<command>, key <name>, click <n>, esc or look. End with Ctrl-D.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                handle(line.trim());
            }
        }
    }

    public static MinecraftServer server() { return server; }

    public static ServerPlayer player() { return player; }

    public static Map<EntityType<?>, EntityRenderer<?>> renderers() { return RENDERERS; }

    /** Loads the mod once, as Forge does, then starts a new game: three levels and the player Dev. */
    public static MinecraftServer start() {
        if (!loaded) {
            load();
            loaded = true;
        }
        server = new MinecraftServer();
        SEEN_BLOCKS.clear();
        ServerLevel overworld = server.m_129783_();
        player = new ServerPlayer(server, overworld, "Dev", 4);
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        overworld.addEntity(player, false);
        server.m_6846_().m_11314_().add(player);
        Minecraft.m_91087_().player = player;
        Minecraft.m_91087_().m_91152_(null);
        CommandDispatcher<CommandSourceStack> dispatcher = server.m_129892_().m_82094_();
        registerHostCommands(dispatcher);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        return server;
    }

    private static void load() {
        Configurator.setRootLevel(org.apache.logging.log4j.Level.INFO);
        DefaultAttributes.put(EntityType.f_20520_, Sheep.m_29873_().m_22265_());
        for (EntityType<?> type : List.of(EntityType.ZOMBIE, EntityType.SKELETON, EntityType.CREEPER)) {
            DefaultAttributes.put(type, Monster.m_33035_().m_22265_());
        }
        DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().m_22265_());
        Object mod = ModLoader.loadMod();
        Language.load(mod.getClass().getAnnotation(Mod.class).value());
        IEventBus modBus = ModLoader.modBus();
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        modBus.post(keys);
        KEY_MAPPINGS.addAll(keys.mappings());
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        renderers.providers().forEach((type, provider) ->
                RENDERERS.put(type, provider.create(new EntityRendererProvider.Context())));
    }

    /** Runs one console line: a command, a key press, a button click, esc or look. */
    public static void handle(String line) {
        String[] words = line.split("\\s+");
        try {
            if (line.startsWith("/")) runCommand(line.substring(1));
            else if (words[0].equals("key") && words.length == 2) pressKey(words[1]);
            else if (words[0].equals("click") && words.length == 2) click(Integer.parseInt(words[1]));
            else if (words[0].equals("esc")) esc();
            else if (words[0].equals("look")) look();
            else System.out.println("Unknown input. Use /<command>, key <name>, click <n>, esc or look.");
        } catch (NumberFormatException e) {
            System.out.println("Not a number: " + e.getMessage());
        }
    }

    private static void runCommand(String command) {
        CommandDispatcher<CommandSourceStack> dispatcher = server.m_129892_().m_82094_();
        ParseResults<CommandSourceStack> parse = dispatcher.parse(command, new CommandSourceStack(player, server));
        try {
            dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            player.m_213846_(Component.m_237113_("\u00a7c" + e.getMessage() + ": " + command));
            CompletableFuture<Suggestions> suggestions = dispatcher.getCompletionSuggestions(
                    dispatcher.parse(command.endsWith(" ") || command.isEmpty() ? command : command + " ", new CommandSourceStack(player, server)));
            List<String> texts = suggestions.join().getList().stream().map(Suggestion::getText).toList();
            if (!texts.isEmpty()) System.out.println("Suggestions: " + String.join(", ", texts));
        } catch (RuntimeException e) {
            player.m_213846_(Component.m_237113_("\u00a7cCommand failed: " + e));
        }
    }

    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        server.tickServer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static void pressKey(String name) {
        // GLFW's letter and digit keys are their upper-case ASCII codes (GLFW_KEY_K is 'K'); reading
        // GLFW's fields by reflection would initialise the class, which loads its native library.
        if (name.length() != 1 || !Character.isLetterOrDigit(name.charAt(0)) || name.charAt(0) > 'z') {
            System.out.println("No such key: " + name + " (a letter or a digit)");
            return;
        }
        int code = Character.toUpperCase(name.charAt(0));
        KEY_MAPPINGS.stream().filter(k -> k.getKeyCode() == code).forEach(KeyMapping::press);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        printScreen();
    }

    private static void click(int n) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null || n < 1 || n > screen.buttons().size()) {
            System.out.println("No button " + n + " on " + (screen == null ? "the game (no screen is open)" : "this screen"));
            return;
        }
        screen.buttons().get(n - 1).m_5691_();
        server.tickServer();
        printScreen();
    }

    private static void esc() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen != null) screen.m_7379_();
        server.tickServer();
        printScreen();
    }

    private static void printScreen() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null) {
            System.out.println("Screen: none");
            return;
        }
        System.out.println("Screen: " + plain(screen.getTitle().getString()));
        List<Button> buttons = screen.buttons();
        for (int i = 0; i < buttons.size(); i++) {
            System.out.println("  [" + (i + 1) + "] " + plain(buttons.get(i).m_6035_().getString()));
        }
    }

    private static void look() {
        System.out.printf("Player %s in %s at %.1f %.1f %.1f, health %.1f, %s%s%n", player.getGameProfileName(),
                player.m_9236_().m_46472_().location().getPath(), player.m_20185_(), player.m_20186_(), player.m_20189_(),
                player.m_21223_(), player.gameMode().name().toLowerCase(), player.m_20310_(2) ? ", op" : "");
        System.out.println("  inventory: " + stacks(player.m_150109_(), "empty"));
        System.out.println("  armour: " + player.armorItems().stream().filter(s -> !s.m_41619_()).map(ItemStack::toString).collect(Collectors.joining(", ")));
        if (!player.activeEffects().isEmpty()) {
            System.out.println("  effects: " + player.activeEffects().values().stream().map(Object::toString).collect(Collectors.joining(", ")));
        }
        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                if (entity instanceof Mob mob && !(entity instanceof Sheep) && RENDERERS.containsKey(entity.m_6095_())) {
                    printHunter(level, mob);
                } else if (!(entity instanceof Player)) {
                    System.out.printf("  %s in %s%n", entity, level.m_46472_().location().getPath());
                }
            }
        }
        for (ServerLevel level : server.m_129785_()) {
            Map<BlockPos, BlockState> seen = SEEN_BLOCKS.computeIfAbsent(level, l -> new HashMap<>());
            String changed = level.changedBlocks().entrySet().stream().filter(e -> e.getValue() != seen.get(e.getKey()))
                    .map(e -> e.getValue() + " at " + e.getKey()).collect(Collectors.joining(", "));
            if (!changed.isEmpty()) System.out.printf("  blocks changed in %s: %s%n", level.m_46472_().location().getPath(), changed);
            seen.putAll(level.changedBlocks());
        }
        for (ServerBossEvent bar : ServerBossEvent.ALL) {
            if (bar.isVisible() && !bar.m_8324_().isEmpty()) {
                System.out.printf("  bar \"%s\" %.0f%% %s, shown to %s%n", plain(bar.getName().getString()), bar.getProgress() * 100,
                        bar.getColor().name().toLowerCase(), bar.m_8324_().stream().map(ServerPlayer::getGameProfileName).toList());
            }
        }
        printScreen();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void printHunter(ServerLevel level, Mob hunter) {
        LivingEntity target = hunter.m_5448_();
        String flags = "";
        for (String name : List.of("isNightmareActive", "isTerminatorActive")) {
            try {
                if (hunter.getClass().getField(name).getBoolean(hunter)) flags += " " + name;
            } catch (ReflectiveOperationException ignored) {
            }
        }
        String effects = hunter.activeEffects().values().stream().map(Object::toString).collect(Collectors.joining(", "));
        String goals = hunter.f_21345_.runningGoals().stream().map(g -> g.getClass().getSimpleName()).collect(Collectors.joining(", "));
        EntityRenderer renderer = RENDERERS.get(hunter.m_6095_());
        String hands = hunter.m_21205_() + (hunter.m_21206_().m_41619_() ? "" : " and " + hunter.m_21206_() + " in the off hand")
                + (hunter.m_6117_() ? " (using " + hunter.m_21211_() + ")" : "");
        System.out.printf("  %s in %s, health %.1f, holds %s, target %s%s%n", hunter, level.m_46472_().location().getPath(),
                hunter.m_21223_(), hands, target == null ? "none" : target.m_7755_().getString(), flags);
        System.out.printf("    effects: %s; goals: %s; skin %s%n", effects.isEmpty() ? "none" : effects,
                goals.isEmpty() ? "none" : goals, renderer.m_5478_(hunter));
        try {
            if (hunter.getClass().getField("inventory").get(hunter) instanceof Container inventory) {
                System.out.println("    carries: " + stacks(inventory, "nothing"));
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /** The container's non-empty stacks, or the given word when there are none. */
    private static String stacks(Container container, String none) {
        List<String> stacks = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) if (!container.m_8020_(i).m_41619_()) stacks.add(container.m_8020_(i).toString());
        return stacks.isEmpty() ? none : String.join(", ", stacks);
    }

    private static String plain(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    // --- The host's own commands ---

    private static void registerHostCommands(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.m_82127_("tick").then(word("n").executes(c -> {
            int n = Integer.parseInt(arg(c, "n"));
            for (int i = 0; i < n; i++) tick();
            return reply("Ticked " + n + " times (server tick " + server.m_129921_() + ")");
        })));
        // Every argument here is a plain word, so unlike the game's /summon, the id, position and
        // tag are checked only when the command runs, not while it is parsed.
        d.register(Commands.m_82127_("summon").then(word("id").then(word("x").then(word("y").then(word("z").executes(c -> summon(c, null))
                .then(word("nbt").executes(c -> summon(c, arg(c, "nbt")))))))));
        // Unlike the game's /kill, which takes target selectors and kills every entity they match,
        // this takes @s or an entity id and kills only the entity of that id nearest to Dev.
        d.register(Commands.m_82127_("kill").then(word("target").executes(c -> kill(arg(c, "target")))));
        // A word takes any text, so a leading dimension is told apart by the count of words: x y z or dimension x y z.
        d.register(Commands.m_82127_("tp").then(word("a").then(word("b").then(word("c")
                .executes(c -> teleport(player.m_284548_(), c, "a", "b", "c"))
                .then(word("d").executes(c -> {
                    ServerLevel level = server.m_129880_(ResourceKey.create(Level.DIMENSION, new ResourceLocation(arg(c, "a"))));
                    if (level == null) return fail("Unknown dimension " + arg(c, "a"));
                    return teleport(level, c, "b", "c", "d");
                }))))));
        // Takes the amount, then a cause word, then an optional entity id. The game's /damage
        // takes the target first and a damage type id. Only the six cause words in damage are
        // known.
        d.register(Commands.m_82127_("damage").then(word("amount").then(word("cause").executes(c -> damage(c, null))
                .then(word("target").executes(c -> damage(c, arg(c, "target")))))));
        // Has no fill mode and takes no block states. Every position gets the block's default
        // state, as the game's fill does in its default replace mode.
        d.register(Commands.m_82127_("fill").then(word("x1").then(word("y1").then(word("z1").then(word("x2").then(word("y2")
                .then(word("z2").then(word("block").executes(c -> fill(c))))))))));
        // Gives only to Dev, where the game's /give names the target players before the item.
        d.register(Commands.m_82127_("give").then(word("item").executes(c -> give(arg(c, "item"), 1))
                .then(word("count").executes(c -> give(arg(c, "item"), Integer.parseInt(arg(c, "count")))))));
        d.register(Commands.m_82127_("respawn").executes(c -> {
            if (player.m_6084_()) return fail("You are not dead");
            player.respawn();
            return reply("Respawned at the world spawn");
        }));
        // The game's /op and /deop name the players they act on; these two commands take no
        // argument and act only on Dev.
        d.register(Commands.m_82127_("op").executes(c -> {
            player.setPermissionLevel(4);
            return reply("Made Dev a server operator");
        }));
        d.register(Commands.m_82127_("deop").executes(c -> {
            player.setPermissionLevel(0);
            return reply("Made Dev no longer a server operator");
        }));
    }

    private static ArgumentBuilder<CommandSourceStack, ?> word(String name) {
        return Commands.m_82129_(name, StringArgumentType.word());
    }

    private static String arg(CommandContext<CommandSourceStack> c, String name) {
        return StringArgumentType.getString(c, name);
    }

    private static int reply(String text) {
        player.m_213846_(Component.m_237113_(text));
        return 1;
    }

    private static int fail(String text) {
        player.m_213846_(Component.m_237113_("\u00a7c" + text));
        return 0;
    }

    /** A coordinate, absolute or ~relative to the base. */
    private static double coord(String text, double base) {
        // Knows no ^ local coordinates, and a whole number stays as given, where the game centres
        // whole x and z on the block (5 becomes 5.5). Example: with base 0.5, "~2" gives 2.5, "~"
        // gives 0.5, and "3" gives 3.0.
        if (text.startsWith("~")) return base + (text.length() > 1 ? Double.parseDouble(text.substring(1)) : 0);
        return Double.parseDouble(text);
    }

    /** Summons at x y z; of the tag only {Motion:[dx,dy,dz]} and, for an item, {Item:{id:"<item>",Count:<n>}} are understood. */
    private static int summon(CommandContext<CommandSourceStack> c, String nbt) {
        Matcher motion = Pattern.compile("\\{Motion:\\[([^,]+),([^,]+),([^,]+)]}").matcher(nbt == null ? "{Motion:[0,0,0]}" : nbt);
        Matcher stack = Pattern.compile("\\{Item:\\{id:\"(?:minecraft:)?(\\w+)\",Count:(\\d+)b?}}").matcher(nbt == null ? "" : nbt);
        Item item = stack.matches() ? Items.BY_ID.get(stack.group(1)) : null;
        if (!motion.matches() && item == null) return fail("Only {Motion:[dx,dy,dz]} or {Item:{id:\"<item>\",Count:<n>}} is understood, not " + nbt);
        String id = arg(c, "id");
        EntityType<?> type = EntityType.BY_ID.get(new ResourceLocation(id));
        if (type == null || type == EntityType.PLAYER) return fail("Unknown entity " + id);
        ServerLevel level = player.m_284548_();
        Entity entity = type.m_20615_(level);
        entity.m_7678_(coord(arg(c, "x"), player.m_20185_()), coord(arg(c, "y"), player.m_20186_()),
                coord(arg(c, "z"), player.m_20189_()), 0, 0);
        if (motion.matches()) entity.m_20334_(Double.parseDouble(motion.group(1)), Double.parseDouble(motion.group(2)), Double.parseDouble(motion.group(3)));
        if (item != null && entity instanceof ItemEntity drop) drop.m_32045_(new ItemStack(item, Integer.parseInt(stack.group(2))));
        if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(mob.m_20183_()), MobSpawnType.COMMAND, null, null);
        if (!level.m_7967_(entity)) return reply("The " + id + " did not join the world (its join event was canceled)");
        return reply("Summoned new " + entity.m_7755_().getString());
    }

    private static int kill(String target) {
        if (target.equals("@s")) {
            player.m_6469_(new DamageSource(DamageTypes.GENERIC_KILL, null), Float.MAX_VALUE);
            return reply("Killed Dev");
        }
        Entity nearest = nearest(target, Entity.class);
        if (nearest == null) return fail("No " + target + " found");
        if (nearest instanceof LivingEntity living) living.m_6469_(new DamageSource(DamageTypes.GENERIC_KILL, null), Float.MAX_VALUE);
        else nearest.m_146870_();
        return reply("Killed " + nearest.m_7755_().getString());
    }

    /** The entity of that id and kind nearest to Dev in Dev's level, or null. */
    private static <T extends Entity> T nearest(String id, Class<T> kind) {
        EntityType<?> type = EntityType.BY_ID.get(new ResourceLocation(id));
        T nearest = null;
        for (Entity entity : player.m_284548_().m_8583_()) {
            if (entity.m_6095_() == type && kind.isInstance(entity)
                    && (nearest == null || entity.m_20280_(player) < nearest.m_20280_(player))) nearest = kind.cast(entity);
        }
        return nearest;
    }

    private static int teleport(ServerLevel level, CommandContext<CommandSourceStack> c, String x, String y, String z) {
        player.m_8999_(level, coord(arg(c, x), player.m_20185_()), coord(arg(c, y), player.m_20186_()),
                coord(arg(c, z), player.m_20189_()), player.m_146908_(), player.m_146909_());
        return reply(String.format("Teleported Dev to %s %.1f %.1f %.1f", level.m_46472_().location().getPath(),
                player.m_20185_(), player.m_20186_(), player.m_20189_()));
    }

    /** Damages Dev, or the nearest entity of that id. */
    private static int damage(CommandContext<CommandSourceStack> c, String target) {
        float amount = Float.parseFloat(arg(c, "amount"));
        String cause = arg(c, "cause");
        ServerLevel level = player.m_284548_();
        DamageSource source = switch (cause) {
            case "fall" -> new DamageSource(DamageTypes.f_268671_, null);
            case "arrow" -> new DamageSource(DamageTypes.f_268739_, null);
            case "explosion" -> new DamageSource(DamageTypes.f_268565_, null);
            case "zombie" -> new DamageSource(DamageTypes.MOB_ATTACK, EntityType.ZOMBIE.m_20615_(level));
            case "skeleton" -> new DamageSource(DamageTypes.MOB_ATTACK, EntityType.SKELETON.m_20615_(level));
            case "creeper" -> new DamageSource(DamageTypes.MOB_ATTACK, EntityType.CREEPER.m_20615_(level));
            default -> null;
        };
        if (source == null) return fail("Unknown cause " + cause + " (fall, arrow, explosion, zombie, skeleton, creeper)");
        LivingEntity victim = target == null ? player : nearest(target, LivingEntity.class);
        if (victim == null) return fail("No living " + target + " found");
        victim.m_6469_(source, amount);
        return reply(String.format("Applied %.1f %s damage to %s (health %.1f)", amount, cause, victim.m_7755_().getString(), victim.m_21223_()));
    }

    private static int fill(CommandContext<CommandSourceStack> c) {
        Block block = Blocks.BY_ID.get(arg(c, "block").replace("minecraft:", ""));
        if (block == null) return fail("Unknown block " + arg(c, "block"));
        BlockPos a = BlockPos.m_274561_(coord(arg(c, "x1"), player.m_20185_()), coord(arg(c, "y1"), player.m_20186_()), coord(arg(c, "z1"), player.m_20189_()));
        BlockPos b = BlockPos.m_274561_(coord(arg(c, "x2"), player.m_20185_()), coord(arg(c, "y2"), player.m_20186_()), coord(arg(c, "z2"), player.m_20189_()));
        long volume = (long) (Math.abs(a.m_123341_() - b.m_123341_()) + 1) * (Math.abs(a.m_123342_() - b.m_123342_()) + 1) * (Math.abs(a.m_123343_() - b.m_123343_()) + 1);
        if (volume > 32768) return fail("Too many blocks in the specified area (" + volume + " > 32768)");
        ServerLevel level = player.m_284548_();
        Map<BlockPos, BlockState> seen = SEEN_BLOCKS.computeIfAbsent(level, l -> new HashMap<>());
        for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++) {
            for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++) {
                for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    level.m_46597_(pos, block.m_49966_());
                    seen.put(pos, block.m_49966_());
                }
            }
        }
        return reply("Successfully filled " + volume + " block(s) with " + block);
    }

    private static int give(String id, int count) {
        Item item = Items.BY_ID.get(id.replace("minecraft:", ""));
        if (item == null || item == Items.AIR) return fail("Unknown item " + id);
        player.m_36356_(new ItemStack(item, count));
        return reply("Gave " + count + " [" + id + "] to Dev");
    }
}
