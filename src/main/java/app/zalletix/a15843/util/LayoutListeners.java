package app.zalletix.a15843.util;

import android.view.View;

/**
 * A view that is bound again (a recycled row, a reloaded page) gets a new layout listener each
 * time. The listener of its previous bind is kept in the view's tag under the given key and
 * removed first, so listeners don't pile up and reload earlier images.
 */
public final class LayoutListeners {

    private LayoutListeners() {
    }

    public static void remove(View view, int key) {
        // A tag of any other type is simply dropped, with nothing removed.
        Object old = view.getTag(key);
        if (old instanceof View.OnLayoutChangeListener) {
            view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) old);
        }
        view.setTag(key, null);
    }

    public static void replace(View view, int key, View.OnLayoutChangeListener listener) {
        // Removing first keeps at most one listener attached per key.
        remove(view, key);
        view.addOnLayoutChangeListener(listener);
        // key must be an id resource, since View.setTag(int, Object) rejects other keys. Storing
        // the listener lets the next bind remove it.
        view.setTag(key, listener);
    }
}
