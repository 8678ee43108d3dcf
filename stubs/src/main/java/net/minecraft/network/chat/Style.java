// Stand-in for Minecraft's Style: only what this mod uses.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public record Style(@Nullable TextColor getColor, boolean isBold, boolean isItalic, boolean isUnderlined,
                    @Nullable ClickEvent getClickEvent, @Nullable HoverEvent getHoverEvent) {
    public static final Style EMPTY = new Style(null, false, false, false, null, null);

    public Style withColor(TextColor color) {
        return new Style(color, isBold, isItalic, isUnderlined, getClickEvent, getHoverEvent);
    }

    public Style withColor(ChatFormatting format) {
        return withColor(TextColor.fromRgb(format.getColor()));
    }

    public Style withBold(boolean bold) {
        return new Style(getColor, bold, isItalic, isUnderlined, getClickEvent, getHoverEvent);
    }

    public Style withItalic(boolean italic) {
        return new Style(getColor, isBold, italic, isUnderlined, getClickEvent, getHoverEvent);
    }

    public Style withUnderlined(boolean underlined) {
        return new Style(getColor, isBold, isItalic, underlined, getClickEvent, getHoverEvent);
    }

    public Style withClickEvent(ClickEvent event) {
        return new Style(getColor, isBold, isItalic, isUnderlined, event, getHoverEvent);
    }

    public Style withHoverEvent(HoverEvent event) {
        return new Style(getColor, isBold, isItalic, isUnderlined, getClickEvent, event);
    }

    public Style applyFormat(ChatFormatting format) {
        return switch (format) {
            case BOLD -> withBold(true);
            case ITALIC -> withItalic(true);
            default -> withColor(format);
        };
    }
}
