// Stand-in for Pixelmon's main class: only its event bus, which this mod uses.
package com.pixelmonmod.pixelmon;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class Pixelmon {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

    private Pixelmon() {
    }
}
