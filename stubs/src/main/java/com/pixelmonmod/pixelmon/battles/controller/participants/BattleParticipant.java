// Stand-in for Pixelmon's BattleParticipant: one side of a battle, and its entity.
package com.pixelmonmod.pixelmon.battles.controller.participants;

import net.minecraft.world.entity.Entity;

public class BattleParticipant {
    private final Entity entity;

    public BattleParticipant(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
