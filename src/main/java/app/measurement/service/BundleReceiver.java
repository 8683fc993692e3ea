/*
 * Binder interface with one call, onResult, which carries a possibly null Bundle back to the
 * client.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback through which the measurement service answers a request with a Bundle.
 */
public interface BundleReceiver extends IInterface {
  void onResult(Bundle result) throws RemoteException;
}
