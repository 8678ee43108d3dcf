// Stand-in for Minecraft's ServerChunkCache: only what this mod uses.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    private final ChunkGenerator generator = new ChunkGenerator();

    public ChunkGenerator getGenerator() {
        return generator;
    }
}
