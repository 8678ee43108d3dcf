package com.elletia.pixelgobattletower.league;

import com.elletia.pixelgobattletower.PixelGoBattleTower;
import com.elletia.pixelgobattletower.tower.Challenger;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;

/**
 * Un retador de la Pokemon League: uno de los 12 Campeones o el Rival final.
 *
 * @param key    clave estable (prefijo de las claves de idioma y del preset).
 * @param order  1..12 los Campeones; 13 el Rival.
 * @param side   "west" lado oeste, "east" lado este, u otro.
 * @param name   nombre canonico (se localiza por {@link #nameKey()}).
 * @param colour RGB del nombre.
 * @param rival  si la entrada es el Rival final.
 */
public record LeagueEntry(String key, int order, String side, String name, int colour, boolean rival) implements Challenger {

    /** Nombre del cartel: localizado, en su color, en negrita. */
    @Override public MutableComponent displayName() {
        // A fresh component on each call. The colour is the record's RGB, so it matches title().
        return Component.translatable(nameKey())
                .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(colour)).withBold(true));
    }

    @Override public String nameKey() {
        // Key "lg_c05" gives "pixelgobattletower.trainer.lg_c05.name". The key, not the name,
        // makes translations unique.
        return "pixelgobattletower.trainer." + key + ".name";
    }

    /** Los entrenadores de la Liga no permiten volver a tirar los movimientos. */
    @Override public boolean allowsMoveReroll() {
        return false;
    }

    /** Preset del entrenador en la Liga. */
    @Override public ResourceLocation presetId() {
        // Key "lg_c05" gives the preset "league/lg_c05" under PixelGoBattleTower.id.
        // LeagueTrainers indexes entries by this value.
        return PixelGoBattleTower.id("league/" + key);
    }

    /** Traduccion del titulo en su color. */
    public MutableComponent title() {
        return Component.translatable("pixelgobattletower.npc." + key + ".title")
                .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(colour)));
    }

    /** Juego de origen del Campeon. */
    public MutableComponent game() {
        return Component.translatable("pixelgobattletower.league.game." + key);
    }
}
