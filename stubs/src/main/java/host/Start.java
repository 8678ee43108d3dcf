// Stand-in for the game's launcher: the host's part of the start (mods, registries, config, one server), no more.
package host;

import com.elletia.pixelgobattletower.PixelGoBattleTower;
import com.elletia.pixelgobattletower.client.PixelGoBattleTowerClient;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Start {
    private static boolean loaded;

    private Start() {
    }

    /** Once per JVM, as the host does: the mod bus, both mod classes, the registration, the COMMON config. */
    public static synchronized void loadMods(Path gameDir) {
        if (loaded) {
            return;
        }
        loaded = true;
        IEventBus modBus = BusBuilder.builder().build();
        new PixelGoBattleTower(modBus, new ModContainer(PixelGoBattleTower.MODID, gameDir.resolve("config")));
        new PixelGoBattleTowerClient();
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.CREATIVE_MODE_TAB, NeoForgeRegistries.ATTACHMENT_TYPES)) {
            modBus.post(new RegisterEvent(registry));
        }
    }

    /**
     * A server with one level, where world generation placed the Tidal spire, and one operator player
     * with a few Pokemon.
     */
    public static MinecraftServer startServer(Path gameDir, String playerName) {
        loadMods(gameDir);
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world"));
        server.overworld().recordStructure(ResourceKey.create(Registries.STRUCTURE,
                ResourceLocation.fromNamespaceAndPath(PixelGoBattleTower.MODID, "tidal_spire")), new BlockPos(320, 64, -480));
        ServerPlayer player = new ServerPlayer(server, server.overworld(), playerName);
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().op(playerName);
        server.getPlayerList().placeNewPlayer(player);
        PartyStorage party = StorageProxy.getPartyNow(player);
        party.set(0, new Pokemon("pikachu", 32, Nature.TIMID, "Static", ItemStack.EMPTY, List.of("Thunderbolt", "Quick Attack")));
        party.set(1, new Pokemon("charmeleon", 28, Nature.ADAMANT, "Blaze", ItemStack.EMPTY, List.of("Flamethrower")));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = startServer(Path.of("run"), "Dev");
        ServerPlayer player = server.getPlayerList().getPlayers().get(0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.isBlank()) {
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.trim());
            }
            // The world advances one tick per line read from input, where a real server ticks
            // twenty times a second on its own.
            server.tickServer();
            print(player);
        }
        server.stop();
    }

    private static void print(ServerPlayer player) {
        player.messages.forEach(m -> System.out.println(m.getString()));
        player.actionBar.forEach(m -> System.out.println("[action bar] " + m.getString()));
        player.messages.clear();
        player.actionBar.clear();
    }
}
