// Stand-in for Minecraft's Mob: only what this mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends Entity {
    private boolean persistenceRequired;

    protected Mob(Level level) {
        super(level);
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }
}
