// Stand-in for Forge's mod loader: finds the mod by its mods.toml, builds it and fires the loading events.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.locale.Language;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class StandInLoader {
    private static Object mod;

    // Loads the mod once per JVM and returns its instance (later calls return the same one).
    public static synchronized Object load(Dist side) {
        // Later calls return the cached mod and ignore side, so the first call's side alone
        // decides whether the client events below were ever fired.
        if (mod != null) return mod;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            if (!tomls.hasMoreElements()) throw new IllegalStateException("no META-INF/mods.toml on the class path");
            // Only the first mods.toml on the class path, and only the first modId in it, is used;
            // Forge loads every mod it finds.
            URL toml = tomls.nextElement();
            String modId;
            try (InputStream in = toml.openStream()) {
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!m.find()) throw new IllegalStateException("no modId in " + toml);
                modId = m.group(1);
            }
            List<Class<?>> classes = new ArrayList<>();
            for (String name : classNames(toml)) classes.add(Class.forName(name, false, loader));
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("no @Mod class beside " + toml));
            if (!modClass.getAnnotation(Mod.class).value().equals(modId))
                throw new IllegalStateException(modClass.getName() + " is @Mod(\"" + modClass.getAnnotation(Mod.class).value() + "\") but mods.toml says " + modId);
            Language.loadNamespace(modId);
            // Vanilla entries are registered first, as the game's bootstrap does.
            for (Class<?> c : List.of(Blocks.class, Items.class, SoundEvents.class)) Class.forName(c.getName(), true, c.getClassLoader());

            EventBus modBus = new EventBus();
            FMLJavaModLoadingContext.startLoading(modBus);
            Object instance = modClass.getDeclaredConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !sub.modid().isEmpty() && !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(side)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }

            for (IForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                    ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.CREATIVE_MODE_TABS))
                modBus.post(new RegisterEvent(registry));
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new SpawnPlacementRegisterEvent());
            // Forge dispatches common and client setup to mods in parallel and runs their enqueued
            // work afterwards on the main thread; here each event runs in turn on the calling
            // thread.
            modBus.post(new FMLCommonSetupEvent());
            if (side == Dist.CLIENT) {
                modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
                modBus.post(new EntityRenderersEvent.RegisterRenderers());
                FMLClientSetupEvent setup = new FMLClientSetupEvent();
                modBus.post(setup);
                setup.runEnqueuedWork();
            }
            return mod = instance;
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException("building the mod failed", e.getCause());
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new IllegalStateException("loading the mod failed", e);
        }
    }

    // The classes in the class path entry (a folder or a jar) that holds mods.toml, sorted by name.
    private static List<String> classNames(URL toml) throws Exception {
        List<String> names = new ArrayList<>();
        if (toml.openConnection() instanceof JarURLConnection jar) {
            jar.getJarFile().stream().map(JarEntry::getName).forEach(names::add);
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
            }
        }
        return names.stream().filter(n -> n.endsWith(".class") && !n.endsWith("-info.class"))
                .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).sorted().toList();
    }
}
