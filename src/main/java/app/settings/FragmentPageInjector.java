/*
 * Declares the one call through which the fragment component fills SettingsFragment's injected
 * fields.
 */
package app.settings;

import com.wt.applocker.ui.settings.SettingsFragment;

/**
 * Injection entry point of SettingsFragment: AppComponent's fragment component implements it, and the Hilt base
 * of SettingsFragment casts its generated component to it.
 */
public interface FragmentPageInjector {
    void injectSettingsFragment(SettingsFragment fragment);
}
