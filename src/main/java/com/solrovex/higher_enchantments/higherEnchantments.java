package com.solrovex.higher_enchantments;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/***
 * 
 * Forge Entrypoint
 * 
 * 
 */
@Mod(higherEnchantments.MODID)

public class higherEnchantments {
  public static final String MODID = "higher_enchantments";

  // Upper cap for the configured max levels
  public static final int ENCHANTMENT_MAX_LEVEL = 50;

  private static final Logger LOGGER = LogUtils.getLogger();

  public higherEnchantments(FMLJavaModLoadingContext context) {
    MinecraftForge.EVENT_BUS.register(this);
    context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
  }

  // Store original max level for comparison
  public static Map<ResourceLocation, Integer> originalMaxLevels = new ConcurrentHashMap<>();
  /**
   * Makes the enchantment scan and list load run once per server run rather than per login.
   */
  private static boolean hashmap_filled = false;

  public static RegistryAccess RA = RegistryAccess.EMPTY;
  

  @SubscribeEvent
  public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
    Entity entity = event.getEntity();
    // A disabled mod also reaches the error log below, not only a null entity.
    if (entity != null && Config.mod_enabled) {
      if (!hashmap_filled) {
        loadEnchantments(entity);
        hashmap_filled = true;
        LOGGER.debug("HashMap flag has been enabled");
      }
    } else {
      LOGGER.error("[ERROR] Server or Player instance was null");
    }

  }

  @SubscribeEvent
  public void onWorldUnload(ServerStoppingEvent event) {
    if (Config.mod_enabled) {
      // Cleared on stop so the next world rescans its own registries and list file.
      hashmap_filled = false;
      LOGGER.debug("HashMap flag has been disabled");
    }
  }

  @SubscribeEvent
  public void onPlayerInventoryClose(PlayerContainerEvent.Close event) {
    if (event.getEntity() != null && Config.mod_enabled) {
      for (Slot slot : event.getContainer().slots) {
        checkItemForMaxUnbreaking(slot.getItem()); // check for unbreaking
      }
    }
  }

  @SubscribeEvent
  public void onPlayerTooltip(ItemTooltipEvent event) {
    if (event.getEntity() != null && Config.mod_enabled) {
      checkItemForMaxUnbreaking(event.getItemStack()); // check for unbreaking
    }

  }

  // Utility method to underscore the load
  private static void loadEnchantments(Entity entity) {

    originalMaxLevels.clear();

    // Kept for the mixin, which looks up enchantment ids through this registry access.
    RA = entity.registryAccess();

    // For each value, check the ResourceKey and its max value
    RA.lookupOrThrow(Registries.ENCHANTMENT).forEach((enchantment) -> {
      ResourceLocation enchantment_id = RA.lookupOrThrow(Registries.ENCHANTMENT).getKey(enchantment);
      // Enchantments with max level 1 never enter the file, so the mixin leaves them unchanged.
      if (enchantment.definition().maxLevel() > 1) { // Exclude max level 1 enchantments, wont be touched anyways.
        originalMaxLevels.put(enchantment_id, enchantment.definition().maxLevel());
      }
    });

    LOGGER.debug("Loaded {} enchantments with original max levels (excluded max level 1 enchantments)",
        originalMaxLevels.size());

    // Load the Enchantment max level config file
    EnchantmentList.loadList();

    // In case of add entries after mods, look for them in the loaded original ones
    // to change it in the file... so it's already in the integer list loaded in the
    // line before
    if (!EnchantmentList.newMaxLevels.keySet().containsAll(originalMaxLevels.keySet())) {
      // Only missing ids are added with their original levels; entries already in the file keep
      // their edited values.
      for (ResourceLocation rsc : originalMaxLevels.keySet()) {
        if (!EnchantmentList.newMaxLevels.containsKey(rsc)) {
          // Add it, it's missing
          EnchantmentList.addEntry(rsc, originalMaxLevels.get(rsc));
        }
      }
    }

  }

  /**
   * Checks for Unbreaking level on an item and apply Unbreakable TAG
   * 
   * @param item ItemStack to check
   */
  private static void checkItemForMaxUnbreaking(ItemStack item) {
    // Early skip if no enchantments
    if (!item.isEnchanted()) {
      // Unenchanted items lose any Unbreakable component, including one set by other means.
      removeUnbreakableItem(item);
      return;
    }

    // Get the original maximum level of Unbreaking (Vanilla cap if unknown)
    int max_unbreaking_level = originalMaxLevels.getOrDefault(Enchantments.UNBREAKING.location(), 3);

    // Check if enabled
    if (Config.unbreakable_enabled) {
      // Check item
      for (Object2IntMap.Entry<Holder<Enchantment>> enchantment : item.getEnchantments().entrySet()) {
        // Unbreakable needs the level to reach both the original maximum and the current, possibly
        // configured, maximum; a configured maximum below the original never qualifies.
        if (enchantment.getKey().is(Enchantments.UNBREAKING)) { // Find unbreaking entry
          // Check if level is bigger or equal to the original max level and equal to
          // the current max level
          if (enchantment.getIntValue() >= max_unbreaking_level &&
              enchantment.getIntValue() == enchantment.getKey().get().getMaxLevel()) {
            // unbreakable item
            applyUnbreakableItem(item);
            // Returns early so the removal below only runs when no qualifying Unbreaking entry
            // exists.
            return;
          }
        }
      }
    }

    // Remove Unbreakable component if present and not applicable
    removeUnbreakableItem(item);

  }

  // Unbreakable for item
  private static Unbreakable unbreakable_no_tt = new Unbreakable(false);

  /**
   * Util methods to manage the tag better
   */

  private static void applyUnbreakableItem(ItemStack item) {
    // Checked first so an existing component, with its tooltip flag, is left unchanged.
    if (!item.has(DataComponents.UNBREAKABLE)) {
      item.set(DataComponents.UNBREAKABLE, unbreakable_no_tt);
    }
  }

  private static void removeUnbreakableItem(ItemStack item) {
    if (item.has(DataComponents.UNBREAKABLE)) {
      item.remove(DataComponents.UNBREAKABLE);
    }
  }

}
