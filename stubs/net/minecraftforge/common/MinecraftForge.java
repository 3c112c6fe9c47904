// Stands in for Forge's game event bus holder.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

public class MinecraftForge {
    /**
     * This field can be reassigned, unlike Forge's final field, so StandInServer replaces it on
     * every run.
     */
    public static EventBus EVENT_BUS = new EventBus();
}
