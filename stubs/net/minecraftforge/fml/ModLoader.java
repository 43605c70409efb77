// Stand-in for Forge's mod loader: finds the @Mod class that META-INF/mods.toml names, builds it and its subscribers.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("\\[\\[mods]]\\s*[^\\[]*?^\\s*modId\\s*=\\s*\"([^\"]*)\"", Pattern.MULTILINE);
    private static Object mod;
    private static IEventBus modBus;

    /**
     * Loads the mod named by META-INF/mods.toml: constructs its @Mod class with the mod's bus set as
     * the current FMLJavaModLoadingContext, then registers its @Mod.EventBusSubscriber classes on
     * their bus (client ones too: the start is a single-player game). A second call returns the mod.
     */
    public static synchronized Object loadMod() {
        if (mod != null) return mod;
        ClassLoader loader = ModLoader.class.getClassLoader();
        String modId = readModId(loader);
        List<Class<?>> classes = scanClasses(loader);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)
                && c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No class annotated @Mod(\"" + modId + "\") on the class path"));
        modBus = new EventBus();
        FMLJavaModLoadingContext.begin(modBus);
        try {
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct @Mod class " + modClass.getName(), e);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Only subscribers in the @Mod class's package or below count; Forge scans the whole
            // mod file.
            if (subscriber != null && c.getName().startsWith(modClass.getPackageName() + ".")
                    && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                // Registers for every side, since value() is never read; Forge skips subscribers
                // for the other side.
                subscriber.bus().bus().register(c);
            }
        }
        return mod;
    }

    /** The loaded mod's own event bus, on which the host posts the registration events. */
    public static IEventBus modBus() {
        if (modBus == null) throw new IllegalStateException("No mod loaded yet");
        return modBus;
    }

    private static String readModId(ClassLoader loader) {
        try (InputStream in = loader.getResourceAsStream("META-INF/mods.toml")) {
            if (in == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("No modId inside [[mods]] in META-INF/mods.toml");
            return m.group(1);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read META-INF/mods.toml", e);
        }
    }

    /** The classes in the class path's directories (and the loader's directory roots), but the game's own. */
    private static List<Class<?>> scanClasses(ClassLoader loader) {
        Set<Path> roots = new LinkedHashSet<>();
        try {
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (new File(entry).isDirectory()) roots.add(Paths.get(entry).toAbsolutePath());
            }
            for (URL url : Collections.list(loader.getResources(""))) {
                if (url.getProtocol().equals("file")) roots.add(Paths.get(url.toURI()).toAbsolutePath());
            }
            List<Class<?>> classes = new ArrayList<>();
            for (Path root : roots) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                        String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                        // Mod classes under an org package are skipped too, so are never found
                        // here.
                        if (name.matches("(net\\.minecraft(forge)?|com\\.mojang|org)\\..*|.*-info")) continue;
                        try {
                            classes.add(Class.forName(name, false, loader));
                        } catch (ClassNotFoundException | LinkageError e) {
                            // Not loadable from this loader: not part of the mod.
                        }
                    }
                }
            }
            return classes;
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the class path", e);
        }
    }
}
