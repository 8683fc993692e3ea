package app.lock.ui;

import androidx.lifecycle.Observer;

import com.wt.applocker.ui.lock.LockAppsViewModel;

import java.util.List;

import app.backup.AppInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the latest app list and starts reading app info for it.
 */
public final class LockAppsDataObserver implements Observer {
    public final LockAppsViewModel this$0;

    public LockAppsDataObserver(LockAppsViewModel lockAppsViewModel) {
        super();
        this.this$0 = lockAppsViewModel;
    }

    @Override
    public final void onChanged(Object t) {
        LockAppsViewModel this$0 = this.this$0;
        List<AppInfo> it = (List) t;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.apps = it;
        // Each change raises generation by one before unlockAppsChange runs, so each read gets a new
        // value.
        this$0.unlockAppsChange(this$0.generation = this$0.generation + 1);
    }
}
