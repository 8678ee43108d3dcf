// Stand-in for NeoForge's PlayerInteractEvent: only the two entity interactions this mod uses.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final InteractionHand hand;
    private final Entity target;

    protected PlayerInteractEvent(Player player, InteractionHand hand, Entity target) {
        this.player = player;
        this.hand = hand;
        this.target = target;
    }

    public Player getEntity() {
        return player;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public Entity getTarget() {
        return target;
    }

    /**
     * NeoForge's version also carries the hit position relative to the target, which this stub
     * drops.
     */
    public static class EntityInteractSpecific extends PlayerInteractEvent {
        public EntityInteractSpecific(Player player, InteractionHand hand, Entity target) {
            super(player, hand, target);
        }
    }

    public static class EntityInteract extends PlayerInteractEvent {
        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand, target);
        }
    }
}
