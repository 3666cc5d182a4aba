package external.eventbus;

import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The older family's bus, on a bus of its own from the served greenrobot EventBus. Its
 * subscribers carry no @Subscribe: every public method onEvent(X) of a registered object receives
 * the posted events of type X, on the posting thread.
 */
public class EventBus {

    private static final EventBus defaultInstance = new EventBus();

    private final org.greenrobot.eventbus.EventBus bus;

    private EventBus() {
        EventBusBuilder builder = org.greenrobot.eventbus.EventBus.builder();
        bus = builder.addIndex(new OnEventIndex()).build();
    }

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    /**
     * Names the onEvent methods that each class declares itself; the bus walks the superclasses.
     */
    private static class OnEventIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            for (Method m : subscriberClass.getDeclaredMethods()) {
                if (m.getName().equals("onEvent") && m.getParameterTypes().length == 1
                        && Modifier.isPublic(m.getModifiers()) && !Modifier.isStatic(m.getModifiers())
                        && !m.isBridge() && !m.isSynthetic()) {
                    methods.add(new SubscriberMethodInfo("onEvent", m.getParameterTypes()[0]));
                }
            }
            return new SimpleSubscriberInfo(subscriberClass, true, methods.toArray(new SubscriberMethodInfo[0]));
        }
    }
}
