/*
 * Application base that owns Hilt's ApplicationComponentManager and injects the App when it is
 * created. The manager receives a supplier that builds the component from an
 * ApplicationContextModule over this application; onCreate gets that component, casts it to
 * AppInjector and calls inject.
 */
package app.di;

import android.app.Application;

import com.wt.applocker.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager componentManager;

    public BaseApplication() {
        super();
        this.componentManager = new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                // Built once, on the first generatedComponent() call.
                return new AppComponentBuilder()
                        .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                        .build();
            }
        });
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final java.lang.Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * The cast to App throws ClassCastException unless this object is an App; fields are set
     * before super.onCreate runs.
     */
    @Override
    public void onCreate() {
        ((AppInjector) generatedComponent()).inject((App) this);
        super.onCreate();
    }
}
