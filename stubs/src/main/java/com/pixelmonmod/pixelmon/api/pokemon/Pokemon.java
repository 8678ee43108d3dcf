// Stand-in for Pixelmon's Pokemon: keeps level, health, nature, ability, held item and moves.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Pokemon {
    private final String species;
    private final Nature nature;
    private final String ability;
    private final ItemStack heldItem;
    private final List<String> knownMoves;
    private Moveset moveset;
    private int level;
    private int health;

    public Pokemon(String species, int level, Nature nature, String ability, ItemStack heldItem, List<String> moves) {
        this.species = species;
        this.nature = nature;
        this.ability = ability;
        this.heldItem = heldItem;
        this.knownMoves = moves;
        this.moveset = new Moveset(moves);
        setLevel(level);
        heal();
    }

    public Component getDisplayName() {
        return Component.literal(Character.toUpperCase(species.charAt(0)) + species.substring(1).replace('_', ' '));
    }

    public int getPokemonLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = Math.max(1, Math.min(100, level));
        this.health = Math.min(health, getMaxHealth());
    }

    /** A plain stand-in stat: ten points plus two a level. */
    public int getMaxHealth() {
        // Pixelmon derives max health from base stats, IVs and EVs as well as level, but here
        // every species gets the same value, so level 50 gives 110.
        return 10 + 2 * level;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public void heal() {
        health = getMaxHealth();
    }

    /** A fresh moveset drawn again from the moves this Pokemon can know. */
    public void rerollMoveset() {
        moveset = new Moveset(knownMoves);
    }

    public Moveset getMoveset() {
        return moveset;
    }

    public Nature getNature() {
        return nature;
    }

    public String getAbilityName() {
        return ability;
    }

    public ItemStack getHeldItem() {
        return heldItem;
    }
}
