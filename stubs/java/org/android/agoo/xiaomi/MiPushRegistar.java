// Stand-in for the umeng push vendor channel (org.android.agoo.xiaomi), not the library: the vendor's
// push service is no part of this build, so registering only records that the channel is off.
package org.android.agoo.xiaomi;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    private MiPushRegistar() {
    }

    /**
     * appId and appKey are ignored here; the library registers the device with them.
     */
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi push channel not available in this build; umeng's own channel stays in use");
    }
}
