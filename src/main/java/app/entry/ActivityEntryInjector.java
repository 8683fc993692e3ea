/*
 * Declares the single call through which SplashActivity receives its injected fields from the
 * dependency graph.
 */
package app.entry;

import com.wt.applocker.ui.SplashActivity;

/**
 * Injection entry point of SplashActivity: AppComponent's activity component implements it, and the Hilt base
 * of SplashActivity casts its generated component to it.
 */
public interface ActivityEntryInjector {
    void injectSplashActivity(SplashActivity activity);
}
