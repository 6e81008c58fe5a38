// Stand-in for the umeng push vendor channel (org.android.agoo.vivo), not the library: the vendor's
// push service is no part of this build, so registering only records that the channel is off.
package org.android.agoo.vivo;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel not available in this build; umeng's own channel stays in use");
    }
}
