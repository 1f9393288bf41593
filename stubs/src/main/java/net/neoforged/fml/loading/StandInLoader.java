// Stand-in for NeoForge's mod loader (FML): finds the mod on the class path, builds its buses, fills registries and starts the server.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Loads the mod the way NeoForge does, in its order: constructs the @Mod class with its mod bus,
 * registers every @EventBusSubscriber class, fills every registry, posts the setup events, then
 * starts a server. A JVM loads the mod once; later calls return the same result.
 */
public final class StandInLoader {
    private static IEventBus modBus;
    private static Object modInstance;
    private static Dist dist;
    private static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();

    private StandInLoader() {
    }

    public static IEventBus modBus() { return modBus; }
    public static Object modInstance() { return modInstance; }
    public static Dist dist() { return dist; }
    public static List<Class<?>> subscribers() { return Collections.unmodifiableList(SUBSCRIBERS); }

    /** Loads the mod for a side (CLIENT runs the client side in this JVM too). */
    public static synchronized void loadMod(Dist side) {
        if (modBus != null) return;
        dist = side;
        modBus = BusBuilder.builder().build();
        List<Class<?>> classes = scanModClasses();
        bootstrapVanilla();
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) modInstance = construct(c);
        }
        if (modInstance == null) throw new IllegalStateException("No @Mod class found on the class path");
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // The annotation's mod id is never read here. NeoForge's loader registers a subscriber
            // only for the mod that the subscriber names.
            if (sub == null || !List.of(sub.value()).contains(side)) continue;
            registerStaticHandlers(c, sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS);
            SUBSCRIBERS.add(c);
        }
        modBus.post(new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES));
        for (Registry<?> registry : BuiltInRegistries.all()) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        if (side == Dist.CLIENT) StandInClient.start(modBus);
    }

    /** Starts a server in the folder: game rules, ServerStartingEvent, commands, ServerStartedEvent. */
    public static synchronized MinecraftServer startServer(Path serverDirectory) {
        MinecraftServer server = new MinecraftServer(serverDirectory);
        ServerLifecycleHooks.setCurrentServer(server);
        if (dist == Dist.CLIENT) server.setClientJoiner(StandInClient::connect);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        return server;
    }

    /** Vanilla content the host registers before any mod. */
    private static void bootstrapVanilla() {
        Stream.of(Blocks.AIR, Items.AIR, EntityType.PLAYER).forEach(o -> { });
        DefaultAttributes.register(EntityType.PLAYER, Player.createAttributes().build());
        var monster = net.minecraft.world.entity.monster.Monster.createMonsterAttributes();
        DefaultAttributes.register(EntityType.ZOMBIE, monster.add(net.minecraft.world.entity.ai.attributes.Attributes.ARMOR, 2.0).build());
        for (EntityType<? extends net.minecraft.world.entity.LivingEntity> type : List.of(EntityType.SKELETON, EntityType.WITHER_SKELETON,
                EntityType.BLAZE, EntityType.EVOKER, EntityType.ILLUSIONER, EntityType.PILLAGER, EntityType.VINDICATOR, EntityType.WITCH)) {
            DefaultAttributes.register(type, net.minecraft.world.entity.monster.Monster.createMonsterAttributes().build());
        }
        DefaultAttributes.register(EntityType.RAVAGER, net.minecraft.world.entity.monster.Monster.createMonsterAttributes().add(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH, 100.0).build());
        DefaultAttributes.register(EntityType.WARDEN, net.minecraft.world.entity.monster.Monster.createMonsterAttributes().add(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH, 500.0).build());
        DefaultAttributes.register(EntityType.WITHER, net.minecraft.world.entity.monster.Monster.createMonsterAttributes().add(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH, 300.0).build());
        DefaultAttributes.register(EntityType.ENDER_DRAGON, net.minecraft.world.entity.Mob.createMobAttributes().add(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH, 200.0).build());
        DefaultAttributes.register(EntityType.WOLF, net.minecraft.world.entity.Mob.createMobAttributes().add(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH, 8.0).build());
    }

    private static Object construct(Class<?> modClass) {
        try {
            // NeoForge's loader also accepts mod constructors that take a ModContainer or a Dist
            // alongside the IEventBus. This stub looks up only a public constructor whose sole
            // parameter is IEventBus, and it fails for any other constructor.
            return modClass.getConstructor(IEventBus.class).newInstance(modBus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
    }

    /** Registers each static @SubscribeEvent method, public or not, for the event type of its parameter. */
    @SuppressWarnings("unchecked")
    private static void registerStaticHandlers(Class<?> c, IEventBus bus) {
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
            if (ann == null) continue;
            if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Bad @SubscribeEvent method in a static subscriber: " + m);
            }
            m.setAccessible(true);
            Class<Event> type = (Class<Event>) m.getParameterTypes()[0];
            bus.addListener(ann.priority(), ann.receiveCanceled(), type, event -> {
                try {
                    m.invoke(null, event);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    if (e.getCause() instanceof Error err) throw err;
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /** The classes of every class-path root that holds META-INF/neoforge.mods.toml. */
    private static List<Class<?>> scanModClasses() {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                for (String name : classNames(url)) {
                    classes.add(Class.forName(name, false, loader));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }

    private static List<String> classNames(URL modsToml) throws IOException {
        try {
            if (modsToml.getProtocol().equals("jar")) {
                String jar = modsToml.getPath().substring("file:".length(), modsToml.getPath().indexOf("!/"));
                try (FileSystem fs = FileSystems.newFileSystem(Path.of(jar))) {
                    return listClasses(fs.getPath("/"));
                }
            }
            return listClasses(Path.of(modsToml.toURI()).getParent().getParent());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static List<String> listClasses(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().contains("-"))
                    .map(p -> root.relativize(p).toString().replace('\\', '/').replace('/', '.'))
                    .map(n -> n.substring(0, n.length() - ".class".length()))
                    .sorted()
                    .toList();
        }
    }
}
