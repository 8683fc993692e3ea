/*
 * Declares the single method the dependency graph uses to hand CustomImageActivity its injected
 * fields.
 */
package app.inject;

import com.wt.applocker.ui.custom.CustomImageActivity;

/**
 * Injection entry point of CustomImageActivity: AppComponent's activity component implements it, and the Hilt base
 * of CustomImageActivity casts its generated component to it.
 */
public interface ActivityMembersInjector {
    void injectCustomImageActivity(CustomImageActivity activity);
}
