/*
 * Declares the mod's three common settings, each in its own section, and copies their values into
 * plain static fields. The static block fills BUILDER before SPEC is built from it, and the
 * entrypoint registers SPEC with Forge. Forge then fires ModConfigEvent, and its handler copies
 * each value into mod_enabled, unbreakable_enabled and enchantment_list for the rest of the mod to
 * read.
 */
package com.solrovex.higher_enchantments;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/***
 * 
 * Config file for the mod
 * 
 */

@Mod.EventBusSubscriber(modid = higherEnchantments.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue MOD_ENABLE;

    private static final ForgeConfigSpec.BooleanValue UNBREAKABLE_ENABLE;

    private static final ForgeConfigSpec.ConfigValue<String> ENCHANTMENT_LIST_CONFIG;
    
    static {
        BUILDER.push("Mod status");
        MOD_ENABLE = BUILDER
                .comment("Whether to enable the mod or not")
                .define("enable_mod", true);
        BUILDER.pop();
        BUILDER.push("Enchantment list file");
        ENCHANTMENT_LIST_CONFIG = BUILDER
                .comment(
                        "Relative path where the json enchantment list will be. It is loaded with the enchantment list, the list is read every overworld loading.\nDON'T CHANGE IT unless you change the file from its place")
                .define("path", "higher_enchantments-enchantment-list.json");
        BUILDER.pop();
        BUILDER.push("Unbreakable items");
        UNBREAKABLE_ENABLE = BUILDER
                .comment(
                        "Whether to enable the unbreakable tools feature or not. This feature makes a tool unbreakable once the maximum level on the enchantment unbreaking has been reached, EXCEPT if that maximum level is below the minecraft maximum level")
                .define("enable_unbreakable", true);
        BUILDER.pop();

    }

    /**
     * Static initializers run in textual order, so this line sees the values the static block
     * defined; moving it above that block would build a spec without them.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean mod_enabled;
    public static boolean unbreakable_enabled;
    public static String enchantment_list;

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        // ModConfigEvent covers both loading and reloading, so edits Forge picks up refresh these
        // copies; before the first event they hold false and null.
        mod_enabled = MOD_ENABLE.get();
        unbreakable_enabled = UNBREAKABLE_ENABLE.get();
        enchantment_list = ENCHANTMENT_LIST_CONFIG.get();
    }
}
