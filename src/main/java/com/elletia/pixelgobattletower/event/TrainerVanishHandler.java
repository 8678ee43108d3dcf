package com.elletia.pixelgobattletower.event;

import com.elletia.pixelgobattletower.PGBTConfig;
import com.elletia.pixelgobattletower.PixelGoBattleTower;
import com.elletia.pixelgobattletower.tower.Challenger;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Makes beaten Trainers leave after a configurable delay in server ticks.
 */
public final class TrainerVanishHandler {

    /**
     * @param npc      the Trainer to remove
     * @param entry    what they are, for the debug log
     * @param dueTick  the server tick at which they leave
     */
    private record Pending(NPC npc, Challenger entry, long dueTick) {
    }

    /**
     * Holds queued Trainers until they vanish or are removed. Cleared when the server stops.
     */
    private static final List<Pending> PENDING = new ArrayList<>();

    private TrainerVanishHandler() {
    }

    /**
     * Queues {@code npc} to be removed after the configured delay.
     */
    public static void queue(NPC npc, Challenger entry, long tickCount) {
        if (!PGBTConfig.VANISH_ON_DEFEAT.get() || npc == null || npc.isRemoved()) {
            return;
        }

        // Each Trainer is queued only once.
        for (Pending pending : PENDING) {
            // Compared by identity, so this means the same entity object.
            if (pending.npc() == npc) {
                return;
            }
        }

        // A delay of 0 leaves on the next server tick.
        PENDING.add(new Pending(npc, entry, tickCount + PGBTConfig.VANISH_DELAY_TICKS.get()));
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (PENDING.isEmpty()) {
            return;
        }

        long tick = event.getServer().getTickCount();

        Iterator<Pending> iterator = PENDING.iterator();
        while (iterator.hasNext()) {
            Pending pending = iterator.next();

            // Checked before the due tick, so removed NPCs are dropped early.
            if (pending.npc().isRemoved()) {
                // Already gone for some other reason: drop the reference.
                iterator.remove();
                continue;
            }

            if (tick < pending.dueTick()) {
                continue;
            }

            // Removed before vanishing, so an entry can never fire twice.
            iterator.remove();
            vanish(pending.npc(), pending.entry());
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // The entities belong to the server that just shut down; firing their timers after the next
        // server has started would discard entities that no longer exist.
        PENDING.clear();
    }

    private static void vanish(NPC npc, Challenger entry) {
        // The effects need a server level. The discard happens either way.
        if (npc.level() instanceof ServerLevel level) {
            // The removal itself is instant; the particles and sound make it visible.
            level.sendParticles(ParticleTypes.POOF,
                    npc.getX(), npc.getY() + 1.0D, npc.getZ(),
                    30, 0.35D, 0.6D, 0.35D, 0.02D);

            level.playSound(null, npc.blockPosition(), SoundEvents.ENDERMAN_TELEPORT,
                    SoundSource.NEUTRAL, 0.7F, 1.2F);
        }

        npc.discard();

        PixelGoBattleTower.LOGGER.debug("Trainer {} vanished after being defeated.", entry.key());
    }
}
