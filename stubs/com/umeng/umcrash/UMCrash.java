// Stand-in for com.umeng.umcrash.UMCrash (Umeng crash SDK, not served by the registry):
// generateCustomLog logs the error and type it is given.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    private UMCrash() {
    }

    public static void generateCustomLog(Throwable e, String type) {
        Log.w("UmengStandIn", "UMCrash.generateCustomLog type=" + type, e);
    }
}
