// Stand-in for Forge's mod loader (see README): the host. Finds and loads the mods, fires the loading events, starts a server.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryEvent;

public class Boot {
    /** Spawns per known biome, as the BiomeLoadingEvent listeners left them at the last start. */
    public static final Map<ResourceLocation, MobSpawnSettings.Builder> spawns = new LinkedHashMap<>();
    /** Trades per profession, levels 1..5, as the VillagerTradesEvent listeners left them at the last start. */
    public static final Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> trades = new LinkedHashMap<>();

    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static boolean loaded;
    private static ServerPlayer player;

    /**
     * The first call loads the mods (class path scan, construction), posts the registry and
     * attribute events, reads their configs, then posts the setup events: as in Forge 40, a config
     * read during registration or attribute creation answers its default. Later calls only re-read
     * the configs. Every call then posts the biome-loading and villager-trade events anew and gives
     * a fresh server.
     */
    public static synchronized MinecraftServer start(Path gameDir) {
        boolean first = !loaded;
        loaded = true;
        if (first) {
            loadMods();
            for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.MOB_EFFECTS,
                    ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITIES, ForgeRegistries.POI_TYPES,
                    ForgeRegistries.PROFESSIONS, ForgeRegistries.LOOT_MODIFIER_SERIALIZERS)) {
                // Register events go only to these eight registries, in this order; Forge posts
                // one for each registry it holds.
                postToMods(() -> new RegistryEvent.Register<>(registry));
            }
            postToMods(EntityAttributeCreationEvent::new);
        }
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.spec().load(gameDir.resolve("config").resolve(config.fileName()));
        }
        if (first) {
            postToMods(FMLCommonSetupEvent::new);
            // Client setup is always posted because this host runs as a client; a Forge dedicated
            // server never posts it.
            postToMods(FMLClientSetupEvent::new);
        }
        spawns.clear();
        for (ResourceLocation biome : BiomeDictionary.biomes()) {
            spawns.put(biome, new MobSpawnSettings.Builder());
            MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(biome, spawns.get(biome)));
        }
        trades.clear();
        for (VillagerProfession profession : ForgeRegistries.PROFESSIONS.getValues()) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> byLevel = new Int2ObjectArrayMap<>();
            for (int level = 1; level <= 5; level++) byLevel.put(level, new ArrayList<>());
            trades.put(profession, byLevel);
            MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(byLevel, profession));
        }
        return new MinecraftServer();
    }

    /** The player the client is connected as: SimpleChannel.sendToServer sends as this one. */
    public static synchronized void connect(ServerPlayer connected) {
        player = connected;
    }

    /** Helper: the connected player, null before connect. */
    public static synchronized ServerPlayer player() {
        return player;
    }

    /** One client tick: posts TickEvent.ClientTickEvent on the game bus. */
    public static void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
    }

    /** Helper: the mod bus of a mod. */
    public static synchronized IEventBus modBus(String modId) {
        return MOD_BUSES.computeIfAbsent(modId, id -> new EventBus());
    }

    private static void loadMods() {
        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> cls : scan()) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod != null) {
                if (MOD_BUSES.containsKey(mod.value())) throw new IllegalStateException("Two mods with id " + mod.value());
                ModLoadingContext.get().activeModId = mod.value();
                modBus(mod.value());
                try {
                    var constructor = cls.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Mod " + mod.value() + " failed to construct", e.getCause() != null ? e.getCause() : e);
                }
            }
            if (cls.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(cls);
        }
        for (Class<?> cls : subscribers) {
            // An empty modid gets a bus of its own, keyed by the empty string, which postToMods
            // still feeds; Forge instead uses the id of the mod whose file holds the class.
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            // Only subscribers that list the client dist are registered, as on a Forge client, so
            // one limited to DEDICATED_SERVER is skipped.
            if (!Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus(sub.modid()) : MinecraftForge.EVENT_BUS).register(cls);
        }
    }

    private static void postToMods(Supplier<Event> event) {
        for (Map.Entry<String, IEventBus> bus : List.copyOf(MOD_BUSES.entrySet())) {
            ModLoadingContext.get().activeModId = bus.getKey();
            bus.getValue().post(event.get());
        }
        ModLoadingContext.get().activeModId = "minecraft";
    }

    /** The classes that mention @Mod, by name, in class folders and in mod jars (with META-INF/mods.toml). */
    private static List<Class<?>> scan() {
        ClassLoader loader = Boot.class.getClassLoader();
        List<Path> roots = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) roots.add(Path.of(entry));
        }
        for (ClassLoader l = loader; l != null; l = l.getParent()) { // e.g. a runner's own class loader
            if (!(l instanceof URLClassLoader urls)) continue;
            for (URL url : urls.getURLs()) {
                if ("file".equals(url.getProtocol())) roots.add(Path.of(URI.create(url.toString())));
            }
        }
        Set<String> names = new TreeSet<>();
        Set<Path> seen = new HashSet<>();
        try {
            for (Path root : roots) scanRoot(root, seen, names);
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names) classes.add(Class.forName(name, false, loader));
            return classes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void scanRoot(Path root, Set<Path> seen, Set<String> names) throws IOException {
        root = root.toAbsolutePath().normalize();
        if (!seen.add(root) || !Files.exists(root)) return;
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    if (file.toString().endsWith(".class") && marked(Files.readAllBytes(file))) names.add(className(root.relativize(file).toString()));
                }
            }
        } else if (root.toString().endsWith(".jar")) {
            try (JarFile jar = new JarFile(root.toFile())) {
                // a manifest-only jar (as test runners use) names the real class path
                String classPath = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                if (classPath != null) {
                    for (String item : classPath.trim().split("\\s+")) {
                        URI uri = root.getParent().toUri().resolve(item);
                        if ("file".equals(uri.getScheme())) scanRoot(Path.of(uri), seen, names);
                    }
                }
                if (jar.getEntry("META-INF/mods.toml") == null) return;
                for (JarEntry entry : (Iterable<JarEntry>) jar.stream()::iterator) {
                    if (!entry.getName().endsWith(".class")) continue;
                    try (InputStream in = jar.getInputStream(entry)) {
                        if (marked(in.readAllBytes())) names.add(className(entry.getName()));
                    }
                }
            }
        }
    }

    private static String className(String file) {
        return file.substring(0, file.length() - ".class".length()).replace(File.separatorChar, '/').replace('/', '.');
    }

    private static boolean marked(byte[] classFile) {
        // Forge reads annotations from the class file, but this is a plain byte search for the
        // name. Any class whose bytes hold it is loaded, including one marked only with
        // Mod.EventBusSubscriber, whose name starts the same.
        return new String(classFile, StandardCharsets.ISO_8859_1).contains("net/minecraftforge/fml/common/Mod");
    }
}
