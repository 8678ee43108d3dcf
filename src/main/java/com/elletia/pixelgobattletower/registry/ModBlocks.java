/*
 * Registers the trainer spawner block in a deferred block register; the block entity registry
 * reaches it through the TRAINER_SPAWNER supplier.
 */
package com.elletia.pixelgobattletower.registry;

import com.elletia.pixelgobattletower.block.TrainerSpawnerBlock;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    public static final DeferredRegister.Blocks REGISTRY =
            DeferredRegister.createBlocks("pixelgobattletower");

    /**
     * The trainer spawner block: unbreakable (hardness -1), blast-proof,
     * without a loot table, with metal sounds and no occlusion.
     */
    public static final Supplier<Block> TRAINER_SPAWNER = REGISTRY.register("trainer_spawner",
            () -> new TrainerSpawnerBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(-1.0F, 3_600_000.0F)
                    .noLootTable()
                    .sound(SoundType.METAL)
                    .noOcclusion()));

    private ModBlocks() {
    }
}
