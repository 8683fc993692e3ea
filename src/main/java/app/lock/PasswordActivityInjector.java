/*
 * Declares the single method through which the activity component fills PasswordActivity's
 * injected fields; BaseActivity calls it.
 */
package app.lock;

import com.wt.applocker.ui.password.PasswordActivity;

/**
 * Injection entry point of PasswordActivity: AppComponent's activity component implements it, and the Hilt base
 * of PasswordActivity casts its generated component to it.
 */
public interface PasswordActivityInjector {
    void injectPasswordActivity(PasswordActivity activity);
}
