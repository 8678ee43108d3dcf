// Stand-in for Minecraft's Inventory: 36 slots, the first one held in the main hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public ItemStack offhand = ItemStack.EMPTY;

    /**
     * Always slot 0 here, while Minecraft returns the chosen hotbar slot.
     */
    public ItemStack getSelected() {
        return items.get(0);
    }

    public boolean add(ItemStack stack) {
        int slot = items.indexOf(ItemStack.EMPTY);
        if (stack.isEmpty() || slot < 0) {
            return false;
        }
        items.set(slot, stack.copy());
        stack.setCount(0);
        return true;
    }
}
