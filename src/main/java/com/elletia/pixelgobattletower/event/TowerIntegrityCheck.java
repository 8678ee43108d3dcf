package com.elletia.pixelgobattletower.event;

import com.elletia.pixelgobattletower.PixelGoBattleTower;
import com.elletia.pixelgobattletower.league.LeagueTrainers;
import com.elletia.pixelgobattletower.league.PokemonLeague;
import com.elletia.pixelgobattletower.tower.Challenger;
import com.elletia.pixelgobattletower.tower.Challengers;
import com.elletia.pixelgobattletower.tower.TowerTrainers;
import com.elletia.pixelgobattletower.tower.TowerType;
import com.elletia.pixelgobattletower.tower.TrainerEntry;
import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Checks at server start that the Trainer presets, structures and badge items this mod relies on
 * exist, and logs what is missing. Nothing is changed.
 */
public final class TowerIntegrityCheck {

    private TowerIntegrityCheck() {
    }

    /**
     * @param missingPresets    Trainer presets that do not exist in the Pixelmon preset registry.
     * @param missingStructures the tower and League structures that did not load.
     * @param missingBadges     badge items that do not exist in the item registry.
     */
    public record Result(List<String> missingPresets, List<String> missingStructures,
                         List<String> missingBadges) {

        public boolean ok() {
            return missingPresets.isEmpty() && missingStructures.isEmpty() && missingBadges.isEmpty();
        }
    }

    /**
     * All three checks always run in full, so one log lists every gap at once.
     */
    public static Result run(MinecraftServer server) {
        List<String> missingPresets = new ArrayList<>();
        List<String> missingStructures = new ArrayList<>();

        // A missing registry is reported as a single entry, and the per-preset check is skipped.
        Registry<NPCPreset> presets = server.registryAccess()
                .registry(PixelmonRegistry.NPC_PRESET_REGISTRY).orElse(null);

        if (presets == null) {
            missingPresets.add("<the pixelmon:npc/preset registry itself>");
        } else {
            // Every Challenger, tower Trainer or League entry alike, needs its preset.
            for (Challenger entry : Challengers.all()) {
                if (presets.get(entry.presetId()) == null) {
                    missingPresets.add(entry.presetId().toString());
                }
            }
        }

        // This lookup throws instead of reporting a missing structure registry.
        Registry<Structure> structures = server.registryAccess().registryOrThrow(Registries.STRUCTURE);

        // Each TowerType needs its own structure. The League structure is checked separately
        // below.
        for (TowerType tower : TowerType.values()) {
            if (structures.get(tower.structureKey()) == null) {
                missingStructures.add(tower.structureId().toString());
            }
        }

        if (structures.get(PokemonLeague.structureKey()) == null) {
            missingStructures.add(PokemonLeague.structureId().toString());
        }

        // Every tower Trainer's badge must be a registered item.
        List<String> missingBadges = new ArrayList<>();

        for (TrainerEntry entry : TowerTrainers.all()) {
            // Only the id is checked, not what kind of item it is.
            if (!BuiltInRegistries.ITEM.containsKey(entry.badgeId())) {
                missingBadges.add(entry.badgeId().toString());
            }
        }

        return new Result(missingPresets, missingStructures, missingBadges);
    }

    /**
     * The ready message counts TowerTrainers for both presets and badges.
     */
    public static void logOnStart(MinecraftServer server) {
        Result result = run(server);

        if (result.ok()) {
            PixelGoBattleTower.LOGGER.info(
                    "Battle Towers ready: {} Trainer presets, {} badges and {} tower structures loaded.",
                    TowerTrainers.all().size(),
                    TowerTrainers.all().size(),
                    TowerType.values().length);

            PixelGoBattleTower.LOGGER.info(
                    "Pokemon League ready: {} Champions plus the Rival, {} Poke Dollars per Champion.",
                    LeagueTrainers.CHAMPIONS,
                    LeagueTrainers.CHAMPION_REWARD);

            return;
        }

        // Each category is logged on its own, and only when it has entries.
        if (!result.missingPresets().isEmpty()) {
            PixelGoBattleTower.LOGGER.error(
                    "{} Battle Tower Trainer presets failed to load: {}",
                    result.missingPresets().size(), result.missingPresets());
        }

        if (!result.missingStructures().isEmpty()) {
            PixelGoBattleTower.LOGGER.error(
                    "Battle Tower structures missing: {}", result.missingStructures());
        }

        if (!result.missingBadges().isEmpty()) {
            PixelGoBattleTower.LOGGER.error(
                    "{} badge items do not exist in Pixelmon: {}",
                    result.missingBadges().size(), result.missingBadges());
        }
    }
}
