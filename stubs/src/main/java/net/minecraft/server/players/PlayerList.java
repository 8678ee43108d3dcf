// Stand-in for Minecraft's PlayerList: the online players and operators; saves and loads each player's data.
package net.minecraft.server.players;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final Path playerDataDir;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<String> ops = new HashSet<>();

    public PlayerList(MinecraftServer server, Path playerDataDir) {
        this.server = server;
        this.playerDataDir = playerDataDir;
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(players);
    }

    /**
     * Operators are held by name and in memory only; Minecraft keys them by game profile and
     * stores them in ops.json.
     */
    public void op(String name) {
        ops.add(name);
    }

    public boolean isOp(ServerPlayer player) {
        return ops.contains(player.getName().getString());
    }

    /** A player joins: their saved data is read back first. */
    public void placeNewPlayer(ServerPlayer player) {
        Path file = file(player);
        if (Files.exists(file)) {
            try {
                player.deserializeAttachments(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        players.add(player);
    }

    /**
     * Only the player's attachments are saved, as JSON in a .json file named by UUID; Minecraft
     * writes the whole player as NBT to a .dat file.
     */
    public void save(ServerPlayer player) {
        try {
            Files.createDirectories(playerDataDir);
            JsonObject data = player.serializeAttachments();
            Files.writeString(file(player), data.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveAll() {
        players.forEach(this::save);
    }

    public void removeAll() {
        saveAll();
        players.clear();
    }

    /** The player died: a new entity takes their place, with the data that is kept on death. */
    public ServerPlayer respawn(ServerPlayer player) {
        ServerPlayer respawned = new ServerPlayer(server, player.serverLevel(), player.getName().getString());
        respawned.copyAttachmentsOnDeath(player);
        players.set(players.indexOf(player), respawned);
        player.discard();
        return respawned;
    }

    public void broadcastSystemMessage(Component message, boolean toActionBar) {
        players.forEach(p -> p.displayClientMessage(message, toActionBar));
    }

    private Path file(ServerPlayer player) {
        return playerDataDir.resolve(player.getUUID() + ".json");
    }
}
