/*
 * Block entity behind a Trainer spawner block. It stores one Trainer's key, saved to and loaded
 * from NBT under "Trainer". On its first server tick with a non-empty key, it looks the Trainer up
 * in TowerTrainers, asks TowerNpcs to spawn the NPC facing the block's direction, and then
 * replaces the block with air. The in-memory spawned flag lets the tick body run at most once per
 * block entity, and replacing the block ends the ticking altogether.
 */
package com.elletia.pixelgobattletower.block;

import com.elletia.pixelgobattletower.PixelGoBattleTower;
import com.elletia.pixelgobattletower.registry.ModBlockEntities;
import com.elletia.pixelgobattletower.tower.TowerNpcs;
import com.elletia.pixelgobattletower.tower.TowerTrainers;
import com.elletia.pixelgobattletower.tower.TrainerEntry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds which Trainer a spawner represents. On the first server tick we spawn
 * their NPC and remove the block, so a Trainer exists in the world exactly once.
 */
public class TrainerSpawnerBlockEntity extends BlockEntity {

    private static final String TAG_TRAINER = "Trainer";

    /**
     * Empty means no Trainer is set; the tick does nothing until setTrainerKey supplies a key.
     */
    private String trainerKey = "";
    /**
     * Not written to NBT; it only guards against a second spawn while this instance lives.
     */
    private boolean spawned;

    public TrainerSpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRAINER_SPAWNER.get(), pos, state);
    }

    public String getTrainerKey() {
        return trainerKey;
    }

    public void setTrainerKey(String key) {
        // Null is stored as empty, so the tick's isEmpty check never meets null; setChanged marks
        // the data for saving.
        this.trainerKey = key == null ? "" : key;
        setChanged();
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // getString yields an empty string when the tag is absent, so a spawner saved without a
        // key loads as inert.
        trainerKey = tag.getString(TAG_TRAINER);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putString(TAG_TRAINER, trainerKey);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state,
                                  TrainerSpawnerBlockEntity be) {
        // Runs only on the server, only once, and only after a key is set; client-side ticks stop
        // here.
        if (be.spawned || be.trainerKey.isEmpty() || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        // Set before the lookup so that an unknown key or a failed spawn is not retried on later
        // ticks.
        be.spawned = true;

        // Null means the key matches no Trainer; the spawner is then removed without spawning
        // anything.
        TrainerEntry entry = TowerTrainers.byKey(be.trainerKey);
        if (entry == null) {
            PixelGoBattleTower.LOGGER.warn(
                    "Trainer spawner at {} references unknown Trainer '{}'", pos, be.trainerKey);
            level.removeBlock(pos, false);
            return;
        }

        // Falls back to NORTH when the state has no FACING property; toYRot turns the direction
        // into the NPC's yaw, e.g. SOUTH gives 0 and NORTH gives 180.
        Direction facing = state.hasProperty(TrainerSpawnerBlock.FACING)
                ? state.getValue(TrainerSpawnerBlock.FACING)
                : Direction.NORTH;

        // A false result is only logged; the block is replaced with air either way, so a failed
        // spawn leaves nothing to retry.
        if (!TowerNpcs.spawn(serverLevel, entry, pos, facing.toYRot())) {
            PixelGoBattleTower.LOGGER.warn(
                    "Could not spawn Trainer '{}' at {} - is the datapack loaded?", entry.key(), pos);
        }

        // Remove the spawner so the Trainer is only spawned once.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }
}
