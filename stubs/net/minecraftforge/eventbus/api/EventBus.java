// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.*;

public class EventBus {

  private final List<Map.Entry<Object, Method>> handlers = new ArrayList<>();

  // The handlers of an object, or the static handlers of a class
  public void register(Object target) {
    for (Method method : (target instanceof Class<?> type ? type : target.getClass()).getMethods()) {
      if (method.isAnnotationPresent(SubscribeEvent.class)) {
        handlers.add(Map.entry(target, method));
      }
    }
  }

  public void post(Object event) {
    for (Map.Entry<Object, Method> handler : handlers) {
      // Ignores priority and cancellation, which Forge's bus honours.
      if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
        try {
          handler.getValue().invoke(handler.getKey(), event);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }
}
