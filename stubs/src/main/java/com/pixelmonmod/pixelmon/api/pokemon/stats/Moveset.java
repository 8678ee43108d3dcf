// Stand-in for Pixelmon's Moveset: up to four moves.
package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import java.util.List;

public class Moveset {
    private final List<Attack> attacks;

    public Moveset(List<String> moves) {
        this.attacks = moves.stream().limit(4).map(Attack::new).toList();
    }

    public boolean isEmpty() {
        return attacks.isEmpty();
    }

    public int size() {
        return attacks.size();
    }

    public Attack get(int index) {
        return attacks.get(index);
    }
}
