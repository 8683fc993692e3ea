/*
 * Hilt base class for ReplaceIconFragment. It wraps the fragment's context for Hilt and injects
 * the fragment once. Both onAttach overloads create the context wrapper and then call injectOnce.
 * injectOnce casts the lazily created, per-instance component to ReplaceIconInjector and injects
 * the subclass, which must be a ReplaceIconFragment at runtime. getContext and onGetLayoutInflater
 * pass the wrapped context to callers and inflated views.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import beltera.FlavorConfig;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ReplaceIconHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Null only while there is neither a base context nor an earlier wrapper. In every other
        // case the wrapper is returned, creating it if needed.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Created once and then kept, so onAttach(Activity) can compare it with later activities.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        // Because the flag is set first, injection happens at most once per instance, even when
        // both onAttach callbacks run or the injection throws.
        if (!injected) {
            injected = true;
            ((ReplaceIconInjector) generatedComponent()).injectReplaceIconFragment((ReplaceIconFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before the wrapper can be created, so the check passes on a first attach or when
        // the old wrapper's activity is the same one.
        ContextWrapper contextWrapper = this.contextWrapper;
        FlavorConfig.checkState(
            contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is built for each inflater request, so inflated views see Hilt's context.
        return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile first check avoids locking after setup, and the second check inside the
        // lock makes sure only one manager is created.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped by Hilt's DefaultViewModelFactories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
