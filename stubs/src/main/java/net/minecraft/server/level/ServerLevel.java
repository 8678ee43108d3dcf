// Stand-in for Minecraft's ServerLevel: entities, block entities ticked through their block's ticker, structures.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    public record SentParticles(SimpleParticleType type, double x, double y, double z, int count) {
    }

    public final List<SentParticles> sentParticles = new ArrayList<>();
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    /** Host side: world generation placed {@code key} at {@code pos}, which also enters it in the registry. */
    public void recordStructure(ResourceKey<Structure> key, BlockPos pos) {
        var registry = registryAccess().getOrCreate(Registries.STRUCTURE);
        Structure structure = registry.get(key);
        if (structure == null) {
            structure = registry.register(key.location(), new Structure());
        }
        chunkSource.getGenerator().recordStructure(structure, pos);
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getAllEntities().stream().filter(type::isInstance).filter(e -> box.contains(e.position())).map(type::cast).toList();
    }

    /**
     * The call is only recorded, without spread or speed, and count is returned; Minecraft returns
     * how many players the particles were sent to.
     */
    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(type, x, y, z, count));
        return count;
    }

    /**
     * Only block entities are ticked here; Minecraft's level tick also ticks the entities added to
     * it.
     */
    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            if (blockEntity.isRemoved() || !(state.getBlock() instanceof EntityBlock block)) {
                continue;
            }
            tick(block.getTicker(this, state, blockEntity.getType()), blockEntity);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(BlockEntityTicker<T> ticker, BlockEntity blockEntity) {
        if (ticker != null) {
            ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), (T) blockEntity);
        }
    }
}
