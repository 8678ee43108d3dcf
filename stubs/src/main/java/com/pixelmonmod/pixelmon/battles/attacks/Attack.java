// Stand-in for Pixelmon's Attack (a move a Pokemon knows): only what this mod uses.
package com.pixelmonmod.pixelmon.battles.attacks;

public class Attack {
    private final ImmutableAttack move;

    public Attack(String name) {
        this.move = new ImmutableAttack(name);
    }

    public ImmutableAttack getActualMove() {
        return move;
    }
}
