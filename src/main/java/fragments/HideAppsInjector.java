/*
 * Declares the single call that fills HideAppsFragment's injected fields.
 */
package fragments;

public interface HideAppsInjector {

    /**
     * Used by HideAppsHiltFragment to inject fields once per instance.
     */
    void injectHideAppsFragment(HideAppsFragment fragment);
}
