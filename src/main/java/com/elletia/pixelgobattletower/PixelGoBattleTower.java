/*
 * Entry point that NeoForge constructs for the mod on both sides. It hooks the five deferred
 * registries onto the mod event bus and registers the common config. It attaches the command,
 * scaling, vanish and start-up integrity listeners to the game bus, and the battle-outcome handler
 * to Pixelmon's own bus. All of this wiring is done during construction, before any of these
 * events fire.
 */
package com.elletia.pixelgobattletower;

import com.elletia.pixelgobattletower.command.BattleTowerCommand;
import com.elletia.pixelgobattletower.event.BattleOutcomeHandler;
import com.elletia.pixelgobattletower.event.TowerIntegrityCheck;
import com.elletia.pixelgobattletower.event.TrainerScalingHandler;
import com.elletia.pixelgobattletower.event.TrainerVanishHandler;
import com.elletia.pixelgobattletower.registry.ModAttachments;
import com.elletia.pixelgobattletower.registry.ModBlockEntities;
import com.elletia.pixelgobattletower.registry.ModBlocks;
import com.elletia.pixelgobattletower.registry.ModCreativeTabs;
import com.elletia.pixelgobattletower.registry.ModItems;
import com.mojang.logging.LogUtils;
import com.pixelmonmod.pixelmon.Pixelmon;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import org.slf4j.Logger;

/**
 * MODID is used here, in the client entry class and for every ResourceLocation from id(), so they
 * all share one namespace.
 */
@Mod(PixelGoBattleTower.MODID)
public class PixelGoBattleTower {

    public static final String MODID = "pixelgobattletower";
    public static final Logger LOGGER = LogUtils.getLogger();

    public PixelGoBattleTower(IEventBus modBus, ModContainer container) {
        ModBlocks.REGISTRY.register(modBus);
        ModItems.REGISTRY.register(modBus);
        ModBlockEntities.REGISTRY.register(modBus);
        ModCreativeTabs.REGISTRY.register(modBus);
        ModAttachments.REGISTRY.register(modBus);

        // A COMMON config, so the same file holds both the server-side options and the client
        // tooltip option.
        container.registerConfig(ModConfig.Type.COMMON, PGBTConfig.SPEC);

        NeoForge.EVENT_BUS.addListener(BattleTowerCommand::register);
        // Passing a class registers its static @SubscribeEvent methods.
        NeoForge.EVENT_BUS.register(TrainerScalingHandler.class);
        NeoForge.EVENT_BUS.register(TrainerVanishHandler.class);
        // The parameter type is written out so the bus can tell which event the lambda handles;
        // the check runs once the server has started.
        NeoForge.EVENT_BUS.addListener((ServerStartedEvent e) ->
                TowerIntegrityCheck.logOnStart(e.getServer()));
        // Battle results arrive on Pixelmon's event bus, not NeoForge's.
        Pixelmon.EVENT_BUS.register(BattleOutcomeHandler.class);

        LOGGER.info("PixelGO - Battle Tower loaded: 3 towers, 84 Trainers, 84 badges.");
    }

    /**
     * Builds an id in this mod's namespace, e.g. id("x") gives pixelgobattletower:x.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
