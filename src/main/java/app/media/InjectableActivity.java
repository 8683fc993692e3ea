/*
 * Base activity that wires Hilt member injection. The constructor registers a
 * ContextInjectCallback, which calls injectOnce when a context becomes available. injectOnce then
 * fetches the component that generatedComponent builds lazily and injects the instance as a
 * SysMediaActivity. The default view model factory is wrapped by Hilt's activity factory so that
 * injected view models can be created.
 */
package app.media;

import androidx.lifecycle.ViewModelProvider;

import base.AdController;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends AdController implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ContextInjectCallback(this));
    }

    /**
     * The flag is set before injecting, so a repeated context callback does nothing. The casts
     * require the runtime instance to be a SysMediaActivity and its component to implement
     * SysMediaActivityInjector.
     */
    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((SysMediaActivityInjector) this.generatedComponent()).injectSysMediaActivity((SysMediaActivity) this);
        }
    }

    // Creates the component manager on first use, with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // The superclass factory is kept as the fallback handed to Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, factory);
    }

}
