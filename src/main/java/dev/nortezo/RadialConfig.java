/*
 * Declares the mod's three client-side boolean options, each defaulting to true, and hands their
 * spec to Forge as a CLIENT config through register(). Callers read an option through CLIENT's
 * fields, for example CLIENT.showOffHand.get().
 */
package dev.nortezo;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class RadialConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final Client CLIENT = new Client(BUILDER);
    /**
     * Must come after CLIENT, because the builder holds the three values only once Client's
     * constructor has run.
     */
    public static final ForgeConfigSpec CLIENT_SPEC = BUILDER.build();

    public static class Client {
        public final ForgeConfigSpec.BooleanValue renderTexture;
        public final ForgeConfigSpec.BooleanValue showMainHand;
        public final ForgeConfigSpec.BooleanValue showOffHand;

        Client(ForgeConfigSpec.Builder builder) {
            renderTexture = builder.define("renderTexture", true);
            showMainHand = builder.define("showMainHand", true);
            showOffHand = builder.define("showOffHand", true);
        }
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, CLIENT_SPEC);
    }
}
