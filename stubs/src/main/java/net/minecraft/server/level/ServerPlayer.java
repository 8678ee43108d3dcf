// Stand-in for Minecraft's ServerPlayer: keeps the messages it receives, only what this mod uses.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    /** Chat messages received, and action-bar messages received, in order. */
    public final List<Component> messages = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    @Override
    public void sendSystemMessage(Component message) {
        // The message is kept in the list, not sent to a client.
        messages.add(message);
    }

    @Override
    public void displayClientMessage(Component message, boolean toActionBar) {
        (toActionBar ? actionBar : messages).add(message);
    }

    public CommandSourceStack createCommandSourceStack() {
        // A listed operator always gets level 4 here; Minecraft uses the level stored for that
        // operator.
        return new CommandSourceStack(server, serverLevel(), position(), server.getPlayerList().isOp(this) ? 4 : 0, this);
    }

    /** A right-click with the item in {@code hand}; an item on cooldown is not used. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || getCooldowns().isOnCooldown(stack.getItem())) {
            return InteractionResultHolder.pass(stack);
        }
        return stack.getItem().use(level(), this, hand);
    }

    public void tick() {
        // Only item cooldowns advance; Minecraft's player tick does much more.
        getCooldowns().tick();
    }
}
