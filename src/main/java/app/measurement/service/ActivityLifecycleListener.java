/*
 * Bridges activity lifecycle callbacks to the measurement service. Each callback wraps its
 * arguments in a ServiceTask subclass and hands it to the host's executor instead of calling the
 * binder directly, so the clock readings are taken when the callback fires. Only the
 * save-instance-state callback waits for an answer, because the service's bundle has to be merged
 * into outState before that callback returns.
 */
package app.measurement.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
  public final ServiceHost service;

  public ActivityLifecycleListener(ServiceHost service) {
    this.service = service;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    ServiceHost service_ = this.service;
    ActivityCreatedTask task = new ActivityCreatedTask(this, savedInstanceState, activity);
    service_.executor.execute(task);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    ServiceHost service_ = this.service;
    ActivityDestroyedTask task = new ActivityDestroyedTask(this, activity);
    service_.executor.execute(task);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    ServiceHost service_ = service;
    ActivityPausedTask task = new ActivityPausedTask(this, activity);
    service_.executor.execute(task);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    ServiceHost service_ = this.service;
    ActivityResumedTask task = new ActivityResumedTask(this, activity);
    service_.executor.execute(task);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    BundleResultHolder holder = new BundleResultHolder();
    ServiceHost service_ = this.service;
    SaveInstanceStateTask task = new SaveInstanceStateTask(this, activity, holder);
    service_.executor.execute(task);
    // The holder doubles as the BundleReceiver that SaveInstanceStateTask gives the service. get
    // is called with a bound of 50, and a null result leaves outState unchanged.
    Bundle result = holder.get(50L);
    if (result != null) {
      outState.putAll(result);
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    ServiceHost service_ = this.service;
    ActivityStartedTask task = new ActivityStartedTask(this, activity);
    service_.executor.execute(task);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    ServiceHost service_ = this.service;
    ActivityStoppedTask task = new ActivityStoppedTask(this, activity);
    service_.executor.execute(task);
  }
}
