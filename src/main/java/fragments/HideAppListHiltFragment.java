package fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import components.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import beltera.FlavorConfig;

import viewmodel.ViewModelFactories;

/**
 * Hilt base that wraps the host context and injects HideAppListFragment on first attach.
 */
public abstract class HideAppListHiltFragment extends BaseFragment implements ComponentHolder {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public Context q() {
        // Null only before any attach. After that the same wrapper is always returned.
        if (super.q() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.q(), this);
        }
    }

    public void injectOnce() {
        // The flag is set before injecting, so a second attach never injects again.
        if (!injected) {
            injected = true;
            ((HideAppListInjector) generatedComponent()).inject((HideAppListFragment) this);
        }
    }

    @Override
    public void Q(Context context) {
        super.Q(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void P(Activity activity) {
        C = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects reattaching to a different activity, because the cached wrapper and injected
        // fields belong to the first one.
        FlavorConfig.checkState(
            contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater X(Bundle bundle) {
        LayoutInflater inflater = super.X(bundle);
        return LayoutInflater.from(
            new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes the unlocked read safe to publish, and
        // the lock limits creation to one manager.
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
    public ViewModelProvider.Factory j() {
        return ViewModelFactories.fragmentFactory(this, super.j());
    }
}
