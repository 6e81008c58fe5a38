// Stand-in for the umeng push vendor channel (org.android.agoo.huawei), not the library: the vendor's
// push service is no part of this build, so registering only records that the channel is off.
package org.android.agoo.huawei;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei push channel not available in this build; umeng's own channel stays in use");
    }
}
