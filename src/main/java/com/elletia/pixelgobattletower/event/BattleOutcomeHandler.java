/*
 * Handles the end of a Pixelmon battle by finding the NPC participant that TowerNpcs maps to a
 * Challenger, then rewarding each server player who won. Tower wins go through award, which hands
 * off to completeTower once a tower's count reaches TRAINERS_PER_TOWER. League wins go through
 * awardLeague, which sends the Rival to beatRival. Each step reads the player's TowerProgress
 * attachment, changes it and writes it back with setData, and the boolean results of the mark
 * methods gate the once-only rewards. A beaten Trainer is then queued with TrainerVanishHandler at
 * the current server tick.
 */
package com.elletia.pixelgobattletower.event;

import com.elletia.pixelgobattletower.PGBTConfig;
import com.elletia.pixelgobattletower.PixelGoBattleTower;
import com.elletia.pixelgobattletower.league.LeagueEntry;
import com.elletia.pixelgobattletower.league.LeagueTrainers;
import com.elletia.pixelgobattletower.registry.ModAttachments;
import com.elletia.pixelgobattletower.registry.ModItems;
import com.elletia.pixelgobattletower.tower.Challenger;
import com.elletia.pixelgobattletower.tower.TowerNpcs;
import com.elletia.pixelgobattletower.tower.TowerProgress;
import com.elletia.pixelgobattletower.tower.TowerTrainers;
import com.elletia.pixelgobattletower.tower.TowerType;
import com.elletia.pixelgobattletower.tower.TrainerEntry;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;

/**
 * Awards progress, advancements and rewards to players who win a battle against a Tower Trainer,
 * a League Champion or the Rival.
 */
public final class BattleOutcomeHandler {

    private BattleOutcomeHandler() {
    }

    @SubscribeEvent
    public static void onBattleEnd(BattleEndEvent event) {
        if (event.isAbnormal()) {
            // No clean result: nothing is awarded.
            return;
        }

        // Which side of this battle is a Tower Trainer?
        Challenger entry = null;
        // The trainer is set only together with the entry, so once the entry is non-null below,
        // the trainer is non-null as well, which the vanish call relies on.
        NPC trainer = null;

        // Only the first participant that maps to a Challenger is used; the loop stops there.
        for (BattleParticipant participant : event.getResults().keySet()) {
            Entity entity = participant.getEntity();
            if (!(entity instanceof NPC npc)) {
                continue;
            }

            Challenger found = TowerNpcs.challengerOf(npc);
            if (found != null) {
                entry = found;
                trainer = npc;
                break;
            }
        }

        if (entry == null) {
            return;
        }

        // Who wins the battle?
        boolean beaten = false;

        // Each winning player is rewarded separately, and beaten becomes true as soon as any one
        // of them wins.
        for (Player player : event.getPlayers()) {
            if (!(player instanceof ServerPlayer serverPlayer)) {
                continue;
            }

            if (event.getOutcome().isVictory(serverPlayer)) {
                beaten = true;

                if (entry instanceof TrainerEntry tower) {
                    award(serverPlayer, tower);
                } else if (entry instanceof LeagueEntry league) {
                    awardLeague(serverPlayer, league);
                }
            }
        }

        // A beaten Trainer leaves after the configured delay.
        if (beaten && trainer.getServer() != null) {
            TrainerVanishHandler.queue(trainer, entry, trainer.getServer().getTickCount());
        }
    }

    private static void award(ServerPlayer player, TrainerEntry entry) {
        TowerProgress progress = player.getData(ModAttachments.TOWER_PROGRESS.get());
        TowerType tower = entry.towerType();

        // The defeat is written back at once, so it is stored even when no message or completion
        // follows.
        boolean firstTime = progress.markDefeated(entry);
        player.setData(ModAttachments.TOWER_PROGRESS.get(), progress);
        // The count is read after markDefeated, so it already includes this Trainer.
        int count = progress.countFor(tower);

        if (firstTime) {
            grant(player, "root");
            grant(player, tower.id() + "_enter");

            if (PGBTConfig.ANNOUNCE_PROGRESS.get()) {
                player.sendSystemMessage(
                        Component.translatable("pixelgobattletower.trainer.defeated",
                                entry.displayName(),
                                Component.literal(String.valueOf(count)).withStyle(ChatFormatting.GREEN),
                                tower.displayName()));
            }
        }

        // 28 beaten Trainers complete a tower; the completion is only handled once.
        if (count >= TowerTrainers.TRAINERS_PER_TOWER && progress.markTowerCompleted(tower)) {
            // A second write is needed because markTowerCompleted changed the progress after the
            // first setData. The completion check also runs on repeat wins, but markTowerCompleted
            // returns true only the first time, so completion is handled once.
            player.setData(ModAttachments.TOWER_PROGRESS.get(), progress);
            completeTower(player, progress, tower);
        }
    }

    private static void completeTower(ServerPlayer player, TowerProgress progress, TowerType tower) {
        grant(player, tower.id() + "_clear");

        player.sendSystemMessage(Component.translatable("pixelgobattletower.tower.completed",
                tower.displayName()).withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));

        player.level().playSound(null, player.blockPosition(),
                SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.PLAYERS, 1.0F, 1.0F);

        if (PGBTConfig.GIVE_TROPHIES.get()) {
            give(player, new ItemStack(ModItems.trophy(tower).get()));
        }

        // This is checked after the current tower has been marked complete, so finishing the last
        // remaining tower triggers the broadcast.
        if (progress.allTowersComplete()) {
            grant(player, "all_towers");

            // The message goes to every player on the server, not just the winner.
            player.server.getPlayerList().broadcastSystemMessage(
                    Component.translatable("pixelgobattletower.tower.all_completed")
                            .withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD), false);
        }
    }

    private static void awardLeague(ServerPlayer player, LeagueEntry entry) {
        TowerProgress progress = player.getData(ModAttachments.TOWER_PROGRESS.get());

        // Rival wins are also recorded here before the branch below.
        boolean firstTime = progress.markDefeated(entry);
        player.setData(ModAttachments.TOWER_PROGRESS.get(), progress);

        // The Rival branch runs before the firstTime check, so repeat Rival wins still reach
        // beatRival, which has its own once-only milestone.
        if (entry.rival()) {
            beatRival(player, progress);
            return;
        }

        if (!firstTime) {
            // Only the first win against a Champion counts.
            return;
        }

        grant(player, "league_enter");

        // The count is read after marking, so it already includes this Champion.
        int count = progress.championsDefeated();

        if (PGBTConfig.ANNOUNCE_PROGRESS.get()) {
            player.sendSystemMessage(
                    Component.translatable("pixelgobattletower.league.champion.defeated",
                            entry.displayName(),
                            Component.literal(String.valueOf(count)).withStyle(ChatFormatting.GREEN)));
        }

        // The reward is formatted with grouping separators in the default locale; for example,
        // 10000 shows as 10,000 in an English locale.
        if (PGBTConfig.ANNOUNCE_LEAGUE_REWARD.get()) {
            player.sendSystemMessage(Component.translatable(
                    "pixelgobattletower.league.champion.money",
                    Component.literal(String.format("%,d", LeagueTrainers.CHAMPION_REWARD))
                            .withStyle(ChatFormatting.GOLD)).withStyle(ChatFormatting.YELLOW));
        }

        // All 12 Champions beaten; the milestone is only handled once.
        if (count >= LeagueTrainers.CHAMPIONS
                && progress.markLeagueMilestone("champions")) {
            // The write-back stores the milestone mark that was just set.
            player.setData(ModAttachments.TOWER_PROGRESS.get(), progress);
            // The League is cleared only once the Rival has fallen as well.
            if (progress.hasBeatenRival()) {
                // league_clear can be reached from either order: here when the Rival fell first,
                // or in beatRival when the Champions were all beaten first.
                grant(player, "league_clear");
            }

            player.sendSystemMessage(Component.translatable("pixelgobattletower.league.all_champions")
                    .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));

            player.level().playSound(null, player.blockPosition(),
                    SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    private static void beatRival(ServerPlayer player, TowerProgress progress) {
        // The rival milestone can be marked only once, so later Rival wins return here with no
        // advancement, broadcast or trophy.
        if (!progress.markLeagueMilestone("rival")) {
            return;
        }

        player.setData(ModAttachments.TOWER_PROGRESS.get(), progress);

        grant(player, "league_enter");
        grant(player, "league_rival");

        // With all Champions already beaten, the League is cleared as well.
        if (progress.allChampionsDefeated()) {
            grant(player, "league_clear");
        }

        player.server.getPlayerList().broadcastSystemMessage(
                Component.translatable("pixelgobattletower.league.rival.defeated")
                        .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), false);

        player.level().playSound(null, player.blockPosition(),
                SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.PLAYERS, 1.0F, 1.0F);

        if (PGBTConfig.GIVE_TROPHIES.get()) {
            give(player, new ItemStack(ModItems.LEAGUE_TROPHY.get()));
            player.sendSystemMessage(Component.translatable("pixelgobattletower.league.trophy.awarded")
                    .withStyle(ChatFormatting.YELLOW));
        }
    }

    private static void give(ServerPlayer player, ItemStack stack) {
        // If the stack does not fit in the inventory, it is dropped at the player's position
        // instead.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }

    /**
     * Awards every remaining criterion of this mod's advancement at {@code path}, if it exists.
     */
    public static void grant(ServerPlayer player, String path) {
        // If this mod has no advancement at the path, the lookup returns null and nothing is
        // granted.
        AdvancementHolder holder = player.server.getAdvancements().get(PixelGoBattleTower.id(path));
        if (holder == null) {
            return;
        }

        // Only the remaining criteria are awarded, so the advancement completes in one call, and
        // one that is already done has nothing left to award.
        for (String criterion : player.getAdvancements().getOrStartProgress(holder).getRemainingCriteria()) {
            player.getAdvancements().award(holder, criterion);
        }
    }
}
