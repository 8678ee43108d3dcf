// Stand-in for Minecraft's server: one level, its players, registries, advancements and commands; ticks and stops.
package net.minecraft.server;

import java.nio.file.Path;

import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();
    private final PlayerList playerList;
    private final ServerLevel overworld;
    private int tickCount;

    /** Loads the datapack registries (structures are scenes, recorded by the level; the NPC presets). */
    public MinecraftServer(Path worldDir) {
        registryAccess.getOrCreate(Registries.STRUCTURE);
        Registry<NPCPreset> presets = registryAccess.getOrCreate(PixelmonRegistry.NPC_PRESET_REGISTRY);
        ResourceManager.listJson("data", "pixelmon/npc/preset").forEach((id, json) ->
                presets.register(id, NPCPreset.fromJson(id, json)));
        this.playerList = new PlayerList(this, worldDir.resolve("playerdata"));
        this.overworld = new ServerLevel(this);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public Commands getCommands() {
        return commands;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void start() {
        // Only these two events are posted; NeoForge's server also posts ServerAboutToStartEvent
        // and ServerStartingEvent on the way up.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public void tickServer() {
        tickCount++;
        overworld.tick();
        playerList.getPlayers().forEach(ServerPlayer::tick);
        // Only the Post tick event is posted; NeoForge also posts ServerTickEvent.Pre before each
        // server tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void stop() {
        playerList.removeAll();
        // No ServerStoppingEvent is posted before this, unlike NeoForge's server.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
}
