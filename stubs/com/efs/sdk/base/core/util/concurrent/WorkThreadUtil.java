// Stand-in for com.efs.sdk.base.core.util.concurrent.WorkThreadUtil (the Umeng APM "efs" SDK, not
// served by the registry): logs each submitted task and runs them one after another on a background
// thread.
package com.efs.sdk.base.core.util.concurrent;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkThreadUtil {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "efs-work");
        thread.setDaemon(true);
        return thread;
    });

    private WorkThreadUtil() {
    }

    public static void submit(Runnable runnable) {
        Log.i("UmengStandIn", "WorkThreadUtil.submit " + runnable);
        EXECUTOR.submit(runnable);
    }
}
