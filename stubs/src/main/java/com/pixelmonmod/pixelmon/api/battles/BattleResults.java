// Stand-in for Pixelmon's BattleResults: only what this mod uses.
package com.pixelmonmod.pixelmon.api.battles;

public enum BattleResults {
    VICTORY, DEFEAT, DRAW, FLEE
}
