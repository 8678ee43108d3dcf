/*
 * Drives one TowerProgress through every Trainer of the tidal tower, one league champion and the
 * rival, then checks per-tower counts, completion flags, the champion and rival records, the
 * once-only tower completion mark, and that clear() resets all of it.
 */
package com.elletia.pixelgobattletower.tower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elletia.pixelgobattletower.league.LeagueTrainers;

import org.junit.jupiter.api.Test;

class TowerProgressTest {

    @Test
    void countsTowersChampionsAndTotal() {
        TowerProgress progress = new TowerProgress();
        for (TrainerEntry entry : TowerTrainers.ofTower(TowerType.TIDAL.index())) {
            // Checked before each mark, so the tower must not count as complete until its last
            // Trainer is marked.
            assertFalse(progress.isTowerComplete(TowerType.TIDAL));
            assertTrue(progress.markDefeated(entry));
        }
        assertFalse(progress.markDefeated(TowerTrainers.byKey("t2_f1_1")));
        progress.markDefeated(LeagueTrainers.byKey("lg_c01"));
        progress.markDefeated(LeagueTrainers.rival());

        assertEquals(28, progress.countFor(TowerType.TIDAL));
        assertEquals(0, progress.countFor(TowerType.SOLARIS));
        assertTrue(progress.isTowerComplete(TowerType.TIDAL));
        assertFalse(progress.allTowersComplete());
        assertEquals(1, progress.championsDefeated());
        assertTrue(progress.hasBeatenRival());
        // The total counts tower Trainers only.
        assertEquals(28, progress.totalDefeated());

        // Marking a tower completed reports true only the first time; clear() below forgets the
        // mark, so it succeeds again.
        assertTrue(progress.markTowerCompleted(TowerType.TIDAL));
        assertFalse(progress.markTowerCompleted(TowerType.TIDAL));
        progress.clear();
        assertEquals(0, progress.totalDefeated());
        assertTrue(progress.markTowerCompleted(TowerType.TIDAL));
    }
}
