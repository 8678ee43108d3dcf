// Stand-in for Pixelmon's PartyStorage: six slots.
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.Arrays;

public class PartyStorage {
    private final Pokemon[] slots = new Pokemon[6];

    public Pokemon[] getAll() {
        return Arrays.copyOf(slots, slots.length);
    }

    public void set(int slot, Pokemon pokemon) {
        slots[slot] = pokemon;
    }

    public boolean add(Pokemon pokemon) {
        int free = Arrays.asList(slots).indexOf(null);
        if (free < 0) {
            return false;
        }
        slots[free] = pokemon;
        return true;
    }
}
