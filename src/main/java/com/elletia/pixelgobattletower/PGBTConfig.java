/*
 * Declares the mod's common config as one ModConfigSpec built in a static block. Each setting sits
 * in one of five sections (scaling, rewards, defeat, league, display) and is kept in a public
 * static value that other code reads with get(). The builder must push a section, define its
 * values and pop it before the next section starts. SPEC is built only after every value exists,
 * so all fields are final and set together. Ranged integers carry their bounds in the spec, so
 * NeoForge corrects an out-of-range value in the file back into that range.
 */
package com.elletia.pixelgobattletower;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config of the mod itself.
 */
public final class PGBTConfig {

    /**
     * The finished spec. The mod constructor registers it as a COMMON config, and
     * BadgeTooltipHandler asks it isLoaded() before reading any value.
     */
    public static final ModConfigSpec SPEC;

    /** How the level of the Trainers is derived from the player's party. */
    public static final ModConfigSpec.EnumValue<LevelMode> LEVEL_MODE;
    /**
     * Range 1 to 100, default 50, the same bounds as minLevel and maxLevel.
     */
    public static final ModConfigSpec.IntValue FALLBACK_LEVEL;
    /**
     * minLevel and maxLevel share the range 1 to 100, but the spec does not compare them, so each
     * is validated on its own.
     */
    public static final ModConfigSpec.IntValue MIN_LEVEL;
    public static final ModConfigSpec.IntValue MAX_LEVEL;
    /**
     * Range 0 to 10; with the default of 0, the floor number adds nothing to the level.
     */
    public static final ModConfigSpec.IntValue LEVEL_PER_FLOOR;
    public static final ModConfigSpec.IntValue LEVEL_PER_TOWER;
    public static final ModConfigSpec.BooleanValue REROLL_MOVES;
    public static final ModConfigSpec.BooleanValue ANNOUNCE_SCALING;

    /** Progress and rewards. */
    public static final ModConfigSpec.BooleanValue ANNOUNCE_PROGRESS;
    public static final ModConfigSpec.BooleanValue GIVE_TROPHIES;

    /** What happens to a Trainer once the player has beaten them. */
    public static final ModConfigSpec.BooleanValue VANISH_ON_DEFEAT;
    /**
     * Range 0 to 200 ticks, so at most 10 seconds at 20 ticks per second; 0 is allowed.
     */
    public static final ModConfigSpec.IntValue VANISH_DELAY_TICKS;

    /** The Pokemon League: its level bonuses, its reward message and the Rival's lock. */
    public static final ModConfigSpec.IntValue LEAGUE_LEVEL_BONUS;
    /**
     * Range 0 to 10 like leagueLevelBonus, so the default of 10 already sits at the top of the
     * range.
     */
    public static final ModConfigSpec.IntValue LEAGUE_RIVAL_BONUS;
    public static final ModConfigSpec.BooleanValue ANNOUNCE_LEAGUE_REWARD;
    public static final ModConfigSpec.BooleanValue RIVAL_NEEDS_ALL_CHAMPIONS;

    /**
     * Read on the client by BadgeTooltipHandler on every tooltip event.
     */
    public static final ModConfigSpec.BooleanValue BADGE_TOOLTIPS;

    static {
        // One builder collects every section; values defined after a push land inside that section
        // until the matching pop.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.comment("How Battle Tower Trainers scale to the player who challenges them.")
                .push("scaling");
        // defineEnum takes its allowed values from LevelMode, so the names listed in this comment
        // must match the enum constants.
        LEVEL_MODE = b.comment(
                        "Which level of the player's party the Trainers copy.",
                        "HIGHEST - the strongest Pokemon in the party (default)",
                        "AVERAGE - the party average",
                        "LEAD    - the Pokemon in the first slot",
                        "FIXED   - always use fallbackLevel")
                .defineEnum("levelMode", LevelMode.HIGHEST);
        FALLBACK_LEVEL = b
                .comment("Level used when the player has no Pokemon at all (or in FIXED mode).")
                .defineInRange("fallbackLevel", 50, 1, 100);
        MIN_LEVEL = b.comment("Trainers are never weaker than this.")
                .defineInRange("minLevel", 5, 1, 100);
        MAX_LEVEL = b.comment("Trainers are never stronger than this.")
                .defineInRange("maxLevel", 100, 1, 100);
        LEVEL_PER_FLOOR = b.comment(
                        "Extra levels added per floor above the first (0 = every floor matches the player exactly).")
                .defineInRange("levelPerFloor", 0, 0, 10);
        LEVEL_PER_TOWER = b.comment(
                        "Extra levels added per tower index (Solaris = 0, Tidal = 1x, Umbral = 2x).")
                .defineInRange("levelPerTower", 0, 0, 10);
        REROLL_MOVES = b.comment(
                        "Re-roll each Trainer Pokemon's moveset after scaling so the moves fit the new level.")
                .define("rerollMoves", true);
        ANNOUNCE_SCALING = b.comment("Tell the player, in chat, which level the Trainer scaled to.")
                .define("announceScaling", true);
        // This pop is required; without it the rewards section would nest inside scaling.
        b.pop();

        b.comment("Rewards and progress tracking.").push("rewards");
        ANNOUNCE_PROGRESS = b.comment("Show a progress message (x/28) after every Trainer defeated.")
                .define("announceProgress", true);
        GIVE_TROPHIES = b.comment(
                        "Hand out the tower trophy item when all 28 Trainers of a tower are beaten.")
                .define("giveTrophies", true);
        b.pop();

        b.comment("What happens to a Trainer once they have been beaten.").push("defeat");
        VANISH_ON_DEFEAT = b.comment(
                        "Make a Trainer disappear from their floor once they lose a battle.",
                        "Trainers are spawned a single time, so a Trainer who vanishes is gone",
                        "for good: that corner of the floor stays empty and the 20 hour cooldown",
                        "never comes into play. Turn this off to keep the old behaviour where the",
                        "Trainer stays and can be challenged again the next day.")
                .define("vanishOnDefeat", true);
        VANISH_DELAY_TICKS = b.comment(
                        "Ticks to wait before the Trainer puffs away (20 ticks = 1 second).",
                        "The delay lets the badge, the money and the victory dialogue go through first.")
                .defineInRange("vanishDelayTicks", 20, 0, 200);
        b.pop();

        b.comment("The Pokemon League: its 12 Champions and the final Rival.").push("league");
        LEAGUE_LEVEL_BONUS = b.comment("Extra levels added to every League Champion's team.")
                .defineInRange("leagueLevelBonus", 5, 0, 10);
        LEAGUE_RIVAL_BONUS = b.comment("Extra levels added to the Rival's team.")
                .defineInRange("rivalLevelBonus", 10, 0, 10);
        ANNOUNCE_LEAGUE_REWARD = b.comment("Tell the player the Champion reward after each Champion's first defeat.")
                .define("announceLeagueReward", true);
        RIVAL_NEEDS_ALL_CHAMPIONS = b.comment(
                        "The Rival refuses to battle until the player has beaten all 12 Champions.")
                .define("rivalNeedsAllChampions", true);
        b.pop();

        b.comment("Client side display options.").push("display");
        BADGE_TOOLTIPS = b.comment("Add 'Awarded by <Trainer>' and the tower / floor to every badge tooltip.")
                .define("badgeTooltips", true);
        b.pop();

        // build() runs last, after every pop, so the spec contains all five sections.
        SPEC = b.build();
    }

    /**
     * Only static members are used; the class is never instantiated.
     */
    private PGBTConfig() {}

    /** Which level of the player's party the Trainers copy. */
    public enum LevelMode {
        /**
         * The constant names are the strings written in the config file, so renaming one means an
         * existing file holding the old name no longer matches.
         */
        HIGHEST, AVERAGE, LEAD, FIXED
    }
}
