package fragments;

public interface SettingsInjector {

    /**
     * Used by HideAppsHiltFragment to inject fields once per instance.
     */
    void injectHideAppsFragment(HideAppsFragment fragment);
}
