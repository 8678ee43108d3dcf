// Stand-in for Minecraft's ComponentContents: only what this mod uses.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
