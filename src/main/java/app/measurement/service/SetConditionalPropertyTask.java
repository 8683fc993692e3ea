/*
 * Queued call that sends a conditional property to the service. It passes no timestamp, so the
 * clock readings taken in ServiceTask are unused here.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class SetConditionalPropertyTask extends ServiceTask {
  public final ServiceHost owner;
  public final String name;
  public final String origin;
  public final Bundle params;

  public SetConditionalPropertyTask(ServiceHost owner, String name, String origin, Bundle params) {
    super(owner, true);
    this.owner = owner;
    this.name = name;
    this.origin = origin;
    this.params = params;
  }

  @Override
  public void execute() throws RemoteException {
    // An unbound service throws here, and run logs the failure.
    MeasurementService binder = Objects.requireNonNull(owner.service, "null reference");
    binder.setConditionalProperty(name, origin, params);
  }
}
