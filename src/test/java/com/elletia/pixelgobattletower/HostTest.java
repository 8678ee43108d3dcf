package com.elletia.pixelgobattletower;

import host.Start;

import java.nio.file.Path;
import java.util.List;

import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** A fresh stand-in server per test, started as the host starts it, with the operator player Dev. */
public abstract class HostTest {
    @TempDir
    protected Path dir;
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void startServer() {
        server = Start.startServer(dir, "Dev");
        level = server.overworld();
        player = server.getPlayerList().getPlayers().get(0);
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    /** Runs a command as {@code who} and returns the chat lines it received. */
    protected static List<String> run(ServerPlayer who, String command) {
        who.messages.clear();
        who.server.getCommands().performPrefixedCommand(who.createCommandSourceStack(), command);
        return who.messages.stream().map(Component::getString).toList();
    }

    protected List<String> run(String command) {
        return run(player, command);
    }

    /** Runs {@code /bt spawn key} and returns the Trainer's NPC. */
    protected NPC spawn(String key) {
        run("bt spawn " + key);
        return (NPC) level.getAllEntities().stream().filter(NPC.class::isInstance).reduce((a, b) -> b).orElseThrow();
    }

    /** Runs {@code body} with a config value set, then puts the default back. */
    protected static <T> void with(ModConfigSpec.ConfigValue<T> value, T setting, Runnable body) {
        value.set(setting);
        try {
            body.run();
        } finally {
            value.set(value.getDefault());
        }
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }
}
