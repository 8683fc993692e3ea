/*
 * Asks the measurement service for the activity's save-state bundle. It passes the listener's
 * BundleResultHolder as the reply callback, so onActivitySaveInstanceState can wait on it.
 */
package app.measurement.service;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class SaveInstanceStateTask extends ServiceTask {
  public final ActivityLifecycleListener owner;
  public final Activity activity;
  /**
   * This holds the result holder, not saved data. The listener reads the holder after enqueueing
   * this task.
   */
  public final BundleResultHolder savedState;

  public SaveInstanceStateTask(
      ActivityLifecycleListener owner,
      Activity activity,
      BundleResultHolder result) {
    super(owner.service, true);
    this.owner = owner;
    this.activity = activity;
    this.savedState = result;
  }

  @Override
  public void execute() throws RemoteException {
    MeasurementService binder =
        Objects.requireNonNull(owner.service.service, "null reference");
    binder.onActivitySaveInstanceState(ObjectWrapper.wrap(activity), savedState, endTime);
  }
}
