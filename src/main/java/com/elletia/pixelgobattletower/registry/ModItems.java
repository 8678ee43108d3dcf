package com.elletia.pixelgobattletower.registry;

import com.elletia.pixelgobattletower.item.LeagueTrophyItem;
import com.elletia.pixelgobattletower.item.TowerLocatorItem;
import com.elletia.pixelgobattletower.item.TowerTrophyItem;
import com.elletia.pixelgobattletower.league.PokemonLeague;
import com.elletia.pixelgobattletower.tower.TowerType;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Items del mod: el localizador de torres, un trofeo por torre, el trofeo de la Liga
 * y el item del bloque generador de entrenadores.
 */
public final class ModItems {
    private ModItems() {}

    /**
     * Must stay above the fields that register into it. Static fields run top to bottom, and a
     * later position would leave it null for them.
     */
    public static final DeferredRegister.Items REGISTRY
            = DeferredRegister.createItems("pixelgobattletower");

    /** Localiza las Torres y la Liga mas cercanas. */
    public static final Supplier<Item> TOWER_LOCATOR = REGISTRY.register("tower_locator",
            () -> new TowerLocatorItem(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));

    /** Un trofeo por torre, resistente al fuego. */
    private static final Map<TowerType, Supplier<Item>> TROPHIES = new EnumMap<>(TowerType.class);

    static {
        // Registers one trophy for every TowerType, so trophy() never returns null for a real
        // type. Each trophyItemName must be unique.
        for (TowerType type : TowerType.values()) {
            TROPHIES.put(type, REGISTRY.register(type.trophyItemName(),
                    () -> new TowerTrophyItem(type,
                            new Item.Properties().stacksTo(1).rarity(Rarity.EPIC).fireResistant())));
        }
    }

    /**
     * Returns the registration holder. Call get() only after the registry has run.
     */
    public static Supplier<Item> trophy(TowerType type) {
        return TROPHIES.get(type);
    }

    /**
     * Trofeo de la Liga. Mismas propiedades que los de las Torres (stacksTo 1,
     * epic, resistente al fuego) pero su propia clase de item.
     */
    public static final Supplier<Item> LEAGUE_TROPHY = REGISTRY.register(PokemonLeague.trophyItemName(),
            () -> new LeagueTrophyItem(
                    new Item.Properties().stacksTo(1).rarity(Rarity.EPIC).fireResistant()));

    /** Item del bloque generador de entrenadores. */
    public static final Supplier<Item> TRAINER_SPAWNER = REGISTRY.register("trainer_spawner",
            () -> new BlockItem(ModBlocks.TRAINER_SPAWNER.get(), new Item.Properties().rarity(Rarity.RARE)));
}
