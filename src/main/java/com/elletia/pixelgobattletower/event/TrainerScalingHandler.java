package com.elletia.pixelgobattletower.event;

import com.elletia.pixelgobattletower.PGBTConfig;
import com.elletia.pixelgobattletower.PixelGoBattleTower;
import com.elletia.pixelgobattletower.league.LeagueEntry;
import com.elletia.pixelgobattletower.registry.ModAttachments;
import com.elletia.pixelgobattletower.tower.Challenger;
import com.elletia.pixelgobattletower.tower.TowerNpcs;
import com.elletia.pixelgobattletower.tower.TowerProgress;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Scales the team of a Tower or League Trainer to the player who right-clicks them, before
 * Pixelmon handles the interaction. A locked Rival blocks the interaction instead.
 *
 * Non-Tower NPCs are left untouched.
 */
public final class TrainerScalingHandler {

    private TrainerScalingHandler() {
    }

    /**
     * Highest priority so the team is scaled before Pixelmon handles the click. Both interaction
     * events are handled, and scale runs for each one that fires.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onInteract(PlayerInteractEvent.EntityInteractSpecific event) {
        if (scale(event.getEntity(), event.getTarget(), event.getHand())) {
            // Only a locked Rival cancels the interaction.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        if (scale(event.getEntity(), event.getTarget(), event.getHand())) {
            event.setCanceled(true);
        }
    }

    /**
     * @return true when this interaction must be blocked (a locked Rival)
     */
    private static boolean scale(Player player, Entity target, InteractionHand hand) {
        // The off-hand is ignored, so one click is not handled twice per hand. Only server players
        // have progress to check.
        if (hand != InteractionHand.MAIN_HAND || !(player instanceof ServerPlayer serverPlayer)
                || !(target instanceof NPC npc)) {
            return false;
        }

        Challenger entry = TowerNpcs.challengerOf(npc);
        if (entry == null) {
            return false;
        }

        // The Rival can be locked until all Champions are beaten.
        if (entry instanceof LeagueEntry league && league.rival() && isLocked(serverPlayer)) {
            // Returning true makes the caller cancel the event.
            serverPlayer.sendSystemMessage(Component.translatable("pixelgobattletower.league.rival.locked")
                    .withStyle(ChatFormatting.RED));

            return true;
        }

        // A failed scaling is logged; the interaction still goes ahead.
        try {
            // The returned level is the one shown to the player.
            int level = TowerNpcs.scaleTo(npc, entry, serverPlayer);

            if (PGBTConfig.ANNOUNCE_SCALING.get()) {
                // The true flag shows the message on the action bar instead of in chat.
                serverPlayer.displayClientMessage(
                        Component.translatable("pixelgobattletower.trainer.scaled",
                                entry.displayName(),
                                Component.literal(String.valueOf(level)).withStyle(ChatFormatting.YELLOW))
                                .withStyle(ChatFormatting.GRAY),
                        true);
            }
        } catch (Exception ex) {
            // Any exception is caught, so the click still reaches Pixelmon with whatever team the
            // NPC has.
            PixelGoBattleTower.LOGGER.error("Failed to scale Trainer {}", entry.key(), ex);
        }

        return false;
    }

    /**
     * Whether the Rival is still locked for this player.
     */
    private static boolean isLocked(ServerPlayer player) {
        // With the option off, the Rival is never locked.
        if (!PGBTConfig.RIVAL_NEEDS_ALL_CHAMPIONS.get()) {
            return false;
        }

        TowerProgress progress = player.getData(ModAttachments.TOWER_PROGRESS.get());
        return !progress.allChampionsDefeated();
    }
}
