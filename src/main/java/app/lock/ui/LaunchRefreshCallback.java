package app.lock.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.scope.FragmentScopes;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs the app refresh again whenever the launched activity returns, whatever the result.
 */
public final class LaunchRefreshCallback implements ActivityResultCallback {

    public final /* synthetic */ LockAppFragment fragment;

    public /* synthetic */ LaunchRefreshCallback(LockAppFragment lockAppFragment) {
        this.fragment = lockAppFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        LockAppFragment this$0 = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        int i = LockAppFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Runs on the IO dispatcher in the fragment's scope. Mask 2 leaves the start mode at its
        // default.
        BuildersKt.launch$default(FragmentScopes.scopeOf(this$0), Dispatchers.getIO(), null, new RefreshAppsCoroutine(this$0, (Continuation) null), 2, (Object) null);
    }
}
