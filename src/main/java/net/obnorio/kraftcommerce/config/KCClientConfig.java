/*
 * Builds the client config spec once, in the static initializer, with one wallet HUD toggle that
 * defaults to on.
 */
package net.obnorio.kraftcommerce.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class KCClientConfig {
    public static final ForgeConfigSpec CLIENT_CONFIG;

    public static final ForgeConfigSpec.BooleanValue ACTIVE_HUD;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("KraftCommerce HUD");
        ACTIVE_HUD = builder
                .comment("Enable or disable the Wallet HUD displaying your current coin balance on the screen.")
                .define("active_hud", true);

        // build() runs after every define so the HUD value is in the spec.
        CLIENT_CONFIG = builder.build();
    }
}
