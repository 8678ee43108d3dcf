// Stand-in for Minecraft's ChatFormatting: only what this mod uses.
package net.minecraft;

import javax.annotation.Nullable;

public enum ChatFormatting {
    DARK_AQUA(0x00AAAA), GOLD(0xFFAA00), GRAY(0xAAAAAA), DARK_GRAY(0x555555), GREEN(0x55FF55), AQUA(0x55FFFF),
    RED(0xFF5555), LIGHT_PURPLE(0xFF55FF), YELLOW(0xFFFF55), BOLD(null), ITALIC(null);

    @Nullable
    private final Integer color;

    ChatFormatting(@Nullable Integer color) {
        this.color = color;
    }

    @Nullable
    public Integer getColor() {
        return color;
    }
}
