/*
 * Declares the binder calls the client makes on the measurement service: event logging, user and
 * conditional properties, screen and lifecycle reports, health data and id lookups.
 * MeasurementServiceProxy encodes each call as one blocking transaction, and the ServiceTask
 * subclasses invoke these methods when the host executor runs them. Every method returns void, so
 * calls that need data back hand the service a BundleReceiver.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MeasurementService extends IInterface {
  void initialize(
      IObjectWrapper context,
      ParcelableEvent event,
      long timestamp) throws RemoteException;

  void logEvent(
      String appId,
      String name,
      Bundle params,
      boolean active,
      boolean persist,
      long timestamp) throws RemoteException;

  /**
   * SetUserPropertyTask calls this with its value wrapped in an ObjectWrapper and with its
   * startTime as the timestamp.
   */
  void setUserProperty(
      String appId,
      String name,
      IObjectWrapper value,
      boolean persist,
      long timestamp) throws RemoteException;

  void getUserProperties(
      String appId,
      String name,
      boolean persist,
      BundleReceiver callback) throws RemoteException;

  /**
   * ActivityDestroyedTask with kind 0 calls this with the task's startTime, while the lifecycle
   * reports below receive endTime.
   */
  void setEventParameters(
      Bundle params,
      long timestamp) throws RemoteException;

  void setConditionalProperty(
      String origin,
      String name,
      Bundle params) throws RemoteException;

  void getConditionalUserProperties(
      String origin,
      String name,
      BundleReceiver callback) throws RemoteException;

  void getMaxUserProperties(
      String origin,
      BundleReceiver callback) throws RemoteException;

  void setCurrentScreen(
      IObjectWrapper activity,
      String screenName,
      String nameOverride,
      long timestamp) throws RemoteException;

  void fetchCachedAppInstanceId(
      BundleReceiver callback) throws RemoteException;

  void fetchAppInstanceId(
      BundleReceiver callback) throws RemoteException;
  void fetchGmpAppId(
      BundleReceiver callback) throws RemoteException;

  void beginEvent(
      String name,
      long timestamp) throws RemoteException;

  void endEvent(
      String name,
      long timestamp) throws RemoteException;

  /**
   * Each lifecycle report takes the activity as an ObjectWrapper, and the tasks in this package
   * pass ServiceTask.endTime as its timestamp.
   */
  void onActivityStarted(
      IObjectWrapper activity,
      long timestamp) throws RemoteException;
  void onActivityResumed(
      IObjectWrapper activity,
      long timestamp) throws RemoteException;
  void onActivityPaused(
      IObjectWrapper activity,
      long timestamp) throws RemoteException;
  void onActivityCreated(
      IObjectWrapper activity,
      Bundle inState,
      long timestamp) throws RemoteException;
  void onActivityStopped(
      IObjectWrapper activity,
      long timestamp) throws RemoteException;
  void onActivityDestroyed(
      IObjectWrapper activity,
      long timestamp) throws RemoteException;
  /**
   * The callback passed here is the BundleResultHolder that
   * ActivityLifecycleListener.onActivitySaveInstanceState waits on.
   */
  void onActivitySaveInstanceState(
      IObjectWrapper activity,
      BundleReceiver callback,
      long timestamp) throws RemoteException;
  void getSessionBundle(
      Bundle extras,
      BundleReceiver callback,
      long timestamp) throws RemoteException;

  void logHealthData(
      int crashIndicator,
      String message,
      IObjectWrapper data1,
      IObjectWrapper data2,
      IObjectWrapper data3) throws RemoteException;

  void setDefaultEventParameters(
      Bundle params,
      long timestamp) throws RemoteException;

  void registerBundleReceiver(
      BundleReceiver receiver) throws RemoteException;

  void unregisterBundleReceiver(
      BundleReceiver receiver) throws RemoteException;
}
