package app.di;

import android.app.Application;

import com.wt.applocker.App;

import components.ComponentManager;

/**
 * Application base that owns the component manager and injects App fields on creation.
 */
public abstract class BaseApplication extends Application implements ComponentManager {
    public final dagger.hilt.android.internal.managers.d_2 componentManager;

    public BaseApplication() {
        super();
        // Created in the constructor, before onCreate, so getComponent() already works inside
        // onCreate.
        this.componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger
                .hilt
                .android
                .internal
                .managers
                .e_2() {
        });
    }

    @Override
    public final java.lang.Object getComponent() {
        return componentManager.f();
    }

    /**
     * Injection runs before super.onCreate(), so the injected fields are set for anything that
     * runs there. The cast requires the running application to be an App.
     */
    @Override
    public void onCreate() {
        ((AppInjector) getComponent()).inject((App) this);
        super.onCreate();
    }
}
