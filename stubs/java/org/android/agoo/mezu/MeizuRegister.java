// Stand-in for the umeng push vendor channel (org.android.agoo.mezu), not the library: the vendor's
// push service is no part of this build, so registering only records that the channel is off.
package org.android.agoo.mezu;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class MeizuRegister {
    private MeizuRegister() {
    }

    /**
     * appId and appKey are ignored here; the library registers the device with them.
     */
    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "Meizu push channel not available in this build; umeng's own channel stays in use");
    }
}
