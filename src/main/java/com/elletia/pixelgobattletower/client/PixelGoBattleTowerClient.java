/*
 * Client-only entry point: with dist CLIENT, NeoForge constructs it only on the physical client,
 * so the badge tooltip listener is never registered on a dedicated server.
 */
package com.elletia.pixelgobattletower.client;

import com.elletia.pixelgobattletower.PixelGoBattleTower;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = PixelGoBattleTower.MODID, dist = Dist.CLIENT)
public class PixelGoBattleTowerClient {

    public PixelGoBattleTowerClient() {
        NeoForge.EVENT_BUS.register(BadgeTooltipHandler.class);
    }
}
