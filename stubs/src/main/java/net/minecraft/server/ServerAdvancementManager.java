// Stand-in for Minecraft's ServerAdvancementManager: the advancements of every mod's data on the classpath.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();

    /**
     * Every advancement file is read once here; Minecraft fills this manager on each data-pack
     * reload instead.
     */
    public ServerAdvancementManager() {
        ResourceManager.listJson("data", "advancement").forEach((id, json) ->
                advancements.put(id, new AdvancementHolder(id, Advancement.fromJson(json))));
    }

    @Nullable
    public AdvancementHolder get(ResourceLocation id) {
        return advancements.get(id);
    }
}
