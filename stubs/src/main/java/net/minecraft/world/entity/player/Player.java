// Stand-in for Minecraft's Player: only what this mod uses.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends Entity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand;
    }

    public abstract void sendSystemMessage(Component message);

    public abstract void displayClientMessage(Component message, boolean actionBar);

    /** A right-click on {@code target}: the interaction events go out first, and may cancel it. */
    public boolean interactOn(Entity target, InteractionHand hand) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(this, hand, target)).isCanceled()) {
            return false;
        }
        // Returns a boolean here, while Minecraft returns an InteractionResult and then runs the
        // target's own interaction.
        return !NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target)).isCanceled();
    }

    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        // throwRandomly is ignored and the item spawns at the player's feet with no motion, while
        // Minecraft returns null for an empty stack.
        ItemEntity dropped = new ItemEntity(level(), getX(), getY(), getZ(), stack.copy());
        stack.setCount(0);
        level().addFreshEntity(dropped);
        return dropped;
    }
}
