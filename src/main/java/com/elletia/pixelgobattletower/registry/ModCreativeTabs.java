package com.elletia.pixelgobattletower.registry;

import com.elletia.pixelgobattletower.tower.TowerType;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pestana creativa propia con lo que da el mod.
 *
 * <p>Contenido:
 * <ul>
 *   <li>El localizador de torres.</li>
 *   <li>Un trofeo por torre.</li>
 *   <li>El trofeo de la Liga.</li>
 *   <li>El bloque generador de entrenadores.</li>
 * </ul>
 */
public final class ModCreativeTabs {
    private ModCreativeTabs() {}

    /**
     * The namespace string must match the mod id used by the other registries.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY
            = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "pixelgobattletower");

    /**
     * Items are fetched inside suppliers, so they resolve when the tab is built, after
     * registration, not at class load.
     */
    public static final Supplier<CreativeModeTab> MAIN = REGISTRY.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.pixelgobattletower.main"))
            .icon(() -> new ItemStack(ModItems.trophy(TowerType.SOLARIS).get()))
            .displayItems((parameters, output) -> {
                // Items appear in the tab in the order they are accepted here.
                output.accept(ModItems.TOWER_LOCATOR.get());
                // Follows TowerType order, so a new type gets its trophy here with no change.
                for (TowerType type : TowerType.values()) {
                    output.accept(ModItems.trophy(type).get());
                }
                output.accept(ModItems.LEAGUE_TROPHY.get());
                output.accept(ModItems.TRAINER_SPAWNER.get());
            })
            .build());
}
