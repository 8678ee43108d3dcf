// Stand-in for Minecraft's ItemCooldowns: only what this mod uses.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public void addCooldown(Item item, int ticks) {
        endTicks.put(item, tickCount + ticks);
    }

    public boolean isOnCooldown(Item item) {
        return endTicks.getOrDefault(item, 0) > tickCount;
    }

    /**
     * Time moves only when this is called, while Minecraft calls it on every player tick.
     */
    public void tick() {
        tickCount++;
    }
}
