// Stand-in for Forge's mod loader (not the real class): finds the mods through META-INF/mods.toml and
// loads them in Forge's order (HOST.md "Loading"). This host is a CLIENT.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*[\"']([^\"']+)[\"']");
    private static final Map<String, IEventBus> BUSES = new LinkedHashMap<>();
    private static Map<URL, List<String>> modFiles;
    private static String current;
    private static boolean loaded;

    // Mod ids of the [[mods]] entries of every mods.toml on the classpath.
    public static synchronized List<String> modIds() {
        List<String> ids = new ArrayList<>();
        modFiles().values().forEach(ids::addAll);
        return ids;
    }

    public static synchronized String currentModId() { return current; }

    public static synchronized IEventBus modBus(String modId) {
        IEventBus bus = BUSES.get(modId);
        if (bus == null) throw new IllegalStateException("No mod is being loaded as " + modId);
        return bus;
    }

    // Loads every mod once; later calls do nothing.
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        ClassLoader cl = loader();
        try {
            Class.forName("net.minecraft.world.level.block.Blocks", true, cl); // vanilla content first
            Class.forName("net.minecraft.world.item.Items", true, cl);
            for (Map.Entry<URL, List<String>> file : modFiles().entrySet()) {
                List<Class<?>> classes = annotatedClasses(file.getKey(), cl);
                for (String id : file.getValue()) construct(id, classes);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        } finally {
            current = null;
        }
        // RegisterEvent goes out only for the five registries listed, as a fresh event on each mod
        // bus; Forge posts it for every registry.
        for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                ForgeRegistries.MENU_TYPES, Registries.f_279569_)) postAll(() -> new RegisterEvent(registry));
        postAll(RegisterCapabilitiesEvent::new);
        for (var spec : ModLoadingContext.get().configs()) spec.load();
        // Each mod's enqueued work runs right after its own setup listeners and before the next
        // mod's setup, where Forge runs setup listeners in parallel and the enqueued work on the
        // main thread once the whole stage ends.
        for (IEventBus bus : BUSES.values()) {
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            bus.post(setup);
            setup.runWork();
        }
        postAll(FMLClientSetupEvent::new);
        postAll(EntityRenderersEvent.RegisterRenderers::new);
        postAll(RegisterGuiOverlaysEvent::new);
    }

    private static void postAll(java.util.function.Supplier<Event> event) {
        BUSES.values().forEach(bus -> bus.post(event.get()));
    }

    // Builds the @Mod class with its own mod bus, then registers its @Mod.EventBusSubscriber classes.
    private static void construct(String id, List<Class<?>> classes) throws ReflectiveOperationException {
        current = id;
        IEventBus bus = new EventBus();
        BUSES.put(id, bus);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + id + "\") class found"));
        var ctor = modClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        ctor.newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(id)) || !List.of(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : ModLoader.class.getClassLoader();
    }

    /**
     * Mod ids come from a line-by-line regex over each mods.toml, counting only modId lines under
     * a [[mods]] header, where Forge parses the file as TOML.
     */
    private static Map<URL, List<String>> modFiles() {
        if (modFiles != null) return modFiles;
        modFiles = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(loader().getResources("META-INF/mods.toml"))) {
                List<String> ids = new ArrayList<>();
                String table = "";
                try (InputStream in = url.openStream()) {
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                        if (line.trim().startsWith("[")) table = line.trim();
                        Matcher m = MOD_ID.matcher(line);
                        if (table.equals("[[mods]]") && m.find()) ids.add(m.group(1));
                    }
                }
                modFiles.put(url, ids);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read mods.toml", e);
        }
        return modFiles;
    }

    // Classes with @Mod or @Mod.EventBusSubscriber in the directory or jar that holds the mods.toml.
    private static List<Class<?>> annotatedClasses(URL toml, ClassLoader cl) throws Exception {
        Map<String, byte[]> files = new TreeMap<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                for (var e : Collections.list(jar.entries()))
                    if (e.getName().endsWith(".class")) files.put(e.getName(), jar.getInputStream(e).readAllBytes());
            }
        } else {
            readDir(Paths.get(toml.toURI()).getParent().getParent(), files);
        }
        return scan(files, cl);
    }

    private static void readDir(Path root, Map<String, byte[]> files) throws java.io.IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path p : (Iterable<Path>) walk::iterator)
                if (p.toString().endsWith(".class")) files.put(root.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
        }
    }

    // Reads the annotations' descriptors in the class bytes first, so only those classes get loaded (not run).
    private static List<Class<?>> scan(Map<String, byte[]> files, ClassLoader cl) throws ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        for (var f : files.entrySet()) {
            String text = new String(f.getValue(), StandardCharsets.ISO_8859_1);
            // A class is loaded only if its bytes contain one of the two annotation descriptors as
            // text, where Forge reads class files with ASM to find annotations.
            if (!text.contains("Lnet/minecraftforge/fml/common/Mod;") && !text.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) continue;
            Class<?> c = Class.forName(f.getKey().replace(".class", "").replace('/', '.'), false, cl);
            if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(Mod.EventBusSubscriber.class)) found.add(c);
        }
        return found;
    }
}
