// Stand-in for Minecraft's Advancement: its criteria and display, read from the advancement JSON.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

public record Advancement(List<String> criteria, @Nullable Component title, @Nullable Component description) {
    public static Advancement fromJson(JsonObject json) {
        JsonObject display = json.has("display") ? json.getAsJsonObject("display") : null;
        return new Advancement(List.copyOf(json.getAsJsonObject("criteria").keySet()),
                display == null ? null : text(display.getAsJsonObject("title")),
                display == null ? null : text(display.getAsJsonObject("description")));
    }

    /**
     * Only translate or text is read; styling and extra parts are dropped, unlike Minecraft's
     * component parsing.
     */
    private static Component text(JsonObject json) {
        return json.has("translate") ? Component.translatable(json.get("translate").getAsString())
                : Component.literal(json.get("text").getAsString());
    }
}
