/*
 * Hilt base for LockAppFragment, built the same way as HiltLockAppListBase. The fragment's context
 * is wrapped for Hilt, a FragmentComponentManager is created lazily, and LockAppsInjector injects
 * the fragment on its first attach. initContextWrapper runs before inject in both onAttach
 * overloads. getContext returns the wrapper, onGetLayoutInflater wraps the inflater, and the
 * ViewModel factory goes through Hilt. Because inject casts this to LockAppFragment, only that
 * subclass can use it.
 */
package app.lock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

//noinspection all
public abstract class HiltLockAppsBase extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * The ContextWrapper for this Fragment
   */
  public ContextWrapper contextWrapper;

  /**
   * Built lazily in generatedComponent under componentLock. volatile publishes the manager to
   * readers that skip the lock.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * The lock for synchronizing access to componentManager
   */
  public final Object componentLock = new Object();

  /**
   * Guards inject. It flips before the injector call, so no second injection is tried after a
   * failure.
   */
  public boolean injected = false;

  /**
   * Wraps the fragment's base context once, so that Hilt can resolve this fragment's component.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Injects the fragment's dependencies, only on the first call.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((LockAppsInjector) generatedComponent()).injectLockAppFragment(((LockAppFragment) this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A null wrapper, as on first attach, passes. Otherwise the wrapper's activity must be the one
    // given here, or the check throws.
    Preconditions.checkState(contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's context is wrapped so inflated views resolve this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The outer null test avoids locking after the first build, and the inner test keeps two
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Not attached yet and no wrapper created: nothing to return.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    // Only null before any attach. Once created, the wrapper is returned even without a base
    // context.
    initContextWrapper();
    return contextWrapper;
  }
}
