/*
 * Enumerates the three towers, each binding a 1-based index, a lowercase id and an RGB accent
 * colour. The id builds every derived name: the structure location, the translation keys and the
 * trophy item name. The colour styles the displayed name. byIndex and byId turn a stored number or
 * string back into a constant.
 */
package com.elletia.pixelgobattletower.tower;

import com.elletia.pixelgobattletower.PixelGoBattleTower;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * The three towers. {@code index} is the "Tower 1/2/3" number; {@code id} names its Structure,
 * its translation keys, its trophy item and its trainer presets.
 */
public enum TowerType {
    /**
     * The index values 1–3 line up with the tower numbers used in the trainer table. Colours are
     * plain 0xRRGGBB with no alpha, as TextColor.fromRgb takes them.
     */
    SOLARIS(1, "solaris", 0xFFB300),
    TIDAL(2, "tidal", 0x26C6DA),
    UMBRAL(3, "umbral", 0xAB47BC);

    private final int index;
    private final String id;
    private final int colour;

    TowerType(int index, String id, int colour) {
        this.index = index;
        this.id = id;
        this.colour = colour;
    }

    public int index() { return this.index; }
    public String id() { return this.id; }
    public int colour() { return this.colour; }

    /** The Structure id, e.g. {@code pixelgobattletower:solaris_spire}. */
    public ResourceLocation structureId() {
        return PixelGoBattleTower.id(this.id + "_spire");
    }

    /**
     * Wraps structureId in a key for the structure registry; for example, SOLARIS gives the key
     * for solaris_spire.
     */
    public ResourceKey<Structure> structureKey() {
        return ResourceKey.create(Registries.STRUCTURE, this.structureId());
    }

    /** e.g. "Solaris" — bold and coloured with the tower's accent. */
    public MutableComponent displayName() {
        // Uses the lang key "pixelgobattletower.tower." plus id, e.g.
        // "pixelgobattletower.tower.tidal" for TIDAL.
        return Component.translatable("pixelgobattletower.tower." + this.id)
                .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(this.colour)).withBold(true));
    }

    /** An italic grey flavor line. */
    public MutableComponent lore() {
        // Uses the same key as displayName with ".lore" appended.
        return Component.translatable("pixelgobattletower.tower." + this.id + ".lore")
                .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
    }

    /**
     * Gives only a path without a namespace; UMBRAL yields "umbral_trophy".
     */
    public String trophyItemName() { return this.id + "_trophy"; }

    public static TowerType byIndex(int index) {
        // Any index outside 1–3, such as 0 or 4, falls through the loop and throws.
        for (TowerType t : values()) if (t.index == index) return t;
        throw new IllegalArgumentException("Unknown tower index " + index);
    }

    /**
     * Unlike byIndex, an unknown id returns null instead of throwing, so callers must check the
     * result. Matching is case-sensitive, so "Solaris" finds nothing, and a null argument also
     * yields null because equals(null) is false.
     */
    public static TowerType byId(String id) {
        for (TowerType t : values()) if (t.id.equals(id)) return t;
        return null;
    }
}
