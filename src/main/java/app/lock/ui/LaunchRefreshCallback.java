/*
 * Activity result callback for LockAppFragment. It ignores the returned result and launches a
 * RefreshAppsCoroutine in the fragment's lifecycle scope on the IO dispatcher. Because the scope
 * follows the fragment's lifecycle, the refresh is cancelled if that lifecycle ends first.
 */
package app.lock.ui;

import androidx.activity.result.ActivityResultCallback;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LaunchRefreshCallback implements ActivityResultCallback {

    public final /* synthetic */ LockAppFragment fragment;

    public /* synthetic */ LaunchRefreshCallback(LockAppFragment lockAppFragment) {
        this.fragment = lockAppFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result object is never read. Any result, including a cancelled one, triggers the
        // refresh.
        LockAppFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Runs on the IO dispatcher in the fragment's scope, started at once (the default mode).
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RefreshAppsCoroutine(this$0, (Continuation) null));
    }
}
