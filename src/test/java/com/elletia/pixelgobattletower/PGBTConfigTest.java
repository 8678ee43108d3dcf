/*
 * Checks the common config round trip. Registering the spec writes a commented TOML file, and
 * edits to that file are read back on the next registration. A value outside its range falls back
 * to its default and is written back into the file. The finally block registers against an
 * untouched directory, so later tests see default values again.
 */
package com.elletia.pixelgobattletower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PGBTConfigTest {

    @Test
    void writesDefaultsWithCommentsAndReadsEditedValues(@TempDir Path dir) throws IOException {
        Start.loadMods(dir);
        ModContainer container = new ModContainer(PixelGoBattleTower.MODID, dir.resolve("edited"));
        Path file = dir.resolve("edited/pixelgobattletower-common.toml");
        try {
            container.registerConfig(ModConfig.Type.COMMON, PGBTConfig.SPEC);
            // No file exists yet in the edited directory, so the first registration writes one
            // filled with defaults.
            String written = Files.readString(file);
            assertTrue(written.contains("#How Battle Tower Trainers scale to the player who challenges them.\n[scaling]"));
            // Each value is preceded by its comment and range lines, and the tab indent places it
            // inside its section.
            assertTrue(written.contains("#Range: 0 ~ 10\n\tlevelPerFloor = 0"));
            assertTrue(written.contains("[league]"));

            // Three edits: levelPerFloor 3 lies inside 0 ~ 10, LEAD is a valid mode name, and
            // maxLevel 500 is rejected, as the asserts below show.
            Files.writeString(file, written.replace("levelPerFloor = 0", "levelPerFloor = 3")
                    .replace("maxLevel = 100", "maxLevel = 500").replace("levelMode = \"HIGHEST\"", "levelMode = \"LEAD\""));
            container.registerConfig(ModConfig.Type.COMMON, PGBTConfig.SPEC);
            assertEquals(3, PGBTConfig.LEVEL_PER_FLOOR.get());
            assertEquals(PGBTConfig.LevelMode.LEAD, PGBTConfig.LEVEL_MODE.get());
            // Out of range: the default is kept and written back.
            assertEquals(100, PGBTConfig.MAX_LEVEL.get());
            assertTrue(Files.readString(file).contains("maxLevel = 100"));
        } finally {
            // A fresh container on an empty directory writes and loads a default file, so the
            // edited LEVEL_PER_FLOOR and LEVEL_MODE don't leak into later tests, even when an
            // assertion above fails.
            new ModContainer(PixelGoBattleTower.MODID, dir.resolve("defaults")).registerConfig(ModConfig.Type.COMMON, PGBTConfig.SPEC);
        }
    }
}
