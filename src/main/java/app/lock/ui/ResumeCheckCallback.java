package app.lock.ui;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * The activity result itself is ignored.
 */
public final class ResumeCheckCallback implements ActivityResultCallback {

    public final /* synthetic */ LockAppFragment fragment;

    public /* synthetic */ ResumeCheckCallback(LockAppFragment lockAppFragment) {
        this.fragment = lockAppFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        LockAppFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The list is skipped only when the usageAccessFallback flag is true and its timestamp is
        // at most 1000 ms old. In every other case openLockAppList runs.
        if (!this$0.getUsageAccessFallback().component1().booleanValue() || System.currentTimeMillis() - ((Number) this$0.getUsageAccessFallback().component2()).longValue() > 1000L) {
            this$0.openLockAppList();
        }
    }
}
