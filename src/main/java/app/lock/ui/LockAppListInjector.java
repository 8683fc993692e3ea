/*
 * Injection point that HiltLockAppListBase calls, through its component, on first attach.
 */
package app.lock.ui;

import com.wt.applocker.ui.lock.LockAppListFragment;

public interface LockAppListInjector {

    void injectLockAppListFragment(LockAppListFragment fragment);

}
