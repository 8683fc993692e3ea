/*
 * Declares the one method the activity component uses to fill MainActivity's injected fields.
 */
package app.entry;

import com.wt.applocker.ui.MainActivity;

/**
 * Injection entry point of MainActivity: AppComponent's activity component implements it, and the Hilt base
 * of MainActivity casts its generated component to it.
 */
public interface ActivityScreenInjector {
    void injectMainActivity(MainActivity activity);
}
