/*
 * Reports an activity pause to the measurement service when the host executor runs this task. It
 * passes the activity as an ObjectWrapper, together with the endTime reading taken when the task
 * was built.
 */
package app.measurement.service;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityPausedTask extends ServiceTask {
  public final ActivityLifecycleListener owner;
  public final Activity activity;

  public ActivityPausedTask(ActivityLifecycleListener owner, Activity activity) {
    super(owner.service, true);
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void execute() throws RemoteException {
    // An unbound service throws here, and the exception is logged by ServiceTask.run.
    MeasurementService binder =
        Objects.requireNonNull(owner.service.service, "null reference");
    binder.onActivityPaused(ObjectWrapper.wrap(activity), endTime);
  }
}
