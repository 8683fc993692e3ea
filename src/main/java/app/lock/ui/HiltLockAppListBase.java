/*
 * Hilt base for LockAppListFragment. It wraps the fragment's context so Hilt can resolve the
 * fragment's component, builds a FragmentComponentManager on first use, and injects dependencies
 * through LockAppListInjector when the fragment attaches. Both onAttach overloads call
 * initContextWrapper and then inject, so the wrapper exists before injection runs, and injection
 * happens at most once. getContext and onGetLayoutInflater hand out wrapped contexts, and
 * ViewModels come from Hilt's fragment factory. inject casts this to LockAppListFragment, so any
 * other subclass fails with ClassCastException.
 */
package app.lock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.wt.applocker.ui.lock.LockAppListFragment;

import app.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

//noinspection all
public abstract class HiltLockAppListBase extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * The ContextWrapper for this Fragment
   */
  public ContextWrapper contextWrapper;

  /**
   * Set only by generatedComponent. volatile lets threads that skip componentLock see a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * The lock for synchronizing access to componentManager
   */
  public final Object componentLock = new Object();

  /**
   * Turned on before the injector runs, so later attaches skip injection even if the first attempt
   * threw.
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
      ((LockAppListInjector) generatedComponent()).injectLockAppListFragment(((LockAppListFragment) this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws only when a wrapper from an earlier attach belongs to a different activity. The
    // Context overload below has no such check.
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
    // Wrapping the inflater's context means views inflated by this fragment resolve its component
    // as well.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked: the outer test skips the lock once the manager is built, and the inner test
    // stops two racing threads that both saw null from each building a manager.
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
    // Reached once a base context or a wrapper exists. An existing wrapper is returned even if the
    // base context has since become null.
    initContextWrapper();
    return contextWrapper;
  }
}
