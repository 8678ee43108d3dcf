// Stand-in for Pixelmon's PixelmonRegistry: only what this mod uses.
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.npc.NPCPreset;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class PixelmonRegistry {
    public static final ResourceKey<Registry<NPCPreset>> NPC_PRESET_REGISTRY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("pixelmon", "npc/preset"));

    private PixelmonRegistry() {
    }
}
