package com.elletia.pixelgobattletower.tower;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

/**
 * Anything the player can actually walk up and fight - a tower trainer or a
 * League trainer.
 *
 * <p>Everything here is what {@link TowerNpcs} needs to put one in the world.
 */
public interface Challenger
{
    /**
     * Identity stored in saved progress, so changing a key orphans earlier defeats.
     * Challengers.byKey checks tower trainers first, so a key reused by a League trainer is
     * shadowed.
     */
    String key();

    /** The datapack {@code NPCPreset} this Trainer spawns from. */
    ResourceLocation presetId();

    /** The translation key for the Trainer's name. */
    String nameKey();

    /** The Trainer's name, coloured into its battle. */
    MutableComponent displayName();

    /**
     * Whether {@code applyLevel} may re-roll the moveset for this Challenger.
     * True unless an implementation says otherwise.
     */
    default boolean allowsMoveReroll()
    {
        return true;
    }
}
