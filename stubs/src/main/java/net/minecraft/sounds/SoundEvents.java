// Stand-in for Minecraft's SoundEvents: only what this mod uses.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = sound("block.amethyst_block.chime");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = sound("ui.toast.challenge_complete");
    public static final SoundEvent ENDERMAN_TELEPORT = sound("entity.enderman.teleport");

    private SoundEvents() {
    }

    private static SoundEvent sound(String path) {
        return new SoundEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
