// Stand-in for Pixelmon's move data: only the move's name, which this mod uses.
package com.pixelmonmod.pixelmon.battles.attacks;

public record ImmutableAttack(String getAttackName) {
}
