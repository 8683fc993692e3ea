/*
 * Base for queued service calls. The constructor records two clock readings at creation, and run
 * either skips the call when the host has stopped or executes it and logs any exception.
 */
package app.measurement.service;

import android.os.RemoteException;

public abstract class ServiceTask implements Runnable {
  public final ServiceHost app;
  public final long startTime;
  public final long endTime;

  public final boolean reportFailures;

  public ServiceTask(ServiceHost app, boolean reportFailures) {
    this.app = app;
    startTime = app.clock.currentTimeMillis();
    endTime = app.clock.elapsedRealtime();
    this.reportFailures = reportFailures;
  }

  @Override
  public final void run() {
    if (app.stopped) {
      cleanup();
      return;
    }
    try {
      execute();
    } catch (Exception e) {
      app.logFailure(e, false, reportFailures);
      cleanup();
    }
  }

  public abstract void execute() throws RemoteException;

  public void cleanup() {
  }
}
