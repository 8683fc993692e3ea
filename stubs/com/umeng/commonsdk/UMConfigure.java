// Stand-in for com.umeng.commonsdk.UMConfigure (Umeng common SDK, not served by the registry):
// init logs what it is given and reports nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UmengStandIn", "UMConfigure.init appKey=" + appKey + " channel=" + channel
                + " deviceType=" + deviceType + " pushSecret=" + pushSecret
                + " package=" + context.getPackageName());
    }
}
