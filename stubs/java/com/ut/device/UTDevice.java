// Stand-in for utdid's older entry (com.ut.device.UTDevice), not the library: the same id as com.ta.utdid2's.
package com.ut.device;

import android.content.Context;

public class UTDevice {
    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }
}
