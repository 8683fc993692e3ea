/*
 * Declares the single injection entry point that fills an App's fields.
 */
package app.di;

import com.wt.applocker.App;

public interface AppInjector {
    void inject(App app);
}
