/*
 * Posts battle-end events on the Pixelmon event bus between Dev and a spawned Trainer NPC, then
 * checks the chat, advancements, progress attachment, sounds, dropped items and NPC removal that
 * follow. Helper methods wrap the posting of the event, the advancement lookup and the player's
 * progress attachment. Tests preload progress with markDefeated and markTowerCompleted so that one
 * battle reaches the last win of a tower or of the League. The last tests cover progress surviving
 * respawn and restart, and the progress codec.
 */
package com.elletia.pixelgobattletower.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elletia.pixelgobattletower.HostTest;
import com.elletia.pixelgobattletower.PGBTConfig;
import com.elletia.pixelgobattletower.PixelGoBattleTower;
import com.elletia.pixelgobattletower.league.LeagueTrainers;
import com.elletia.pixelgobattletower.registry.ModAttachments;
import com.elletia.pixelgobattletower.registry.ModItems;
import com.elletia.pixelgobattletower.tower.Challenger;
import com.elletia.pixelgobattletower.tower.Challengers;
import com.elletia.pixelgobattletower.tower.TowerProgress;
import com.elletia.pixelgobattletower.tower.TowerTrainers;
import com.elletia.pixelgobattletower.tower.TowerType;
import com.google.gson.JsonParser;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;
import java.util.Map;

import host.Start;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class BattleOutcomeHandlerTest extends HostTest {

    /** A battle between the player and {@code key}'s NPC ends with {@code result} for the player; returns the chat. */
    private List<String> battle(NPC npc, BattleResults result, boolean abnormal) {
        // Cleared first so the returned list holds only what this battle sent.
        player.messages.clear();
        // The NPC gets the opposite result, so a player DEFEAT means the NPC won.
        BattleResults other = result == BattleResults.VICTORY ? BattleResults.DEFEAT : BattleResults.VICTORY;
        Pixelmon.EVENT_BUS.post(new BattleEndEvent(Map.of(new BattleParticipant(player), result,
                new BattleParticipant(npc), other), abnormal));
        return player.messages.stream().map(Component::getString).toList();
    }

    /**
     * Looks up the mod's advancement by path and tells whether Dev has completed it.
     */
    private boolean advancement(String path) {
        var holder = server.getAdvancements().get(PixelGoBattleTower.id(path));
        return player.getAdvancements().getOrStartProgress(holder).isDone();
    }

    private TowerProgress progress() {
        return player.getData(ModAttachments.TOWER_PROGRESS.get());
    }

    @Test
    void firstWinRecordsAndRepeatLossOrAbnormalEndGiveNothing() {
        // A loss and an abnormally ended win both leave progress at zero and send no chat.
        NPC npc = spawn("t1_f1_2");
        assertEquals(List.of(), battle(npc, BattleResults.DEFEAT, false));
        assertEquals(List.of(), battle(npc, BattleResults.VICTORY, true));
        assertEquals(0, progress().totalDefeated());

        // The first normal win grants the root and Solaris entry advancements before the count
        // line reads 1/28.
        assertEquals(List.of("Dev has made the advancement [PixelGO - Battle Tower]",
                "Dev has made the advancement [Into the Sun]", "Sentinel Azur defeated! 1/28 on Solaris"),
                battle(npc, BattleResults.VICTORY, false));
        assertTrue(advancement("root") && advancement("solaris_enter"));
        // A repeat win over the same Trainer sends nothing, and the count stays at 1.
        assertEquals(List.of(), battle(npc, BattleResults.VICTORY, false));
        assertEquals(1, progress().countFor(TowerType.SOLARIS));
    }

    @Test
    void the28thWinCompletesTheTowerOnceAndTheThirdTowerAllOfThem() {
        // Tidal and Umbral are fully beaten and marked completed. subList(1, 28) marks 27 Solaris
        // trainers, and t1_f1_1 is not among them, because beating it below brings the count to
        // 28/28.
        TowerTrainers.ofTower(2).forEach(progress()::markDefeated);
        TowerTrainers.ofTower(3).forEach(progress()::markDefeated);
        progress().markTowerCompleted(TowerType.TIDAL);
        progress().markTowerCompleted(TowerType.UMBRAL);
        TowerTrainers.ofTower(1).subList(1, 28).forEach(progress()::markDefeated);
        // All 36 main inventory slots are filled, so the trophy can't be inserted.
        for (int i = 0; i < 36; i++) {
            player.getInventory().items.set(i, new ItemStack(ModItems.TOWER_LOCATOR.get()));
        }

        List<String> chat = battle(spawn("t1_f1_1"), BattleResults.VICTORY, false);
        assertTrue(chat.containsAll(List.of("Sentinel Alba defeated! 28/28 on Solaris", "Solaris cleared! All 28 Trainers defeated!",
                "Dev has made the advancement [Tower Tycoon]", "All three Battle Towers have been cleared!")), chat.toString());
        assertTrue(advancement("solaris_clear"));
        assertTrue(level.playedSounds.stream().anyMatch(s -> s.sound() == SoundEvents.UI_TOAST_CHALLENGE_COMPLETE));
        // The inventory is full, so the trophy lands at the player's feet.
        ItemEntity trophy = (ItemEntity) level.getAllEntities().stream().filter(ItemEntity.class::isInstance).findFirst().orElseThrow();
        // The dropped item is the Solaris trophy.
        assertEquals(ModItems.trophy(TowerType.SOLARIS).get(), trophy.getItem().getItem());

        // Clearing is announced only once. A later win over the same Trainer doesn't repeat it.
        assertFalse(battle(spawn("t1_f1_1"), BattleResults.VICTORY, false).contains("Solaris cleared! All 28 Trainers defeated!"));
    }

    @Test
    void championsCountTheRivalRewardsOnceAndBothClearTheLeague() {
        // 11 of the 12 Champions are recorded, so lg_c12 completes the set. Completing it also
        // reports the reward.
        LeagueTrainers.champions().subList(0, 11).forEach(progress()::markDefeated);
        List<String> chat = battle(spawn("lg_c12"), BattleResults.VICTORY, false);
        assertTrue(chat.containsAll(List.of("Geeta defeated! 12/12 Champions", "Champion reward: 200,000 Poke Dollars",
                "All 12 Champions defeated! The Rival awaits")), chat.toString());
        // The Rival still stands, so the League is not cleared yet.
        assertFalse(advancement("league_clear"));

        // Progress is wiped, and the Rival is then beaten with no Champions recorded. The event is
        // posted directly, so the refusal on right-click plays no part.
        progress().clear();
        NPC rival = spawn("lg_rival");
        chat = battle(rival, BattleResults.VICTORY, false);
        assertTrue(chat.containsAll(List.of("The Rival of the Pokemon League has been defeated!", "You received the League Trophy!")));
        assertTrue(advancement("league_rival"));
        assertFalse(advancement("league_clear"));
        // With a free inventory the League trophy lands in slot 0.
        assertEquals(ModItems.LEAGUE_TROPHY.get(), player.getInventory().items.get(0).getItem());
        // A second Rival win gives nothing.
        assertEquals(List.of(), battle(rival, BattleResults.VICTORY, false));

        // With the Rival beaten first, the last Champion clears the League.
        LeagueTrainers.champions().subList(1, 12).forEach(progress()::markDefeated);
        // Champions 2 to 12 are marked, so lg_c01 is the last one. With the Rival already recorded
        // this win clears the League, while the config silences the reward line.
        NPC champion = spawn("lg_c01");
        with(PGBTConfig.ANNOUNCE_LEAGUE_REWARD, false, () -> assertFalse(
                battle(champion, BattleResults.VICTORY, false).contains("Champion reward: 200,000 Poke Dollars")));
        assertTrue(advancement("league_clear"));
    }

    @Test
    void aBeatenTrainerVanishesAfterTheDelay() {
        // The NPC is removed exactly 20 ticks after the win: it is still there after 19 ticks and
        // gone after the 20th.
        NPC npc = spawn("t1_f1_3");
        battle(npc, BattleResults.VICTORY, false);
        tick(19);
        assertFalse(npc.isRemoved());
        tick(1);
        assertTrue(npc.isRemoved());
        // Removal shows a poof particle and plays the enderman teleport sound.
        assertEquals(ParticleTypes.POOF, level.sentParticles.get(0).type());
        assertTrue(level.playedSounds.stream().anyMatch(s -> s.sound() == SoundEvents.ENDERMAN_TELEPORT));

        // kept is beaten while vanishing is off, and queued is beaten with the removal pending.
        // That pending removal is not carried over the restart, so neither NPC is removed even
        // after 40 ticks.
        NPC kept = spawn("t1_f1_4");
        with(PGBTConfig.VANISH_ON_DEFEAT, false, () -> battle(kept, BattleResults.VICTORY, false));
        NPC queued = spawn("t1_f2_1");
        battle(queued, BattleResults.VICTORY, false);
        server.stop();
        server = Start.startServer(dir, "Dev");
        tick(40);
        assertFalse(kept.isRemoved() || queued.isRemoved());
    }

    @Test
    void progressIsSavedWithThePlayerAndKeptOnDeath() {
        // The respawned player object still holds the Tidal win, so the attachment carries over
        // death.
        battle(spawn("t2_f1_1"), BattleResults.VICTORY, false);
        ServerPlayer respawned = server.getPlayerList().respawn(player);
        assertEquals(1, respawned.getData(ModAttachments.TOWER_PROGRESS.get()).countFor(TowerType.TIDAL));

        // After a restart in the same directory, the win is read back from the saved player and
        // shows as Tidal 1/28.
        server.stop();
        server = Start.startServer(dir, "Dev");
        assertEquals("Tidal: 1/28 ||||||||||||||||||||", run(server.getPlayerList().getPlayers().get(0), "bt progress").get(2));
    }

    @Test
    void codecRoundTripsAndDefaultsMissingFields() {
        // Marks every challenger whose key ends in 1, plus the rival milestone. After encoding and
        // decoding, the keys match, and marking the milestone again returns false, so milestones
        // survive as well.
        TowerProgress progress = new TowerProgress();
        Challengers.all().stream().filter(c -> c.key().endsWith("1")).forEach(progress::markDefeated);
        progress.markLeagueMilestone("rival");
        TowerProgress back = TowerProgress.CODEC.decode(TowerProgress.CODEC.encode(progress));
        assertEquals(progress.defeatedKeys(), back.defeatedKeys());
        assertFalse(back.markLeagueMilestone("rival"));

        // A JSON object holding only the defeated list still decodes. Tower completion starts
        // empty, so marking Solaris returns true.
        TowerProgress partial = TowerProgress.CODEC.decode(JsonParser.parseString("{\"defeated\":[\"lg_c01\"]}"));
        assertEquals(1, partial.championsDefeated());
        assertTrue(partial.markTowerCompleted(TowerType.SOLARIS));
    }
}
