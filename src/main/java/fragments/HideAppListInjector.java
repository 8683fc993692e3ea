/*
 * Declares the single call through which HideAppListFragment receives its injected fields.
 */
package fragments;

/**
 * Injection entry point of HideAppListFragment: AppComponent's fragment component implements it, and the Hilt base
 * of HideAppListFragment casts its generated component to it.
 */
public interface HideAppListInjector {
    void injectHideAppListFragment(HideAppListFragment fragment);
}
