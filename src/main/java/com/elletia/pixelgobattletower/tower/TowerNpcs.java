package com.elletia.pixelgobattletower.tower;

import com.elletia.pixelgobattletower.PGBTConfig;
import com.elletia.pixelgobattletower.PixelGoBattleTower;
import com.elletia.pixelgobattletower.league.LeagueEntry;
import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Puts a tower trainer in the world.
 *
 * <p>{@link NPCPreset#createNPC(ServerLevel)} gives a ready-made NPC, and
 * {@code linkToPreset} attaches it to the preset
 * ({@link NPC#isLinkedToPreset()}) so it fights with the preset's party.
 */
public final class TowerNpcs
{
    private TowerNpcs() {}

    /** The preset this entry spawns from, or empty if it isn't synced here. */
    public static Optional<NPCPreset> preset(ServerLevel level, Challenger entry)
    {
        Optional<Registry<NPCPreset>> registry = level.registryAccess().registry(PixelmonRegistry.NPC_PRESET_REGISTRY);
        // Empty when the level has no NPC preset registry, and also when the registry lacks
        // presetId(), because get returns null there.
        return registry.isEmpty() ? Optional.empty() : Optional.ofNullable(registry.get().get(entry.presetId()));
    }

    /**
     * Spawns the Trainer as an NPC facing {@code yaw}.
     *
     * @return true if the NPC was created, false if its preset is missing or
     *         Pixelmon failed to build it.
     */
    public static boolean spawn(ServerLevel level, Challenger entry, BlockPos pos, float yaw)
    {
        Optional<NPCPreset> found = preset(level, entry);
        if (found.isEmpty()) return false;

        NPCPreset npcPreset = found.get();

        NPC npc;
        try
        {
            npc = npcPreset.createNPC(level);
        }
        catch (RuntimeException ex)
        {
            /* One bad party spec must not take everything else down with it. */
            PixelGoBattleTower.LOGGER.error("Pixelmon refused to build Trainer {} from preset {} - check the party spec", entry.key(), entry.presetId(), ex);
            return false;
        }
        npc.linkToPreset(npcPreset); // required for the NPC to use the preset party
        // Replace the preset's name with the Trainer's localised one.
        npc.setCustomName(entry.displayName());
        // The 0.5 offsets stand the NPC in the middle of the block, with pitch 0.
        npc.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yaw, 0.0F);
        // moveTo sets only the entity yaw. Body and head are turned separately so the whole model
        // faces yaw.
        npc.setYBodyRot(yaw);
        npc.setYHeadRot(yaw);
        // Never despawn.
        npc.setPersistenceRequired();

        // Added last, so the NPC enters the world already linked, named, placed and persistent.
        level.addFreshEntity(npc);
        return true;
    }

    /** The Challenger behind a linked NPC, whichever group it belongs to. */
    public static Challenger challengerOf(NPC npc)
    {
        // An unlinked NPC has no preset key and so cannot be matched to a Challenger.
        if (npc == null || !npc.isLinkedToPreset()) return null;

        ResourceLocation key = npc.getLinkedPresetKey();
        // Only presets in this namespace are looked up. Other mods' NPCs return null.
        if (key == null || !"pixelgobattletower".equals(key.getNamespace())) return null;

        return Challengers.byPreset(key);
    }

    /** The {@link TrainerEntry} behind a linked NPC, or null when it isn't one of ours. */
    public static TrainerEntry entryOf(NPC npc)
    {
        // League trainers are Challengers but not TrainerEntry, so they give null here.
        return challengerOf(npc) instanceof TrainerEntry entry ? entry : null;
    }

    /**
     * Scales and localises any linked NPC - tower floor or League alike.
     *
     * <p>Renames the NPC to its localised name, then sets every party slot to
     * the level computed for {@code player}.
     *
     * @param npc    the spawned NPC entity.
     * @param entry  the Trainer's catalogue entry.
     * @param player the player encountering the Trainer.
     * @return the level the party was set to.
     */
    public static int scaleTo(NPC npc, Challenger entry, ServerPlayer player)
    {
        localiseName(npc, entry);
        int level = targetLevel(entry, player);
        applyLevel(npc, level, entry.allowsMoveReroll());
        return level;
    }

    /**
     * Pins the NPC's display name to the translation
     * {@code pixelgobattletower.trainer.<key>.name}, unless it already uses it.
     */
    public static void localiseName(NPC npc, Challenger entry)
    {
        Component current = npc.getCustomName();
        // The rename is skipped only when the translation key already matches. A matching key with
        // a different style or colour is left as it is.
        if (current != null && current.getContents() instanceof TranslatableContents contents && entry.nameKey().equals(contents.getKey())) return;
        npc.setCustomName(entry.displayName());
    }

    /**
     * Sets every Pokemon in the NPC's party to {@code level} and heals.
     *
     * @param mayReroll whether the Challenger's moves may be re-rolled, subject
     *                  to the {@code REROLL_MOVES} config.
     * @return the number of Pokemon in the party, or 0 when it has no party.
     */
    public static int applyLevel(NPC npc, int level, boolean mayReroll)
    {
        PartyStorage party = npc.getParty();
        if (party == null) return 0;

        // The config is read once, so the whole party follows a single setting.
        boolean reroll = mayReroll && PGBTConfig.REROLL_MOVES.get();
        int count = 0;
        for (Pokemon pokemon : party.getAll())
        {
            // Empty slots are skipped and not counted in the returned total.
            if (pokemon == null) continue;
            if (pokemon.getPokemonLevel() != level)
            {
                pokemon.setLevel(level);
                // Moves are only re-rolled when the level actually changes.
                if (reroll) pokemon.rerollMoveset();
            }
            // Healing happens even when the level was unchanged, so every encounter starts at full
            // health.
            pokemon.heal();
            count++;
        }
        return count;
    }

    /** The level the entry should be fought at, for {@code player}, clamped to config. */
    public static int targetLevel(Challenger entry, ServerPlayer player)
    {
        int base = playerLevel(player);
        if (entry instanceof TrainerEntry tower)
        {
            // Floor 1 of tower 1 adds nothing. For example, floor 3 of tower 2 with 2 per floor
            // and 10 per tower adds 2*2 + 10*1 = 14.
            base += PGBTConfig.LEVEL_PER_FLOOR.get() * (tower.floor() - 1);
            base += PGBTConfig.LEVEL_PER_TOWER.get() * (tower.tower() - 1);
        }
        else if (entry instanceof LeagueEntry league)
        {
            // The rival and the other League trainers each have their own bonus.
            base += league.rival() ? PGBTConfig.LEAGUE_RIVAL_BONUS.get() : PGBTConfig.LEAGUE_LEVEL_BONUS.get();
        }
        int min = PGBTConfig.MIN_LEVEL.get();
        int max = PGBTConfig.MAX_LEVEL.get();
        // Math.max is applied last, so if MIN_LEVEL exceeds MAX_LEVEL the result is MIN_LEVEL.
        return Math.max(min, Math.min(max, base));
    }

    /**
     * The player's level per the configured mode (average, lead or highest
     * of the party), or {@code FALLBACK_LEVEL} when fixed or the party is empty.
     */
    public static int playerLevel(ServerPlayer player)
    {
        PGBTConfig.LevelMode mode = PGBTConfig.LEVEL_MODE.get();
        int fallback = PGBTConfig.FALLBACK_LEVEL.get();
        if (mode == PGBTConfig.LevelMode.FIXED) return fallback;

        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // If no party storage is available, the fallback is used instead of failing.
        if (party == null) return fallback;

        int highest = 0;
        int sum = 0;
        int count = 0;
        int lead = 0;
        for (Pokemon pokemon : party.getAll())
        {
            if (pokemon == null) continue;
            int level = pokemon.getPokemonLevel();
            // The lead is the first non-empty slot, which is not always slot 0.
            if (count == 0) lead = level;
            highest = Math.max(highest, level);
            sum += level;
            count++;
        }
        if (count == 0) return fallback;
        return switch (mode)
        {
            case LEAD -> lead;
            // Math.round rounds halves up, so levels 10 and 11 average to 10.5 and give 11. The
            // floor is 1.
            case AVERAGE -> Math.max(1, Math.round((float) sum / count));
            // Covers HIGHEST and any mode not named above.
            default -> highest;
        };
    }
}
