/*
 * One task class serves two jobs, chosen by kind: kind 1 reports a destroyed activity, and kind 0
 * sends event parameters to the service. Both run through ServiceTask, so the binder call happens
 * when the host executor runs the task.
 */
package app.measurement.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityDestroyedTask extends ServiceTask {

  public final int kind;
  public final Object owner;
  public final Object target;

  public ActivityDestroyedTask(ActivityLifecycleListener owner, Activity target) {
    super(owner.service, true);
    this.kind = 1;
    this.owner = owner;
    this.target = target;
  }

  public ActivityDestroyedTask(ServiceHost service, Bundle params) {
    super(service, true);
    this.kind = 0;
    this.owner = service;
    this.target = params;
  }

  @Override
  public void execute() throws RemoteException {
    MeasurementService binder;
    // Any kind other than 0 takes the default branch. The destroyed report stamps endTime, while
    // the parameters call stamps startTime.
    switch (kind) {
      default:
        binder = Objects.requireNonNull(
            ((ActivityLifecycleListener) owner).service.service, "null reference");
        binder.onActivityDestroyed(ObjectWrapper.wrap((Activity) target), endTime);
        break;

      case 0:
        binder = Objects.requireNonNull(((ServiceHost) owner).service, "null reference");
        binder.setEventParameters((Bundle) target, startTime);
    }
  }
}
