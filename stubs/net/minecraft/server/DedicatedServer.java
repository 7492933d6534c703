// Stand-in for Minecraft's dedicated server: loads the mod and plays one short session.
package net.minecraft.server;

import com.solrovex.higher_enchantments.*;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

public class DedicatedServer {

  public final Registry<Enchantment> enchantments = new Registry<>();
  public final Player player = new Player(new RegistryAccess(Map.of(Registries.ENCHANTMENT, enchantments)), new AbstractContainerMenu() {
  });

  // A new game in gameDir on a new event bus, with the mod and a few vanilla enchantments
  public DedicatedServer(Path gameDir) {
    FMLPaths.gameDir = gameDir;
    // Each server replaces the game bus, which Forge keeps final for a whole run, so earlier
    // servers' handlers are dropped.
    MinecraftForge.EVENT_BUS = new EventBus();
    FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(higherEnchantments.MODID, new EventBus());
    context.modEventBus().register(Config.class);
    new higherEnchantments(context);
    // Only these five enchantments are registered, where the game registers every vanilla one from
    // its data.
    for (String vanilla : "unbreaking=3 mending=1 sharpness=5 efficiency=5 protection=4".split(" ")) {
      String[] idAndLevel = vanilla.split("=");
      enchantments.register(key(idAndLevel[0]), new Enchantment(new Component("enchantment.minecraft." + idAndLevel[0]),
          new Enchantment.EnchantmentDefinition(Integer.parseInt(idAndLevel[1]))));
    }
  }

  private static ResourceKey<Enchantment> key(String id) {
    return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(id));
  }

  // Puts an item into the player's menu, its enchantments written id=level, comma-separated
  public ItemStack give(String enchantmentLevels) {
    Object2IntLinkedOpenHashMap<Holder<Enchantment>> levels = new Object2IntLinkedOpenHashMap<>();
    for (String entry : enchantmentLevels.split(",")) {
      String[] idAndLevel = entry.split("=");
      levels.put(enchantments.getHolderOrThrow(key(idAndLevel[0])), Integer.parseInt(idAndLevel[1]));
    }
    ItemStack item = new ItemStack();
    item.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(levels));
    player.containerMenu().slots.add(new Slot(item));
    return item;
  }

  public void login() {
    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
  }

  public void showTooltip(ItemStack item) {
    MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(item, player));
  }

  public void closeMenu() {
    MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(player, player.containerMenu()));
  }

  public void stop() {
    MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent());
  }

  // A login, the maximum levels, then one item per argument, their tooltips and the menu closed
  public static void main(String[] args) {
    DedicatedServer server = new DedicatedServer(Path.of("").toAbsolutePath());
    server.login();
    for (Enchantment enchantment : server.enchantments) {
      System.out.println(server.enchantments.getKey(enchantment) + " max level " + enchantment.getMaxLevel());
    }
    for (String arg : args) {
      server.showTooltip(server.give(arg));
    }
    server.print("tooltips shown", args);
    server.closeMenu();
    server.print("menu closed", args);
    server.stop();
  }

  private void print(String step, String[] items) {
    for (int i = 0; i < items.length; i++) {
      System.out.println(step + ", " + items[i] + " unbreakable: " + player.containerMenu().slots.get(i).getItem().has(DataComponents.UNBREAKABLE));
    }
  }
}
