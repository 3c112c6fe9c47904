// Stands in for Forge's Java mod loading context.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.EventBus;

public class FMLJavaModLoadingContext {
    /**
     * One bus is shared by every caller, whereas Forge gives each mod its own bus.
     */
    private static final EventBus MOD_EVENT_BUS = new EventBus();

    public static FMLJavaModLoadingContext get() { return new FMLJavaModLoadingContext(); }

    public EventBus getModEventBus() { return MOD_EVENT_BUS; }
}
