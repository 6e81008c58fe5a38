// Stand-in for LitePal (org.litepal), not the library: written from this app's callers.
package org.litepal;

import android.app.Application;
import android.content.Context;

/** Application base that gives the database helper its context. */
public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /**
     * Returns null until the constructor has run, where LitePal throws instead.
     */
    public static Context getContext() {
        return sContext;
    }
}
