// Stand-in for Pixelmon's NPC entity: its party and the preset it is linked to.
package com.pixelmonmod.pixelmon.entities.npcs;

import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class NPC extends Mob {
    private final PartyStorage party = new PartyStorage();
    @Nullable
    private ResourceLocation linkedPreset;

    public NPC(Level level) {
        super(level);
    }

    public PartyStorage getParty() {
        return party;
    }

    public void linkToPreset(NPCPreset preset) {
        this.linkedPreset = preset.getKey();
    }

    public boolean isLinkedToPreset() {
        return linkedPreset != null;
    }

    @Nullable
    public ResourceLocation getLinkedPresetKey() {
        return linkedPreset;
    }
}
