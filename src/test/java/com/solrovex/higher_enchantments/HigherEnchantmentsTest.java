package com.solrovex.higher_enchantments;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.DedicatedServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class HigherEnchantmentsTest {

  /**
   * This is the list file's outer object and the opening of its only inner object. start appends
   * the entries and the two closing braces, and the expected strings are built on it as well.
   */
  static final String LIST = "{\"Enchantment list (loaded each overworld load, edit only the numbers)\":{";

  @TempDir
  Path dir;
  DedicatedServer server;

  // Writes the config and the list file where given, starts the server and logs the player in
  void start(String config, String levels) throws Exception {
    // Files.writeString does not create missing folders, so config must exist before either file
    // is written.
    Files.createDirectories(dir.resolve("config"));
    if (config != null) {
      Files.writeString(dir.resolve("config/higher_enchantments-common.toml"), config);
    }
    // levels goes between the inner opening brace and the closing braces, so it can also close
    // that object and open another. For example, "minecraft:unbreaking":5 gives {"Enchantment list
    // ...":{"minecraft:unbreaking":5}}.
    if (levels != null) {
      Files.writeString(listFile(), LIST + levels + "}}");
    }
    server = new DedicatedServer(dir);
    server.login();
  }

  Path listFile() {
    return dir.resolve("config/higher_enchantments-enchantment-list.json");
  }

  /**
   * Removes each newline with the spaces after it, then the space after each colon, so a
   * pretty-printed file matches the one-line strings below; {\n  "a": 1\n} becomes {"a":1}.
   */
  String list() throws Exception {
    return Files.readString(listFile()).replaceAll("\n *", "").replace(": ", ":");
  }

  int maxLevel(String id) {
    // Gives an item with the enchantment at level 1 and reads the max level of the Enchantment its
    // holder wraps. The item stays in the menu, and an unregistered id makes give throw.
    return server.give(id + "=1").getEnchantments().entrySet().iterator().next().getKey().get().getMaxLevel();
  }

  // Whether an item with these enchantments, or none, keeps an Unbreakable component once its tooltip shows
  boolean keepsUnbreakable(String enchantments) {
    ItemStack item = enchantments == null ? new ItemStack() : server.give(enchantments);
    // The component is set by hand before the event, so a false result means tooltip handling
    // removed it.
    item.set(DataComponents.UNBREAKABLE, new Unbreakable(true));
    server.showTooltip(item);
    return item.has(DataComponents.UNBREAKABLE);
  }

  @AfterEach
  void stop() {
    server.stop();
  }

  @Test
  void configIsReadAndCompletedWithDefaults() throws Exception {
    start("[\"Unbreakable items\"]\nenable_unbreakable = false\n", null);
    assertTrue(Files.readString(dir.resolve("config/higher_enchantments-common.toml")).contains("#Whether to enable the mod or not\n\tenable_mod = true"));
    assertTrue(Config.mod_enabled);
    assertEquals("higher_enchantments-enchantment-list.json", Config.enchantment_list);
    // Both sides must be false. The flag reads false, and with it off even an unbreaking 3 item,
    // at its maximum, loses a hand-set component when its tooltip shows.
    assertFalse(Config.unbreakable_enabled || keepsUnbreakable("unbreaking=3"));
  }

  @Test
  void firstLoginListsLevelsAboveOne() throws Exception {
    start(null, null);
    // Of the five registered enchantments, only mending has max level 1 and is left out. The
    // string also fixes a key order that differs from registration order.
    assertEquals(LIST + "\"minecraft:efficiency\":5,\"minecraft:sharpness\":5,\"minecraft:protection\":4,\"minecraft:unbreaking\":3}}", list());
  }

  @Test
  void listIsClampedCompletedAndRewrittenAlone() throws Exception {
    start(null, "\"minecraft:unbreaking\":0,\"minecraft:sharpness\":80,\"minecraft:efficiency\":7},\"other\":{");
    // Traced: unbreaking 0 rises to 1, sharpness 80 drops to 50, and efficiency 7 stays above its
    // vanilla 5. The missing protection is added at 4, and the second top-level object "other" is
    // dropped.
    assertEquals(LIST + "\"minecraft:efficiency\":7,\"minecraft:sharpness\":50,\"minecraft:protection\":4,\"minecraft:unbreaking\":1}}", list());
  }

  @Test
  void malformedListIsRewritten() throws Exception {
    // "Bad id" is not a valid resource location, so the file is expected to be replaced by the
    // default list, whose last entry is unbreaking 3.
    start(null, "\"Bad id\":2");
    assertTrue(list().endsWith("unbreaking\":3}}"));
  }

  @Test
  void listedLevelIsMaxLevel() throws Exception {
    start(null, "\"minecraft:unbreaking\":5");
    assertEquals(5, maxLevel("unbreaking"));
    assertEquals(1, maxLevel("mending"));
    assertFalse(keepsUnbreakable("unbreaking=3"));
    // setValue lowers the stored value to 2, yet an unbreaking 2 item is still expected to lose
    // the component in this session.
    EnchantmentList.setValue(ResourceLocation.parse("unbreaking"), 2);
    assertFalse(keepsUnbreakable("unbreaking=2"));
  }

  @Test
  void unbreakingAtMaximumMakesUnbreakable() throws Exception {
    start(null, null);
    ItemStack item = server.give("sharpness=5,unbreaking=3");
    server.closeMenu();
    assertTrue(item.has(DataComponents.UNBREAKABLE));
    server.showTooltip(item = server.give("unbreaking=3"));
    assertTrue(item.has(DataComponents.UNBREAKABLE));
    assertFalse(keepsUnbreakable("unbreaking=2") || keepsUnbreakable("sharpness=5") || keepsUnbreakable(null));
    // Posted straight to the bus with a null player, the event is expected to remove the component
    // even at the maximum.
    MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(item = server.give("unbreaking=3"), null));
    assertFalse(item.has(DataComponents.UNBREAKABLE));
  }

  @Test
  void stopRereadsListAtNextLogin() throws Exception {
    start(null, null);
    Files.writeString(listFile(), list().replace("unbreaking\":3", "unbreaking\":4"));
    server.login();
    assertEquals(3, maxLevel("unbreaking"));
    server.stop();
    // RA is set to RegistryAccess.EMPTY, which holds no registries. The max level should still be
    // 3 until the next login reads the 4 from the file.
    higherEnchantments.RA = RegistryAccess.EMPTY;
    assertEquals(3, maxLevel("unbreaking"));
    server.login();
    assertEquals(4, maxLevel("unbreaking"));
  }

  @Test
  void disabledModChangesNothing() throws Exception {
    start("[\"Mod status\"]\nenable_mod = false\n", "\"minecraft:unbreaking\":5");
    assertEquals(LIST + "\"minecraft:unbreaking\":5}}", list());
    assertEquals(3, maxLevel("unbreaking"));
    assertTrue(keepsUnbreakable("unbreaking=2"));
  }

  @Test
  void setValueClampsAndSaves() throws Exception {
    start(null, null);
    EnchantmentList.setValue(ResourceLocation.parse("sharpness"), 80);
    assertTrue(list().contains("\"minecraft:sharpness\":50"));
    assertEquals(50, EnchantmentList.getValue(ResourceLocation.parse("sharpness")));
  }
}
