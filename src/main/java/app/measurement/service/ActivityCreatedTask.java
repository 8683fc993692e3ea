/*
 * Forwards an activity-created event to the bound measurement service through the host's executor.
 * Of the saved state it keeps only the screen-service bundle, so no other saved entries cross the
 * binder.
 */
package app.measurement.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityCreatedTask extends ServiceTask {
  public final ActivityLifecycleListener owner;
  public final Bundle savedState;
  public final Activity activity;

  public ActivityCreatedTask(ActivityLifecycleListener owner, Bundle savedState, Activity activity) {
    super(owner.service, true);
    this.owner = owner;
    this.savedState = savedState;
    this.activity = activity;
  }

  @Override
  public void execute() throws RemoteException {
    Bundle extras;
    // A null saved state is sent as null. A non-null one always yields a Bundle, which is empty if
    // the screen-service entry is missing or is not itself a Bundle.
    if (savedState != null) {
      extras = new Bundle();
      if ((savedState.containsKey("com.google.app_measurement.screen_service")) &&
          (savedState.get("com.google.app_measurement.screen_service") instanceof Bundle)) {
        extras.putBundle("com.google.app_measurement.screen_service",
            (Bundle) savedState.get("com.google.app_measurement.screen_service"));
      }
    } else {
      extras = null;
    }
    // If no service is bound, this throws a NullPointerException with the message "null
    // reference", and ServiceTask.run logs it.
    MeasurementService binder =
        Objects.requireNonNull(owner.service.service, "null reference");
    binder.onActivityCreated(ObjectWrapper.wrap(activity), extras, endTime);
  }
}
