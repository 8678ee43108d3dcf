package com.elletia.pixelgobattletower.league;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Entradas de la Pokemon League: los 12 Campeones y el Rival final, por clave y por preset.
 */
public final class LeagueTrainers {
    /** Numero de Campeones (+1 Rival final). */
    public static final int CHAMPIONS = 12;

    /** Recompensa de Campeon de la Liga. */
    public static final int CHAMPION_REWARD = 200_000;

    /** Orden de la Liga (Campeones 1..12 + el Rival 13). */
    private static final List<LeagueEntry> ALL = new ArrayList<>();
    /**
     * Both maps are keyed by values built from the key. A repeated key would replace the map
     * entries but leave a second entry in ALL.
     */
    private static final Map<String, LeagueEntry> BY_KEY = new HashMap<>();
    private static final Map<ResourceLocation, LeagueEntry> BY_PRESET = new HashMap<>();

    static {
        //          clave      orden lado    nombre            color    rival
        add("lg_c01", 1, "west", "Blue", 0x7E57C2, false);
        add("lg_c02", 2, "east", "Lance", 0xE53935, false);
        add("lg_c03", 3, "west", "Steven Stone", 0xB0BEC5, false);
        add("lg_c04", 4, "east", "Wallace", 0x26C6DA, false);
        add("lg_c05", 5, "west", "Cynthia", 0xFFECB3, false);
        // The same name may appear twice. Entries differ only by key, order and colour.
        add("lg_c06", 6, "east", "Cynthia", 0xFFD54F, false);
        add("lg_c07", 7, "west", "Alder", 0xFF7043, false);
        add("lg_c08", 8, "east", "Iris", 0xAB47BC, false);
        add("lg_c09", 9, "west", "Diantha", 0xF8BBD0, false);
        add("lg_c10", 10, "east", "Professor Kukui", 0x4FC3F7, false);
        add("lg_c11", 11, "west", "Leon", 0xC62828, false);
        add("lg_c12", 12, "east", "Geeta", 0xCE93D8, false);

        // Added last so it stays at the end of all(). Its side is neither west nor east.
        add("lg_rival", 13, "apse", "Orrin", 0xFFD700, true);
    }

    /**
     * Fills the list and both indexes at once, so all three stay in step. Only the static block
     * calls it.
     */
    private static void add(String key, int order, String side, String name, int colour, boolean rival) {
        LeagueEntry entry = new LeagueEntry(key, order, side, name, colour, rival);
        ALL.add(entry);
        BY_KEY.put(key, entry);
        BY_PRESET.put(entry.presetId(), entry);
    }

    private LeagueTrainers() {}

    /** Todas las entradas en orden (Campeones 1..12 y al final el Rival). */
    public static List<LeagueEntry> all() {
        // Read-only view of the list itself, not a copy.
        return Collections.unmodifiableList(ALL);
    }

    /** Solo los Campeones, en orden. */
    public static List<LeagueEntry> champions() {
        // A new mutable list on each call. Changing it leaves the League untouched.
        List<LeagueEntry> out = new ArrayList<>();
        for (LeagueEntry entry : ALL) {
            if (!entry.rival()) {
                out.add(entry);
            }
        }
        return out;
    }

    /** El Rival final; lanza si la Liga no tiene ninguno. */
    public static LeagueEntry rival() {
        // Returns the first rival in order, if there are several.
        for (LeagueEntry entry : ALL) {
            if (entry.rival()) {
                return entry;
            }
        }
        throw new IllegalStateException("The Pokemon League has no Rival");
    }

    public static LeagueEntry byKey(String key) {
        // Null for unknown keys.
        return BY_KEY.get(key);
    }

    /** Por preset (null si no es un entrenador de la Liga). */
    public static LeagueEntry byPreset(ResourceLocation preset) {
        return preset == null ? null : BY_PRESET.get(preset);
    }
}
