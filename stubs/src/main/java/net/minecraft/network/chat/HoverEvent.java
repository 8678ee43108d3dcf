// Stand-in for Minecraft's HoverEvent: only what this mod uses.
package net.minecraft.network.chat;

public record HoverEvent(Action<?> getAction, Object getValue) {
    public record Action<T>(String name) {
        public static final Action<Component> SHOW_TEXT = new Action<>("show_text");
    }
}
