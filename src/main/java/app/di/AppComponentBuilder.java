/*
 * Collects the two modules and creates AppComponent; the setters chain and may be called in any
 * order before build.
 */
package app.di;

import appmodule.AppModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Builder of the root component (Dagger's generated Builder): the application context module is
 * required, the app module is created when not given.
 */
public final class AppComponentBuilder {
    private ApplicationContextModule applicationContextModule;
    private AppModule appModule;

    public AppComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
        // A null module throws at once, so build never sees a null that was passed in.
        this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
        return this;
    }

    public AppComponentBuilder appModule(AppModule appModule) {
        this.appModule = Preconditions.checkNotNull(appModule);
        return this;
    }

    public AppComponent build() {
        // Throws when applicationContextModule was never set; only appModule has a default.
        Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
        if (appModule == null) {
            // A fresh AppModule is made only when none was given, so a module passed in wins.
            appModule = new AppModule();
        }
        return new AppComponent(applicationContextModule, appModule, null);
    }
}
