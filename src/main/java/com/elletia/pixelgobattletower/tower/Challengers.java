package com.elletia.pixelgobattletower.tower;

import com.elletia.pixelgobattletower.league.LeagueTrainers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Every {@link Challenger} there is, in one place.
 *
 * <p>If the two catalogues were kept apart, everything that resolves a live
 * entity back to its {@link Challenger} record would have to remember to look in
 * both - and would quietly stop matching League NPCs the moment it forgot.
 * Anything that needs to find <em>who</em> a spawned NPC is goes through here.
 */
public final class Challengers
{
    private Challengers() {}

    /** How many Challengers exist in total. */
    public static int count()
    {
        // Plain sum with no de-duplication, so it always equals all().size().
        return TowerTrainers.all().size() + LeagueTrainers.all().size();
    }

    public static List<Challenger> all()
    {
        // A fresh mutable list on each call, tower trainers first and League trainers after.
        List<Challenger> out = new ArrayList<>(TowerTrainers.all());
        out.addAll(LeagueTrainers.all());
        return out;
    }

    public static Challenger byKey(String key)
    {
        TrainerEntry tower = TowerTrainers.byKey(key);
        // The tower catalogue wins, so a key present in both resolves to the tower trainer.
        return tower != null ? tower : LeagueTrainers.byKey(key);
    }

    /** The Challenger backed by {@code preset}, or null when it is no pgbt NPC. */
    public static Challenger byPreset(ResourceLocation preset)
    {
        // Null is handled here so callers can pass an NPC's linked key without checking it first.
        if (preset == null) return null;
        TrainerEntry tower = TowerTrainers.byPreset(preset);
        return tower != null ? tower : LeagueTrainers.byPreset(preset);
    }
}
