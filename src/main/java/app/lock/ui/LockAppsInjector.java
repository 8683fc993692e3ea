/*
 * Injection point that HiltLockAppsBase calls, through its component, when LockAppFragment first
 * attaches.
 */
package app.lock.ui;

public interface LockAppsInjector {

    void injectLockAppFragment(LockAppFragment fragment);

}
