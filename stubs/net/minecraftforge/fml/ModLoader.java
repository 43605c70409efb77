// Stand-in for Forge's mod loader: finds the @Mod class that META-INF/mods.toml names, builds it and its subscribers.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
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
    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("^modId\\s*=\\s*\"([^\"]*)\"");
    private static final String[] SKIPPED = {"net/minecraft/", "net/minecraftforge/", "com/mojang/", "org/"};

    private static Object mod;
    private static IEventBus modBus;

    private ModLoader() {
    }

    /**
     * Loads the mod named by META-INF/mods.toml: constructs its @Mod class with the mod's bus set as
     * the current FMLJavaModLoadingContext, then registers its @Mod.EventBusSubscriber classes.
     * A second call returns the mod already loaded.
     */
    public static synchronized Object loadMod() {
        if (mod != null) {
            return mod;
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ModLoader.class.getClassLoader();
        }
        String modId = readModId(loader);
        List<Class<?>> classes = scanClasses(loader);

        Class<?> modClass = null;
        for (Class<?> c : classes) {
            Mod annotation = c.getAnnotation(Mod.class);
            if (annotation != null && annotation.value().equals(modId)) {
                if (modClass != null) {
                    throw new IllegalStateException("Two @Mod classes for id '" + modId + "': "
                            + modClass.getName() + " and " + c.getName());
                }
                modClass = c;
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\") on the class path");
        }

        IEventBus bus = new EventBus();
        FMLJavaModLoadingContext.begin(bus);
        Object instance = construct(modClass);
        modBus = bus;

        String packagePrefix = modClass.getPackageName() + ".";
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !c.getName().startsWith(packagePrefix)) {
                continue;
            }
            if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(modId)) {
                continue;
            }
            // Every Dist is registered: the start is a single-player game, client and server in one.
            subscriber.bus().bus().register(c);
        }
        mod = instance;
        return mod;
    }

    /** The loaded mod's own event bus, on which the host posts the registration events. */
    public static IEventBus modBus() {
        if (modBus == null) {
            throw new IllegalStateException("No mod loaded yet: call ModLoader.loadMod() first");
        }
        return modBus;
    }

    private static String readModId(ClassLoader loader) {
        URL toml = loader.getResource(MODS_TOML);
        if (toml == null) {
            throw new IllegalStateException("No " + MODS_TOML + " on the class path");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
            boolean inMods = false;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("[")) {
                    inMods = line.equals("[[mods]]");
                } else if (inMods) {
                    Matcher m = MOD_ID.matcher(line);
                    if (m.find()) {
                        return m.group(1);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + toml, e);
        }
        throw new IllegalStateException("No modId=\"...\" line inside [[mods]] in " + toml);
    }

    /** The classes found in the class path entries that are directories, minus the game's own packages. */
    private static List<Class<?>> scanClasses(ClassLoader loader) {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty() && new File(entry).isDirectory()) {
                roots.add(Paths.get(entry).toAbsolutePath().normalize());
            }
        }
        try {
            // Also the directory roots the class loader knows, e.g. from a manifest-only jar's Class-Path.
            for (URL url : Collections.list(loader.getResources(""))) {
                if (url.getProtocol().equals("file")) {
                    roots.add(Paths.get(url.toURI()).toAbsolutePath().normalize());
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list the class path", e);
        }

        List<Class<?>> classes = new ArrayList<>();
        for (Path root : roots) {
            List<String> names = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                    String path = root.relativize(p).toString().replace(File.separatorChar, '/');
                    if (!isSkipped(path)) {
                        names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
                    }
                });
            } catch (IOException e) {
                throw new IllegalStateException("Cannot scan " + root, e);
            }
            Collections.sort(names);
            for (String name : names) {
                try {
                    classes.add(Class.forName(name, false, loader));
                } catch (ClassNotFoundException | LinkageError e) {
                    // Not loadable from this class loader: not part of the mod.
                }
            }
        }
        return classes;
    }

    private static boolean isSkipped(String path) {
        if (path.endsWith("module-info.class") || path.endsWith("package-info.class")) {
            return true;
        }
        for (String prefix : SKIPPED) {
            if (path.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static Object construct(Class<?> modClass) {
        try {
            Constructor<?> constructor = modClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("@Mod class " + modClass.getName() + " has no no-arg constructor", e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing @Mod class " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct @Mod class " + modClass.getName(), e);
        }
    }
}
