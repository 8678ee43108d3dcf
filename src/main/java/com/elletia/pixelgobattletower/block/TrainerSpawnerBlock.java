package com.elletia.pixelgobattletower.block;

import com.elletia.pixelgobattletower.registry.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Marks where a Trainer stands. It faces the way it was placed, and its block entity spawns the
 * Trainer on the first server tick.
 */
public class TrainerSpawnerBlock extends Block implements EntityBlock {

    /** The way the spawned Trainer faces. */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public TrainerSpawnerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    /** Faces back at the player who places it. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TrainerSpawnerBlockEntity(pos, state);
    }

    /** Only the server ticks, and only this block's own block entity. */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        if (level.isClientSide() || type != ModBlockEntities.TRAINER_SPAWNER.get()) {
            return null;
        }
        return (tickLevel, pos, tickState, blockEntity) -> TrainerSpawnerBlockEntity.serverTick(
                tickLevel, pos, tickState, (TrainerSpawnerBlockEntity) blockEntity);
    }
}
