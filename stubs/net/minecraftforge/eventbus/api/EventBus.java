// Stands in for Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.util.*;

public class EventBus {
    private final List<Object> targets = new ArrayList<>();

    public void register(Object target) { targets.add(target); }

    public void post(Object event) throws Exception {
        for (Object target : targets) {
            for (var method : (target instanceof Class<?> type ? type : target.getClass()).getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    // Listeners run in registration order, with no priorities, unlike Forge's bus.
                    method.invoke(target, event);
                }
            }
        }
    }
}
