// Stand-in for Minecraft's CommandSourceStack: only what this mod uses.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Vec3 position;
    private final int permissionLevel;
    @Nullable
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, ServerLevel level, Vec3 position, int permissionLevel,
            @Nullable ServerPlayer player) {
        this.server = server;
        this.level = level;
        this.position = position;
        this.permissionLevel = permissionLevel;
        this.player = player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** Generic only so that the mod's pattern match on it compiles on Java 17; it is always the ServerLevel. */
    @SuppressWarnings("unchecked")
    public <L extends Level> L getLevel() {
        return (L) level;
    }

    public Vec3 getPosition() {
        return position;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return player;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * Without a player the message is dropped, whereas in Minecraft the stack's source, such as
     * the server console, still receives it.
     */
    public void sendSystemMessage(Component message) {
        if (player != null) {
            player.sendSystemMessage(message);
        }
    }

    /** With {@code broadcastToAdmins}, the other operators online see it too, as "[name: message]". */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // No game rule is consulted, so feedback and admin broadcasts are never suppressed; and
        // only a player source broadcasts, unlike Minecraft.
        Component sent = message.get();
        sendSystemMessage(sent);
        if (broadcastToAdmins && player != null) {
            for (ServerPlayer other : server.getPlayerList().getPlayers()) {
                if (other != player && server.getPlayerList().isOp(other)) {
                    other.sendSystemMessage(Component.literal("[").append(player.getName()).append(": ").append(sent)
                            .append("]").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
                }
            }
        }
    }

    public void sendFailure(Component message) {
        sendSystemMessage(Component.literal("").append(message).withStyle(ChatFormatting.RED));
    }
}
