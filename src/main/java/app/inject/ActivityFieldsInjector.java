/*
 * Declares the one call through which the activity component fills ImageCropActivity's injected
 * fields.
 */
package app.inject;

import com.wt.applocker.ui.custom.ImageCropActivity;

/**
 * Injection entry point of ImageCropActivity: AppComponent's activity component implements it, and the Hilt base
 * of ImageCropActivity casts its generated component to it.
 */
public interface ActivityFieldsInjector {
    void injectImageCropActivity(ImageCropActivity activity);
}
