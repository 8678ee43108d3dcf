// Stand-in for Minecraft's ChunkGenerator: answers from the structures the level recorded as generated.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ChunkGenerator {
    private record Placed(Structure structure, BlockPos pos) {
    }

    private final List<Placed> placed = new ArrayList<>();

    public void recordStructure(Structure structure, BlockPos pos) {
        placed.add(new Placed(structure, pos));
    }

    /** The nearest recorded structure of {@code structures} within {@code radius} chunks of {@code from}. */
    @Nullable
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures,
            BlockPos from, int radius, boolean skipKnownStructures) {
        // Only structures given to recordStructure are found and skipKnownStructures is ignored,
        // while Minecraft searches its structure placements.
        Pair<BlockPos, Holder<Structure>> best = null;
        double bestDist = Double.MAX_VALUE;
        for (Holder<Structure> holder : structures.contents()) {
            for (Placed p : placed) {
                int chunkDx = Math.abs((p.pos().getX() >> 4) - (from.getX() >> 4));
                int chunkDz = Math.abs((p.pos().getZ() >> 4) - (from.getZ() >> 4));
                double dist = p.pos().distSqr(from);
                if (p.structure() == holder.value() && chunkDx <= radius && chunkDz <= radius && dist < bestDist) {
                    best = Pair.of(p.pos(), holder);
                    bestDist = dist;
                }
            }
        }
        return best;
    }
}
