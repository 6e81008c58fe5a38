package app.zalletix.shop.support;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.Robolectric;

/** A view interface that keeps the last arguments of each call, and an activity for presenters to bind to. */
public final class ViewRecorder {
    /**
     * One entry per method name: overloads share it, and a later call replaces the earlier
     * arguments.
     */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();

    public <V> V as(Class<V> viewType) {
        return viewType.cast(Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        // Object methods are answered on the proxy itself, so it can be compared
                        // and hashed by identity; toString gives "view".
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "view";
                    }
                    // A call with no arguments is stored as an empty array. Every call returns
                    // null, so a view method with a primitive return type throws
                    // NullPointerException when it is unboxed.
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                }));
    }

    public void clear() {
        calls.clear();
    }

    public boolean called(String method) {
        return calls.containsKey(method);
    }

    @SuppressWarnings("unchecked")
    public <T> T arg(String method, int index) {
        // Throws NullPointerException if the method was never called.
        return (T) calls.get(method)[index];
    }

    /** Waits for the view call, then returns its argument. */
    public <T> T await(String method, int index) {
        ShopServerRule.await(() -> called(method));
        return arg(method, index);
    }

    public static RxAppCompatActivity activity() {
        // The activity is only created, with no lifecycle calls made.
        return Robolectric.buildActivity(Host.class).get();
    }

    /** The activity a presenter's requests are bound to. */
    public static class Host extends RxAppCompatActivity {
    }
}
