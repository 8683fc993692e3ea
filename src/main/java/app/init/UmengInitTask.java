/*
 * Runnable that holds a context, app key, channel and secret from construction and passes them to
 * UMConfigure.init when run, so whoever schedules it chooses the thread and the time of
 * initialization.
 */
package app.init;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.umeng.commonsdk.UMConfigure;

public final class UmengInitTask implements Runnable {
    public final Context context;
    public final String appKey;
    public final String channel;
    public final String secret;

    public UmengInitTask(Context context, String appKey, String channel, String secret) {
        this.context = context;
        this.appKey = appKey;
        this.channel = channel;
        this.secret = secret;
    }

    @Override
    public final void run() {
        // Throws before init if the context, channel or secret is null.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(channel, "$channel");
        Intrinsics.checkNotNullParameter(secret, "$secret");
        UMConfigure.init(context, appKey, channel, 1, secret);
    }
}
