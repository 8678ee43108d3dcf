package com.elletia.pixelgobattletower.league;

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
 * Estructura de la Pokemon League: su clave de estructura, su nombre, su lore y el
 * nombre de su trofeo.
 */
public final class PokemonLeague {
    private PokemonLeague() {}

    /** Clave estable de la Liga. */
    public static final String ID = "pokemon_league";

    /** Color del nombre de la Liga. */
    public static final int COLOUR = 0xFFD54F;

    /** pixelgobattletower:pokemon_league */
    public static ResourceLocation structureId() {
        // The structure id is built through PixelGoBattleTower.id from ID, which TowerLocatorItem
        // uses to search.
        return PixelGoBattleTower.id(ID);
    }

    public static ResourceKey<Structure> structureKey() {
        // A new key on each call. Keys compare by registry and location, so the copies are
        // interchangeable.
        return ResourceKey.create(Registries.STRUCTURE, structureId());
    }

    /** Nombre cartel: localizado, en su color y en negrita. */
    public static MutableComponent displayName() {
        // Its colour, COLOUR, is fixed here, not per trainer.
        return Component.translatable("pixelgobattletower.league.name")
                .setStyle(Style.EMPTY.withColor(TextColor.fromRgb(COLOUR)).withBold(true));
    }

    /** Lore del trofeo. */
    public static MutableComponent lore() {
        return Component.translatable("pixelgobattletower.league.lore")
                .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
    }

    /** Nombre en snake_case del trofeo de la Liga. */
    public static String trophyItemName() {
        // Must equal the registry name used by ModItems.LEAGUE_TROPHY. Changing it renames the
        // registered item.
        return "league_trophy";
    }
}
