/*
 * Declares the one call through which the activity component hands SecurityQuestionActivity its
 * injected fields.
 */
package app.lock;

import com.wt.applocker.ui.password.SecurityQuestionActivity;

/**
 * Injection entry point of SecurityQuestionActivity: AppComponent's activity component implements it, and the Hilt base
 * of SecurityQuestionActivity casts its generated component to it.
 */
public interface SecurityQuestionActivityInjector {
    void injectSecurityQuestionActivity(SecurityQuestionActivity activity);
}
