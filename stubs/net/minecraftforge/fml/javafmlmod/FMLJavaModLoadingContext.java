// Stand-in for Forge's mod loading context: a mod's id and mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.loading.FMLPaths;

public record FMLJavaModLoadingContext(String modId, EventBus modEventBus) {

  // Reads config/<mod id>-common.toml, then tells the mod bus
  public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
    // Forge loads it later, during mod loading.
    spec.load(FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
    modEventBus.post(new ModConfigEvent());
  }
}
