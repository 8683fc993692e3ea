package app.di;

import components.GeneratedComponent;

/**
 * Base of AppComponent; adds the App injection method.
 */
public abstract class ApplicationComponentBase implements
        AppInjector,
        dagger.hilt.android.internal.managers.c_2.a_2,
        GeneratedComponent {
}
