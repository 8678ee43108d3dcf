/*
 * Holds a fixed, in-memory table of 84 Battle Tower trainers: three towers, each with seven floors
 * of four slots, built once when the class is first initialised. Each entry goes through add,
 * which appends it to an ordered list and registers it in three hash maps. The maps give direct
 * lookups by key, preset id or badge id, while the list keeps tower-floor-slot order for the
 * filtering methods. Nothing changes the table after the static block, and all reads go through
 * static methods.
 */
package com.elletia.pixelgobattletower.tower;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * The complete roster of fixed Battle Tower trainers, indexed by key, preset id and badge id.
 */
public final class TowerTrainers {

    /**
     * Private constructor, because the class only holds static data and no instance is ever
     * needed.
     */
    private TowerTrainers() {}

    /**
     * 28 is FLOORS_PER_TOWER × TRAINERS_PER_FLOOR (7 × 4), which matches the number of entries the
     * static block registers for each tower; changing one side without the other lets them
     * disagree.
     */
    public static final int TRAINERS_PER_TOWER = 28;
    public static final int FLOORS_PER_TOWER = 7;
    public static final int TRAINERS_PER_FLOOR = 4;

    /**
     * Kept in registration order, so ofTower and ofFloor return entries sorted by floor, then
     * slot. These four collections are declared before the static block because Java initialises
     * statics in textual order; if the block were moved above them, they would still be null when
     * add runs.
     */
    private static final List<TrainerEntry> ALL = new ArrayList<>();
    /**
     * Keyed by the "tN_fF_S" string passed to add. If a key repeats, put replaces the earlier
     * entry here while ALL keeps both; the same holds for the other two maps.
     */
    private static final Map<String, TrainerEntry> BY_KEY = new HashMap<>();
    /**
     * Keys come from each entry's presetId(), which TrainerEntry derives; two entries with the
     * same derived id would leave only the later one here.
     */
    private static final Map<ResourceLocation, TrainerEntry> BY_PRESET = new HashMap<>();
    /**
     * Keys come from each entry's badgeId(), so every badge string in the static block must stay
     * distinct for byBadge to find each trainer.
     */
    private static final Map<ResourceLocation, TrainerEntry> BY_BADGE = new HashMap<>();

    /**
     * Registers one trainer in all four collections at once; an entry added any other way would be
     * missing from some lookups. The data uses 1-based numbers (tower 1–3, floor 1–7, slot 1–4),
     * but no range is checked here.
     */
    private static void add(String key, int tower, int floor, int slot, String badge, String name, int colour) {
        TrainerEntry e = new TrainerEntry(key, tower, floor, slot, badge, name, colour);
        ALL.add(e);
        BY_KEY.put(key, e);
        BY_PRESET.put(e.presetId(), e);
        BY_BADGE.put(e.badgeId(), e);
    }

    /**
     * Order: all four Trainers of Floor 1, then Floor 2's four, etc.
     * Tower 1 = Solaris, Tower 2 = Tidal, Tower 3 = Umbral.
     */
    static {
        // ── TOWER 1 — SOLARIS ────────────────────────────────────────────
        // Floor 1
        add("t1_f1_1", 1, 1, 1, "spikeshell_badge", "Sentinel Alba",     0xECEFF1);
        add("t1_f1_2", 1, 1, 2, "coraleye_badge",   "Sentinel Azur",     0x4FC3F7);
        add("t1_f1_3", 1, 1, 3, "jadestar_badge",   "Sentinel Aurum",    0xFFC107);
        add("t1_f1_4", 1, 1, 4, "searuby_badge",    "Sentinel Vesper",   0xBA68C8);
        // Floor 2
        add("t1_f2_1", 1, 2, 1, "zephyr_badge",     "Sentinel Crimson",  0xEF5350);
        add("t1_f2_2", 1, 2, 2, "hive_badge",       "Sentinel Silvra",   0xCFD8DC);
        add("t1_f2_3", 1, 2, 3, "plain_badge",      "Sentinel Cyano",    0x26C6DA);
        add("t1_f2_4", 1, 2, 4, "fog_badge",        "Sentinel Solis",    0xFFB300);
        // Floor 3
        add("t1_f3_1", 1, 3, 1, "storm_badge",      "Sentinel Amethis",  0x9575CD);
        add("t1_f3_2", 1, 3, 2, "mineral_badge",    "Sentinel Ignis",    0xE53935);
        add("t1_f3_3", 1, 3, 3, "glacier_badge",    "Sentinel Nivea",    0xE0F7FA);
        add("t1_f3_4", 1, 3, 4, "rising_badge",     "Sentinel Marin",    0x29B6F6);
        // Floor 4
        add("t1_f4_1", 1, 4, 1, "boulder_badge",    "Krillin",           0xF48FB1);
        add("t1_f4_2", 1, 4, 2, "cascade_badge",    "Sakura Haruno",     0xF8BBD0);
        add("t1_f4_3", 1, 4, 3, "thunder_badge",    "Kakashi Hatake",    0xB0BEC5);
        add("t1_f4_4", 1, 4, 4, "rainbow_badge",    "Piccolo",           0x81C784);
        // Floor 5
        add("t1_f5_1", 1, 5, 1, "marsh_badge",      "Anya Forger",       0xFF80AB);
        add("t1_f5_2", 1, 5, 2, "soul_badge",       "Korosensei",        0xFFF176);
        add("t1_f5_3", 1, 5, 3, "volcano_badge",    "Itachi Uchiha",     0xC62828);
        add("t1_f5_4", 1, 5, 4, "earth_badge",      "Cell",              0xA5D6A7);
        // Floor 6
        add("t1_f6_1", 1, 6, 1, "stone_badge",      "Broly",             0x66BB6A);
        add("t1_f6_2", 1, 6, 2, "knuckle_badge",    "Hatsune Miku",      0x26C6DA);
        add("t1_f6_3", 1, 6, 3, "dynamo_badge",     "Vegeta",            0x3F51B5);
        add("t1_f6_4", 1, 6, 4, "heat_badge",       "Sasuke Uchiha",     0x5C6BC0);
        // Floor 7
        add("t1_f7_1", 1, 7, 1, "feather_badge",    "Minato Namikaze",   0xFDD835);
        add("t1_f7_2", 1, 7, 2, "mind_badge",       "Naruto Uzumaki",    0xFB8C00);
        add("t1_f7_3", 1, 7, 3, "rain_badge",       "Son Goku",          0xFF7043);
        add("t1_f7_4", 1, 7, 4, "balance_badge",    "Red",               0xE53935);

        // ── TOWER 2 — TIDAL ──────────────────────────────────────────────
        // Floor 1
        add("t2_f1_1", 2, 1, 1, "galactic_badge",   "Sentinel Auri",     0xFFD54F);
        add("t2_f1_2", 2, 1, 2, "plasma_badge",     "Sentinel Umbriel",  0x7E57C2);
        add("t2_f1_3", 2, 1, 3, "toxic_badge",      "Sentinel Rubra",    0xF44336);
        add("t2_f1_4", 2, 1, 4, "wave_badge",       "Sentinel Candra",   0xFAFAFA);
        // Floor 2
        add("t2_f2_1", 2, 2, 1, "coal_badge",       "Sentinel Indigo",   0x5C6BC0);
        add("t2_f2_2", 2, 2, 2, "forest_badge",     "Sentinel Amber",    0xFFA000);
        add("t2_f2_3", 2, 2, 3, "cobble_badge",     "Sentinel Violet",   0xAB47BC);
        add("t2_f2_4", 2, 2, 4, "fen_badge",        "Sentinel Scarlet",  0xD32F2F);
        // Floor 3
        add("t2_f3_1", 2, 3, 1, "relic_badge",      "Sentinel Perla",    0xF5F5F5);
        add("t2_f3_2", 2, 3, 2, "mine_badge",       "Sentinel Cobalt",   0x3949AB);
        add("t2_f3_3", 2, 3, 3, "icicle_badge",     "Sentinel Citrine",  0xFFEB3B);
        add("t2_f3_4", 2, 3, 4, "beacon_badge",     "Sentinel Mauve",    0xCE93D8);
        // Floor 4
        add("t2_f4_1", 2, 4, 1, "trio_badge",       "Klein",             0xEF5350);
        add("t2_f4_2", 2, 4, 2, "basic_badge",      "Nico Robin",        0x7E57C2);
        add("t2_f4_3", 2, 4, 3, "insect_badge",     "Inosuke Hashibira", 0x42A5F5);
        add("t2_f4_4", 2, 4, 4, "bolt_badge",       "Zenitsu Agatsuma",  0xFFD54F);
        // Floor 5
        add("t2_f5_1", 2, 5, 1, "quake_badge",      "Alice Zuberg",      0xFFCA28);
        add("t2_f5_2", 2, 5, 2, "jet_badge",        "Nami",              0xFF8A65);
        add("t2_f5_3", 2, 5, 3, "freeze_badge",     "Mikasa Ackerman",   0xB3E5FC);
        add("t2_f5_4", 2, 5, 4, "legend_badge",     "Portgas D. Ace",    0xFF7043);
        // Floor 6
        add("t2_f6_1", 2, 6, 1, "bug_badge",        "Shinobu Kocho",     0xCE93D8);
        add("t2_f6_2", 2, 6, 2, "cliff_badge",      "Roronoa Zoro",      0x66BB6A);
        add("t2_f6_3", 2, 6, 3, "rumble_badge",     "Monkey D. Luffy",   0xE53935);
        add("t2_f6_4", 2, 6, 4, "plant_badge",      "Nezuko Kamado",     0xF48FB1);
        // Floor 7
        add("t2_f7_1", 2, 7, 1, "iceberg_badge",    "Tanjiro Kamado",    0x26A69A);
        add("t2_f7_2", 2, 7, 2, "fairy_badge",      "Asuna Yuuki",       0xFFCDD2);
        add("t2_f7_3", 2, 7, 3, "voltage_badge",    "Heathcliff",        0xB71C1C);
        add("t2_f7_4", 2, 7, 4, "psychic_badge",    "Kirito",            0x455A64);

        // ── TOWER 3 — UMBRAL ─────────────────────────────────────────────
        // Floor 1
        add("t3_f1_1", 3, 1, 1, "nomaru_badge",    "Sentinel Garnet",   0xC62828);
        add("t3_f1_2", 3, 1, 2, "kusa_badge",      "Sentinel Lumen",    0xFFFDE7);
        add("t3_f1_3", 3, 1, 3, "kasai_badge",     "Sentinel Nereo",    0x0097A7);
        add("t3_f1_4", 3, 1, 4, "mizu_badge",      "Sentinel Helio",    0xFF8F00);
        // Floor 2
        add("t3_f2_1", 3, 2, 1, "dendo_badge",     "Sentinel Nyx",      0x6A1B9A);
        add("t3_f2_2", 3, 2, 2, "aisu_badge",      "Sentinel Vermil",   0xFF7043);
        add("t3_f2_3", 3, 2, 3, "sento_badge",     "Sentinel Ivory",    0xFFF8E1);
        add("t3_f2_4", 3, 2, 4, "doku_badge",      "Sentinel Ondine",   0x80DEEA);
        // Floor 3
        add("t3_f3_1", 3, 3, 1, "jimen_badge",     "Sentinel Topaz",    0xFFCA28);
        add("t3_f3_2", 3, 3, 2, "tobu_badge",      "Sentinel Violet",   0xAB47BC);
        add("t3_f3_3", 3, 3, 3, "bagu_badge",      "Sentinel Glacis",   0xE1F5FE);
        add("t3_f3_4", 3, 3, 4, "grass_badge",     "Sentinel Sapphir",  0x1E88E5);
        // Floor 4
        add("t3_f4_1", 3, 4, 1, "iwa_badge",       "Warden Obsidian",   0xB0BEC5);
        add("t3_f4_2", 3, 4, 2, "suchiru_badge",   "Warden Umbra",      0x9575CD);
        add("t3_f4_3", 3, 4, 3, "water_badge",     "Concierge Aya",     0x4FC3F7);
        add("t3_f4_4", 3, 4, 4, "yosei_badge",     "Rem",               0x4DD0E1);
        // Floor 5
        add("t3_f5_1", 3, 5, 1, "doragon_badge",   "Zero Two",          0xFF5252);
        add("t3_f5_2", 3, 5, 2, "fairy_badge_galar","Hisoka",           0xF06292);
        add("t3_f5_3", 3, 5, 3, "gosuto_badge",    "Ken Kaneki",        0x9E9E9E);
        add("t3_f5_4", 3, 5, 4, "fire_badge",      "Yumeko Jabami",     0xEF5350);
        // Floor 6
        add("t3_f6_1", 3, 6, 1, "ice_badge",       "Killua Zoldyck",    0xB3E5FC);
        add("t3_f6_2", 3, 6, 2, "ghost_badge",     "Ichigo Kurosaki",   0xFF7043);
        add("t3_f6_3", 3, 6, 3, "fight_badge",     "Yuji Itadori",      0xF48FB1);
        add("t3_f6_4", 3, 6, 4, "rock_badge",      "Saitama",           0xFFEE58);
        // Floor 7
        add("t3_f7_1", 3, 7, 1, "kurai_badge",     "Cid Kagenou",       0x616161);
        add("t3_f7_2", 3, 7, 2, "dark_badge",      "Sung Jin-Woo",      0x7E57C2);
        add("t3_f7_3", 3, 7, 3, "seishin_badge",   "Satoru Gojo",       0x81D4FA);
        add("t3_f7_4", 3, 7, 4, "dragon_badge",    "Tower Master Oren", 0xFFD700);
    }

    /**
     * Returns a read-only view backed by ALL, not a copy; calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public static List<TrainerEntry> all() { return Collections.unmodifiableList(ALL); }
    /**
     * Returns null for an unregistered key, e.g. byKey("t4_f1_1"), since only towers 1–3 exist.
     */
    public static TrainerEntry byKey(String key) { return BY_KEY.get(key); }
    public static TrainerEntry byPreset(ResourceLocation presetId) {
        // A null id returns null straight away; any id that no entry produced also yields null.
        return presetId == null ? null : BY_PRESET.get(presetId);
    }
    /**
     * Same null-or-missing rule as byPreset, applied to badge ids.
     */
    public static TrainerEntry byBadge(ResourceLocation badgeId) { return badgeId == null ? null : BY_BADGE.get(badgeId); }

    /**
     * Scans all 84 entries linearly. Returns a new mutable list in floor-then-slot order, which is
     * empty for a tower number with no entries, such as ofTower(4).
     */
    public static List<TrainerEntry> ofTower(int tower) {
        List<TrainerEntry> out = new ArrayList<>();
        for (TrainerEntry e : ALL) if (e.tower() == tower) out.add(e);
        return out;
    }

    /**
     * Example: ofFloor(2, 3) scans ALL and returns t2_f3_1 through t2_f3_4 in slot order. Each
     * call builds a fresh list, so callers may edit it without touching the table.
     */
    public static List<TrainerEntry> ofFloor(int tower, int floor) {
        List<TrainerEntry> out = new ArrayList<>();
        for (TrainerEntry e : ALL) if (e.tower() == tower && e.floor() == floor) out.add(e);
        return out;
    }
}
