/*
 * Client side of the measurement service binder. Each method builds a request parcel headed by the
 * interface token, writes its arguments in a fixed order and sends them under a numeric
 * transaction code through transact. The service reads fields by position, so each method's write
 * order and code must match the service exactly, and a mismatch compiles without complaint.
 * transact waits for the reply, rethrows any exception the service reported, and recycles both
 * parcels, so each request parcel serves exactly one call. Codes do not follow declaration order.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MeasurementServiceProxy implements MeasurementService, IInterface {
  public final IBinder binder;

  /**
   * binder is the remote service object, and asBinder returns it as IInterface requires.
   */
  public MeasurementServiceProxy(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  /**
   * The interface token must be written first. The receiving side checks it before reading any
   * argument and rejects the call on a mismatch.
   */
  public Parcel obtainRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    return parcel;
  }

  public void transact(int code, Parcel parcel) throws RemoteException {
    Parcel response = Parcel.obtain();
    try {
      // Flag 0 makes this a two-way call that blocks until the service replies. readException then
      // turns a failure recorded in the reply into a local exception.
      binder.transact(code, parcel, response, 0);
      response.readException();
    } finally {
      // Recycling in finally returns both parcels to the pool even when transact or readException
      // throws, so callers must not touch the request parcel afterwards.
      parcel.recycle();
      response.recycle();
    }
  }

  @Override
  public void initialize(IObjectWrapper context, ParcelableEvent event, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    // The ParcelableEvent is serialized by its own writeToParcel, so its tagged field layout
    // travels inside this request.
    ParcelWriter.writeStrongInterface(parcel, context);

    ParcelWriter.writeParcelable(parcel, event);

    parcel.writeLong(timestamp);

    transact(1, parcel);
  }

  @Override
  public void logEvent(String origin, String name, Bundle params, boolean success, boolean persist, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    parcel.writeString(origin);

    parcel.writeString(name);

    ParcelWriter.writeParcelable(parcel, params);

    // Booleans travel as ints. With success and persist both true, the values after the bundle are
    // 1, 1 and then the timestamp.
    parcel.writeInt(success ? 1 : 0);

    parcel.writeInt(persist ? 1 : 0);
    parcel.writeLong(timestamp);

    transact(2, parcel);
  }

  @Override
  public void setUserProperty(String param, String origin, IObjectWrapper wrapper, boolean success, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    parcel.writeString(param);

    parcel.writeString(origin);

    ParcelWriter.writeStrongInterface(parcel, wrapper);

    // This request has no bundle, and the flag sits between the wrapped value and the timestamp.
    parcel.writeInt(success ? 1 : 0);

    parcel.writeLong(timestamp);

    transact(4, parcel);
  }

  @Override
  public void getUserProperties(String origin, String param, boolean success, final BundleReceiver callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    parcel.writeString(origin);

    parcel.writeString(param);

    int flags = ParcelWriter.flags;
    // This request carries no timestamp. The flag is written before the callback, matching the
    // position the service reads.
    parcel.writeInt(success ? 1 : 0);

    ParcelWriter.writeStrongInterface(parcel, callback);

    transact(5, parcel);
  }

  @Override
  public void setEventParameters(Bundle params, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeParcelable(parcel, params);

    parcel.writeLong(timestamp);

    transact(8, parcel);
  }

  @Override
  public void setConditionalProperty(String param, String origin, Bundle params) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    parcel.writeString(param);

    parcel.writeString(origin);

    ParcelWriter.writeParcelable(parcel, params);

    // Unlike setEventParameters, this request sends no timestamp.
    transact(9, parcel);
  }

  @Override
  public void getConditionalUserProperties(String param, String origin, final BundleReceiver callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    parcel.writeString(param);

    parcel.writeString(origin);

    ParcelWriter.writeStrongInterface(parcel, callback);

    transact(10, parcel);
  }

  @Override
  public void getMaxUserProperties(String param, final BundleReceiver callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    parcel.writeString(param);

    ParcelWriter.writeStrongInterface(parcel, callback);

    transact(6, parcel);
  }

  @Override
  public void setCurrentScreen(IObjectWrapper wrapper, String param, String nameOverride, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    // The wrapper comes first, then the screen name and the override. Parcel.writeString accepts a
    // null for either string.
    ParcelWriter.writeStrongInterface(parcel, wrapper);
    parcel.writeString(param);
    parcel.writeString(nameOverride);
    parcel.writeLong(timestamp);

    transact(15, parcel);
  }

  @Override
  public void fetchCachedAppInstanceId(final BundleReceiver callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    // The three id lookups share one layout, the callback alone, and differ only in code: 16, 17
    // and 19.
    ParcelWriter.writeStrongInterface(parcel, callback);

    transact(16, parcel);
  }

  @Override
  public void fetchAppInstanceId(final BundleReceiver callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeStrongInterface(parcel, callback);

    transact(17, parcel);
  }

  @Override
  public void fetchGmpAppId(final BundleReceiver callback) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeStrongInterface(parcel, callback);

    transact(19, parcel);
  }

  @Override
  public void beginEvent(String param, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    // beginEvent and endEvent share the name-then-timestamp layout and differ only in codes 23 and
    // 24.
    parcel.writeString(param);

    parcel.writeLong(timestamp);

    transact(23, parcel);
  }

  @Override
  public void endEvent(String param, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    parcel.writeString(param);

    parcel.writeLong(timestamp);

    transact(24, parcel);
  }

  @Override
  public void onActivityStarted(IObjectWrapper wrapper, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeStrongInterface(parcel, wrapper);
    parcel.writeLong(timestamp);

    // Lifecycle codes do not follow callback order: started 25, stopped 26, created 27, destroyed
    // 28, paused 29, resumed 30. Swapping any two sends an event to the wrong handler.
    transact(25, parcel);
  }

  @Override
  public void onActivityResumed(IObjectWrapper wrapper, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeStrongInterface(parcel, wrapper);
    parcel.writeLong(timestamp);

    transact(30, parcel);
  }

  @Override
  public void onActivityPaused(IObjectWrapper wrapper, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeStrongInterface(parcel, wrapper);
    parcel.writeLong(timestamp);

    transact(29, parcel);
  }

  @Override
  public void onActivityCreated(IObjectWrapper wrapper, Bundle bundle, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeStrongInterface(parcel, wrapper);
    // The bundle sits between the wrapper and the timestamp. The null bundle that
    // ActivityCreatedTask sends for a fresh activity reaches ParcelWriter.writeParcelable as is.
    ParcelWriter.writeParcelable(parcel, bundle);
    parcel.writeLong(timestamp);

    transact(27, parcel);
  }

  @Override
  public void onActivityStopped(IObjectWrapper wrapper, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeStrongInterface(parcel, wrapper);
    parcel.writeLong(timestamp);

    transact(26, parcel);
  }

  @Override
  public void onActivityDestroyed(IObjectWrapper wrapper, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeStrongInterface(parcel, wrapper);
    parcel.writeLong(timestamp);

    transact(28, parcel);
  }

  @Override
  public void onActivitySaveInstanceState(IObjectWrapper wrapper, final BundleReceiver callback, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeStrongInterface(parcel, wrapper);
    // The second binder is the BundleResultHolder that SaveInstanceStateTask passes as its
    // callback.
    ParcelWriter.writeStrongInterface(parcel, callback);
    parcel.writeLong(timestamp);

    transact(31, parcel);
  }

  @Override
  public void getSessionBundle(Bundle params, final BundleReceiver callback, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeParcelable(parcel, params);
    // This has the same shape as onActivityCreated, except that the callback follows the bundle.
    ParcelWriter.writeStrongInterface(parcel, callback);
    parcel.writeLong(timestamp);

    transact(32, parcel);
  }

  @Override
  public void logHealthData(int level, String message, IObjectWrapper detail1, IObjectWrapper detail2, IObjectWrapper detail3) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    // The level argument is not sent; the service always receives 5.
    parcel.writeInt(5);
    // The message and the three detail wrappers follow in parameter order, and no timestamp is
    // sent.
    parcel.writeString(message);
    ParcelWriter.writeStrongInterface(parcel, detail1);
    ParcelWriter.writeStrongInterface(parcel, detail2);
    ParcelWriter.writeStrongInterface(parcel, detail3);

    transact(33, parcel);
  }

  @Override
  public void setDefaultEventParameters(Bundle param, long timestamp) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeParcelable(parcel, param);

    parcel.writeLong(timestamp);

    // Uses the same bundle-then-timestamp layout as setEventParameters, but under code 44 instead
    // of 8.
    transact(44, parcel);
  }

  @Override
  public void registerBundleReceiver(BundleReceiver receiver) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeStrongInterface(parcel, receiver);
    // Register and unregister send the same single binder and differ only in codes 21 and 22.
    transact(21, parcel);
  }

  @Override
  public void unregisterBundleReceiver(BundleReceiver receiver) throws RemoteException {
    Parcel parcel = obtainRequestParcel();

    ParcelWriter.writeStrongInterface(parcel, receiver);
    transact(22, parcel);
  }
}
