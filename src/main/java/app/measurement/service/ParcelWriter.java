/*
 * Static helpers for writing binder call arguments; the presence int lets the reader tell null
 * apart from an empty value.
 */
package app.measurement.service;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes binder arguments the way the service reads them: a presence int before a parcelable,
 * and a strong binder (or null) for an interface.
 */
public final class ParcelWriter {
  /** Flags passed to writeToParcel for every nested parcelable. */
  public static final int flags = 0;

  private ParcelWriter() {
  }

  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      // Example: a non-null Bundle becomes 1 followed by its own contents, while null is a lone 0.
      value.writeToParcel(parcel, flags);
    }
  }

  public static void writeStrongInterface(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }
}
