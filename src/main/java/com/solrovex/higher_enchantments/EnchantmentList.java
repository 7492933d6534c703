/*
 * Keeps the configured maximum level for each enchantment id, in sync with a pretty-printed JSON
 * file in the Forge config directory, nested under one fixed top-level key. loadList must run
 * first: it resolves the path, clears the map, then either creates an empty file or reads, clamps
 * and rewrites the entries. setValue and addEntry clamp and rewrite the whole file at once;
 * getValue returns -1 for ids with no entry.
 */
package com.solrovex.higher_enchantments;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

public class EnchantmentList {

    /**
     * Only entries under this exact key are read; a file lacking it loads nothing and is then
     * rewritten holding just an empty list.
     */
    private static final String list_name = "Enchantment list (loaded each overworld load, edit only the numbers)";
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Null until loadList runs, and saveList writes to it, so saving depends on that call.
     */
    private static File LIST_FILE;

    // Configured max level per enchantment
    public static Map<ResourceLocation, Integer> newMaxLevels = new ConcurrentHashMap<>();

    // Load and re-save the list
    public static void loadList() {
        LIST_FILE = FMLPaths.CONFIGDIR.get().resolve(Config.enchantment_list).toFile();

        // Clear all entries, so a missing file is created empty rather than with the last load's levels
        newMaxLevels.clear();

        if (!LIST_FILE.exists()) {
            createConfigFile();
            return;
        }

        try (FileReader reader = new FileReader(LIST_FILE)) {
            Type type = new TypeToken<Map<String, Map<String, Integer>>>() {
            }.getType();
            // Gson yields null for an empty file, which the null check below treats as having no
            // entries.
            Map<String, Map<String, Integer>> root = GSON.fromJson(reader, type);

            if (root != null && root.containsKey(list_name)) {
                Map<String, Integer> data = root.get(list_name);
                for (Map.Entry<String, Integer> entry : data.entrySet()) {
                    // A malformed key makes ResourceLocation.parse throw; the catch below logs it.
                    newMaxLevels.put(ResourceLocation.parse(entry.getKey()), cap(entry.getValue()));
                }
            }

            // Rewrites the file so clamped values replace hand edits; for example, a stored 0 is
            // saved back as 1.
            saveList(); // save the list

        } catch (IOException | RuntimeException e) {
            // On a read error the entries parsed so far stay in the map, and the file is not
            // rewritten.
            LOGGER.error("Failed to load the file {}: {}", Config.enchantment_list, e.getMessage());
            e.printStackTrace();
        }

    }

    public static void saveList() {
        try (FileWriter writer = new FileWriter(LIST_FILE)) {
            GSON.toJson(Map.of(list_name, newMaxLevels), writer);
        } catch (IOException e) {
            LOGGER.error("Failed to save the file {}: {}", Config.enchantment_list, e.getMessage());
            e.printStackTrace();
        }
    }

    // Getter method for Mixin.
    public static int getValue(ResourceLocation key) {
        // -1 marks an id with no entry; the getMaxLevel injection then keeps the vanilla result.
        return newMaxLevels.getOrDefault(key, -1);
    }

    public static void setValue(ResourceLocation key, int value) {
        newMaxLevels.put(key, cap(value));
        saveList();
    }

    public static void addEntry(ResourceLocation key, int value) {
        newMaxLevels.put(key, cap(value));
        saveList();
    }

    // Util method
    private static int cap(int val) {
        // Correct possible manual edits of the config
        int result = val > 0 ? val : 1;
        // Clamps into 1..ENCHANTMENT_MAX_LEVEL: cap(-5) and cap(0) give 1, cap(7) gives 7, and
        // cap(80) gives 50.
        result = result > higherEnchantments.ENCHANTMENT_MAX_LEVEL ? higherEnchantments.ENCHANTMENT_MAX_LEVEL : result;

        return result;
    }

    private static void createConfigFile() {
        try {
            if (LIST_FILE.getParentFile() != null) {
                LIST_FILE.getParentFile().mkdirs();
            }
            LIST_FILE.createNewFile();

            // Writes the key with an empty list, so the next load finds the key and reads no
            // entries.
            saveList();
        } catch (IOException e) {
            LOGGER.error("Failed to create the file {}: {}", Config.enchantment_list, e.getMessage());
            e.printStackTrace();
        }
    }

}
