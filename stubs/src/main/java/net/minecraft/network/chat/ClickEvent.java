// Stand-in for Minecraft's ClickEvent: only what this mod uses.
package net.minecraft.network.chat;

public record ClickEvent(Action getAction, String getValue) {
    public enum Action {
        SUGGEST_COMMAND
    }
}
