// Stand-in for Pixelmon's StorageProxy: each player's party, by UUID.
package com.pixelmonmod.pixelmon.api.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class StorageProxy {
    /**
     * Kept only in memory, while Pixelmon saves parties.
     */
    private static final Map<UUID, PlayerPartyStorage> PARTIES = new HashMap<>();

    private StorageProxy() {
    }

    public static PlayerPartyStorage getPartyNow(ServerPlayer player) {
        return PARTIES.computeIfAbsent(player.getUUID(), uuid -> new PlayerPartyStorage());
    }
}
