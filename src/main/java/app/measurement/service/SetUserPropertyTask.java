/*
 * Queued call that sets a user property on the service. It wraps the value in an ObjectWrapper and
 * stamps the call with the task's startTime.
 */
package app.measurement.service;

import android.os.RemoteException;

import java.util.Objects;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class SetUserPropertyTask extends ServiceTask {
  public final ServiceHost owner;
  public final String name;
  public final String origin;
  public final Object value;
  public final boolean persist;

  public SetUserPropertyTask(ServiceHost owner, String name, String origin, Object value,
                      boolean persist) {
    super(owner, true);
    this.owner = owner;
    this.name = name;
    this.origin = origin;
    this.value = value;
    this.persist = persist;
  }

  @Override
  public void execute() throws RemoteException {
    MeasurementService binder = Objects.requireNonNull(owner.service, "null reference");
    // startTime was read when the task was built, not when it runs, so queue delay does not shift
    // it.
    binder.setUserProperty(name, origin, ObjectWrapper.wrap(value), persist, startTime);
  }
}
