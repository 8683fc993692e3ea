package app.media;

import androidx.lifecycle.h1_2;

import base.AdController;

public abstract class InjectableActivity extends AdController implements n9.b_2 {

    /**
     * Volatile so the double-checked creation in f publishes a fully built manager to other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registers the injection hook once per instance, at construction.
        o(new ContextInjectCallback(this));
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call during injection does
            // nothing.
            this.injected = true;
            ((ActivityInjector) this.f()).inject((SysMediaActivity) this);
        }
    }

    // Creates the component manager on first use, with double-checked locking.
    @Override
    public final Object f() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override
    public h1_2.b_2 j() {
        h1_2.b_2 factory = super.j();
        return l9.a_2.a(this, factory);
    }

}
