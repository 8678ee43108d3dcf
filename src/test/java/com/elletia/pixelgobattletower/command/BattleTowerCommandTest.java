/*
 * Drives the /bt command tree, also reachable as /battletower, as the operator Dev and compares
 * the chat lines it sends back. Each test starts from HostTest's fresh server, so recorded
 * structures, registry entries and player progress are only what that server and the test set up.
 * The tests cover locating structures, listing trainers, progress bars, the integrity check,
 * resetting, permissions, argument errors and tab completion, and they confirm that the mod's
 * registry entries and config are loaded.
 */
package com.elletia.pixelgobattletower.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elletia.pixelgobattletower.HostTest;
import com.elletia.pixelgobattletower.PGBTConfig;
import com.elletia.pixelgobattletower.PixelGoBattleTower;
import com.elletia.pixelgobattletower.event.TowerIntegrityCheck;
import com.elletia.pixelgobattletower.league.PokemonLeague;
import com.elletia.pixelgobattletower.registry.ModAttachments;
import com.elletia.pixelgobattletower.tower.TowerProgress;
import com.elletia.pixelgobattletower.tower.TowerTrainers;
import com.elletia.pixelgobattletower.tower.TowerType;
import com.elletia.pixelgobattletower.tower.TrainerEntry;
import com.mojang.brigadier.suggestion.Suggestion;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

class BattleTowerCommandTest extends HostTest {

    @Test
    void locateReportsRecordedStructuresAndFiltersOneTower() {
        // 576 is the whole part of the horizontal distance to 320, -480 from the origin: sqrt(320²
        // + 480²) ≈ 576.9.
        assertEquals(List.of("Searching for Tidal...", "Tidal found at 320 ~ -480 (576 blocks away)"), run("bt locate tidal"));
        // The found line is a translatable whose second argument is the coordinates component.
        // Clicking it runs a teleport to the spot, and ~ keeps the player's own height.
        Component coords = (Component) ((TranslatableContents) player.messages.get(1).getContents()).getArgs()[1];
        assertEquals("/tp @s 320 ~ -480", coords.getStyle().getClickEvent().getValue());

        // With no filter every target is searched: a search line and a result line for each of the
        // three towers and the League make 8.
        assertEquals(8, run("battletower locate").size());
        assertEquals(List.of("Searching for Pokemon League...", "Pokemon League not found nearby"), run("bt locate league"));
        // league and pokemon_league name the same target. An unknown name sends no chat at all.
        assertEquals(run("bt locate league"), run("bt locate pokemon_league"));
        assertEquals(List.of(), run("bt locate atlantis"));
    }

    @Test
    void leagueAndRosterListTheTrainers() {
        // 14 lines: a heading, then 13 trainers indented by two spaces, which matches the 13
        // League presets counted by verify.
        List<String> league = run("bt league");
        assertEquals(14, league.size());
        assertEquals("  Blue - Pokemon Red and Blue", league.get(1));
        assertEquals("  Orrin - Final challenge", league.get(13));
        assertEquals(league, run("bt roster league"));

        // A heading plus one line per floor, 1 to 7. Floor 7 lists four trainers, which is 28
        // trainers spread over 7 floors.
        List<String> roster = run("bt roster umbral");
        assertEquals(8, roster.size());
        assertEquals("  Floor 7: Cid Kagenou, Sung Jin-Woo, Satoru Gojo, Tower Master Oren", roster.get(7));
        assertEquals(List.of("Unknown tower: atlantis (solaris, tidal, umbral or league)"), run("bt roster atlantis"));
    }

    @Test
    void progressShowsCountsColoursAndBars() {
        TowerProgress progress = player.getData(ModAttachments.TOWER_PROGRESS.get());
        // Solaris (tower 1) is fully beaten and Tidal (tower 2) half beaten, 14 of its 28 keys.
        TowerTrainers.ofTower(1).forEach(progress::markDefeated);
        TowerTrainers.ofTower(2).subList(0, 14).forEach(progress::markDefeated);

        List<String> lines = run("bt progress");
        // Every bar is 20 characters long, whether the tower is full, as Solaris is here, or
        // empty, as the League is at 0/12.
        assertEquals("Solaris: 28/28 ||||||||||||||||||||", lines.get(1));
        assertEquals(List.of("Battle Tower progress", "Pokemon League: 0/12 ||||||||||||||||||||",
                "Trainers defeated: 42"), List.of(lines.get(0), lines.get(4), lines.get(5)));
        // Sibling 1 is the filled part of the bar, so 14/28 fills 10 of the 20 characters in
        // yellow, while the full Solaris bar is green.
        Component tidal = player.messages.get(2).getSiblings().get(1);
        assertEquals(10, tidal.getContents().text().length());
        assertEquals(TextColor.fromRgb(ChatFormatting.YELLOW.getColor()), tidal.getStyle().getColor());
        assertEquals(TextColor.fromRgb(ChatFormatting.GREEN.getColor()), player.messages.get(1).getSiblings().get(1).getStyle().getColor());
        // Naming Dev explicitly gives the same report as asking for oneself.
        assertEquals(lines, run("bt progress Dev"));
    }

    @Test
    void verifyListsWhatIsMissingUntilAllIsThere() {
        // On the fresh server no structure is recorded yet, so verify reports missing structures,
        // while every NPC preset is already present.
        List<String> missing = run("bt verify");
        assertTrue(missing.contains("Missing structure: pixelgobattletower:umbral_spire"));
        assertTrue(missing.stream().noneMatch(line -> line.startsWith("Missing NPC preset")));
        assertEquals(List.of(), TowerIntegrityCheck.run(server).missingPresets());

        // Records each tower at x = index × 1000 and the League further off, then registers a
        // plain Item for each badge id the registry lacks, so nothing is left missing.
        for (TowerType tower : TowerType.values()) {
            level.recordStructure(tower.structureKey(), new BlockPos(tower.index() * 1000, 64, 0));
        }
        level.recordStructure(PokemonLeague.structureKey(), new BlockPos(0, 64, 3000));
        for (TrainerEntry entry : TowerTrainers.all()) {
            if (!BuiltInRegistries.ITEM.containsKey(entry.badgeId())) {
                BuiltInRegistries.ITEM.register(entry.badgeId(), new Item(new Item.Properties()));
            }
        }
        // 97 = 84 tower presets (3 towers × 28) + 13 League presets.
        assertEquals(List.of("All 97 trainer presets (84 tower + 13 League), 84 badge items, 3 tower structures and the Pokemon League are loaded."),
                run("bt verify"));
    }

    @Test
    void resetClearsEachPlayer() {
        // @a selects every online player, so Dev's one recorded win is cleared.
        player.getData(ModAttachments.TOWER_PROGRESS.get()).markDefeated(TowerTrainers.byKey("t1_f1_1"));
        assertEquals(List.of("Reset the Battle Tower progress of Dev"), run("bt reset @a"));
        assertEquals(0, player.getData(ModAttachments.TOWER_PROGRESS.get()).totalDefeated());
        // A name that matches no player gives the selector error and resets nothing.
        assertEquals(List.of("No player was found"), run("bt reset Nobody"));
    }

    @Test
    void operatorNodesNeedPermissionAndArgumentsAreChecked() {
        // Guest has no operator rights. Operator-only nodes such as spawn are hidden from it, so
        // the command reads as unknown, and naming another player for progress is refused, while
        // Guest's own progress still works.
        ServerPlayer guest = new ServerPlayer(server, level, "Guest");
        server.getPlayerList().placeNewPlayer(guest);
        assertEquals(List.of("Unknown or incomplete command"), run(guest, "bt spawn t1_f1_1"));
        assertEquals(List.of("Incorrect argument for command"), run(guest, "bt progress Dev"));
        assertEquals("Trainers defeated: 0", run(guest, "bt progress").get(5));
        // scale takes an integer capped at 100, and Brigadier's own parse errors come back for 101
        // and for text.
        assertEquals(List.of("Integer must not be more than 100, found 101"), run("bt scale 101"));
        assertEquals(List.of("Expected integer"), run("bt scale high"));

        // Completion follows permissions: Guest is offered tower names for locate, Dev is offered
        // trainer keys for spawn, and Guest gets nothing for the hidden spawn node.
        var dispatcher = server.getCommands().getDispatcher();
        assertEquals(List.of("tidal"), dispatcher.getCompletionSuggestions("bt locate ti", guest.createCommandSourceStack())
                .join().getList().stream().map(Suggestion::getText).toList());
        assertEquals(List.of("lg_rival"), dispatcher.getCompletionSuggestions("bt spawn lg_r", player.createCommandSourceStack())
                .join().getList().stream().map(Suggestion::getText).toList());
        assertEquals(List.of(), dispatcher.getCompletionSuggestions("bt sp", guest.createCommandSourceStack()).join().getList());
    }

    @Test
    void modIsRegisteredAndConfigured() {
        // The mod's item, block and creative tab are registered under its own namespace, and the
        // config spec reports that it is loaded.
        assertTrue(BuiltInRegistries.ITEM.containsKey(PixelGoBattleTower.id("league_trophy")));
        assertTrue(BuiltInRegistries.BLOCK.containsKey(PixelGoBattleTower.id("trainer_spawner")));
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.containsKey(PixelGoBattleTower.id("main")));
        assertTrue(PGBTConfig.SPEC.isLoaded());
    }
}
