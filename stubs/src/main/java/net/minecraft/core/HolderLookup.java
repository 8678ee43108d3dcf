// Stand-in for Minecraft's HolderLookup: only what this mod uses.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
