// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK, not served by the
// registry): onEventObject logs the event and its values.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> values) {
        Log.i("UmengStandIn", "MobclickAgent.onEventObject " + eventId + " " + values);
    }
}
