/*
 * Shared state for measurement work: the service handle, the executor that runs the tasks, and a
 * clock taken from DefaultClock.
 */
package app.measurement.service;

import android.util.Log;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.Executor;

/**
 * Client side that owns the connection to the measurement service. Tasks run on its executor and
 * read its clock when they are queued.
 */
public class ServiceHost {
  private static final String TAG = "ServiceHost";

  public final Clock clock;
  public final Executor executor;
  /**
   * Volatile, so a replacement service set on one thread is seen by tasks on executor threads.
   */
  public volatile MeasurementService service;
  /** Set once a fatal failure is logged; queued tasks then skip their work. */
  public volatile boolean stopped;

  public ServiceHost(MeasurementService service, Executor executor) {
    this.service = service;
    this.executor = executor;
    this.clock = DefaultClock.getInstance();
  }

  /**
   * A fatal failure stops the host. Otherwise the failure is logged when report is set.
   */
  public void logFailure(Exception e, boolean fatal, boolean report) {
    // Fatal wins over report: a fatal failure is always logged, while a non-fatal one with report
    // false leaves no trace.
    if (fatal) {
      stopped = true;
      Log.w(TAG, "Data collection startup failed. No data will be collected.", e);
    } else if (report) {
      Log.w(TAG, "Error with data collection. Data lost.", e);
    }
  }
}
