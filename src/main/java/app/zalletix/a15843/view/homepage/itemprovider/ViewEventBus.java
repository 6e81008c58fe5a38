/*
 * Keeps sets of registered targets and events; dispatchAll calls each target's @MethodMarker
 * methods with each event whose class matches the method's first parameter. GuiderPanelProvider
 * registers itself with its holder so its unread badge can be redrawn on demand.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import app.zalletix.a15843.view.homepage.annotation.MethodMarker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 自定义View之间通讯
 */

public class ViewEventBus {

    private Set<Object> targets;
    private Set<Object> events;
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ViewEventBus ourInstance;

    public static synchronized ViewEventBus getInstance() {
        if (ourInstance == null) {
            synchronized (ViewEventBus.class) {
                if (ourInstance == null) {
                    ourInstance = new ViewEventBus();
                }
            }
        }
        return ourInstance;
    }

    private ViewEventBus() {
        // Copy-on-write sets iterate over a snapshot, so clear and dispatchAll can loop while
        // entries are removed or added without ConcurrentModificationException. Duplicates are
        // ignored by equals.
        this.targets = new CopyOnWriteArraySet<>();
        this.events = new CopyOnWriteArraySet<>();
    }

    public synchronized void register(Object target, Object event) {

        this.targets.add(target);
        this.events.add(event);
    }

    public synchronized void clear() {
        Iterator<Object> iterator1 = targets.iterator();
        while (iterator1.hasNext()) {
            targets.remove(iterator1.next());
        }
        Iterator<Object> iterator2 = events.iterator();
        while (iterator2.hasNext()) {
            events.remove(iterator2.next());
        }
    }


    public void dispatchAll() {
        // Every target is paired with every event, so two registered holders make a provider's
        // marked method run twice.
        for (Object target : targets) {
            for (Object event : events) {
                dispatchTo(target, event);
            }
        }
    }

    private void dispatchTo(Object target, Object event) {
        Class<?> targetClass = target.getClass();
        // Only methods declared on the target's own class are scanned. A match needs the event's
        // runtime class name to equal the parameter's class name exactly, so a subclass instance
        // does not match.
        Method[] methods = targetClass.getDeclaredMethods();
        for (Method method : methods) {
            try {
                if (method.isAnnotationPresent(MethodMarker.class)) {
                    Class<?>[] parameterClass = method.getParameterTypes();
                    Class<?> param = parameterClass[0];
                    if (event.getClass().getName().equals(param.getName())) {
                        method.invoke(target, event);
                    }
                }
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A failed invocation is printed, and the loop moves on to the next method.
                e.printStackTrace();
            }
        }
    }
}
