/*
 * Registers the block entity type that pairs TrainerSpawnerBlockEntity's constructor with the
 * trainer spawner block.
 */
package com.elletia.pixelgobattletower.registry;

import com.elletia.pixelgobattletower.block.TrainerSpawnerBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> REGISTRY =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "pixelgobattletower");

    /**
     * ModBlocks.TRAINER_SPAWNER.get() runs inside the lazy supplier, so blocks must already be
     * registered when this type is built; build(null) supplies no data-fixer type.
     */
    public static final Supplier<BlockEntityType<TrainerSpawnerBlockEntity>> TRAINER_SPAWNER =
            REGISTRY.register("trainer_spawner", () ->
                    BlockEntityType.Builder.of(TrainerSpawnerBlockEntity::new,
                            ModBlocks.TRAINER_SPAWNER.get()).build(null));

    private ModBlockEntities() {
    }
}
