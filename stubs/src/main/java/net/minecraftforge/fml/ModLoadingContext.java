// Stand-in for Forge's mod loading: builds a @Mod class and keeps its config files under config/.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String modId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Loads a client mod: builds the @Mod class and registers its client Forge-bus subscribers. */
    public static void loadMod(Class<?> modClass) throws ReflectiveOperationException {
        INSTANCE.modId = modClass.getAnnotation(Mod.class).value();
        modClass.getConstructor().newInstance();
        for (Class<?> nested : modClass.getClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(nested);
            }
        }
    }

    /** Reads config/<modid>-<type>.toml into the spec, writing the file with the defaults where they are missing. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        file.getParent().toFile().mkdirs();
        try (FileConfig config = FileConfig.of(file, TomlFormat.instance())) {
            config.load();
            spec.acceptConfig(config);
            config.save();
        }
    }
}
