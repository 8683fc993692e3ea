/*
 * One-shot receiver for a Bundle answer. The binder thread calls onTransact, which unpacks the
 * parcel and calls onResult, and that wakes a caller waiting in get on the shared lock.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives one Bundle from the service and lets the caller wait a bounded time for it.
 */
public final class BundleResultHolder extends AbstractBundleReceiver {
  public static final int TRANSACTION_ON_RESULT = 1;

  private final Object lock = new Object();
  private Bundle result;
  /**
   * Kept separate from result, since the answer itself may be null.
   */
  private boolean received;

  @Override
  public void onResult(Bundle result) {
    synchronized (lock) {
      this.result = result;
      received = true;
      lock.notifyAll();
    }
  }

  /**
   * Waits up to timeoutMillis for the answer. Returns null when none arrived in time or the wait
   * was interrupted.
   */
  public Bundle get(long timeoutMillis) {
    synchronized (lock) {
      if (!received) {
        try {
          // A timeout of 0 waits without limit, as Object.wait defines. When onResult came before
          // get, there is no wait at all.
          lock.wait(timeoutMillis);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          return null;
        }
      }
      return result;
    }
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code != TRANSACTION_ON_RESULT) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    // A leading 0 means null, which matches the presence int that ParcelWriter.writeParcelable
    // writes.
    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
    onResult(bundle);
    // reply is null for one-way calls, which expect no answer written.
    if (reply != null) {
      reply.writeNoException();
    }
    return true;
  }
}
