package com.solrovex.higher_enchantments.mixins;

import com.solrovex.higher_enchantments.Config;
import com.solrovex.higher_enchantments.EnchantmentList;
import com.solrovex.higher_enchantments.higherEnchantments;

import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Enchantment.class)
public class Enchantments {

    private Enchantment self() {
        return (Enchantment) (Object) this;
    }

    /**
     * If the mod is enabled, do the injections
     * 
     * @param info callback holding the max level to return
     */
    @Inject(method = "getMaxLevel", at = @At("RETURN"), cancellable = true)
    private void getMaxLevel(CallbackInfoReturnable<Integer> info) {
        // Script, not used if not-enabled
        if (Config.mod_enabled && higherEnchantments.RA != RegistryAccess.EMPTY) {

            // Look for its ResourceLocation
            ResourceLocation id = null;
            // Scans every registered enchantment on each getMaxLevel call; skipped before the first
            // login, while RA is EMPTY.
            for (Map.Entry<ResourceKey<Enchantment>, Enchantment> key : higherEnchantments.RA
                    .lookupOrThrow(Registries.ENCHANTMENT).entrySet()
            ) {
                // Check for same enchantment, as MC doesn't have compare functions for Enchantment. Compare
                // descriptions
                if (self().description().equals(key.getValue().description())) { // WARN: May be duplicates
                    id = key.getKey().location();
                    break;
                }
            }

            // Check if was found
            if (id != null) {
                int maxLevel = EnchantmentList.getValue(id);

                if (maxLevel != -1) {
                    // Replaces the value only for listed ids; others keep the value getMaxLevel
                    // returned.
                    info.setReturnValue(maxLevel);
                    return;
                }
            }

        }
    }

}
