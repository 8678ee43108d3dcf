package com.elletia.pixelgobattletower.tower;

import com.mojang.datafixers.util.Pair;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Finds where a generated battle tower actually stands, by asking the chunk
 * generator for the nearest Structure.
 */
public final class TowerLocator
{
    /** The search radius, in chunks either side of centre. */
    public static final int SEARCH_RADIUS = 100;

    private TowerLocator() {}

    /** The nearest generated {@code tower}, or null when none stands within reach. */
    @Nullable
    public static BlockPos find(ServerLevel level, BlockPos from, TowerType tower)
    {
        return find(level, from, tower.structureKey());
    }

    /**
     * The nearest Structure {@code key} worldgen has placed from {@code from},
     * per the generation settings in the level's registry.
     *
     * <p>{@code findNearestMapStructure} follows the same placement rules
     * worldgen used to lay the tower.
     */
    @Nullable
    public static BlockPos find(ServerLevel level, BlockPos from, ResourceKey<Structure> key)
    {
        Registry<Structure> registry = level.registryAccess().registryOrThrow(Registries.STRUCTURE);
        Holder.Reference<Structure> holder = registry.getHolder(key).orElse(null);
        // A key missing from the registry yields null rather than throwing, the same as when no
        // tower is found.
        if (holder == null) return null;

        // SEARCH_RADIUS is in chunks, so 100 reaches about 1600 blocks each way. The last argument
        // (skipKnownStructures) is false, so structures already found are still returned.
        Pair<BlockPos, Holder<Structure>> found = level.getChunkSource().getGenerator().findNearestMapStructure(level, HolderSet.direct(holder), from, SEARCH_RADIUS, false);
        return found == null ? null : found.getFirst();
    }
}
