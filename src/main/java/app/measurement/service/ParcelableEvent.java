/*
 * Immutable event record sent to the service inside initialize, serialized in the SafeParcelable
 * layout: an object header, then one tagged field per member, with ids 1 to 8.
 * ParcelableEventCreator rebuilds it by reading those ids back, so both sides must agree on every
 * id and type.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableEvent extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ParcelableEvent> CREATOR =
      new ParcelableEventCreator();

  public final long creationTime;

  public final long triggerTime;

  public final boolean active;

  public final String origin;

  public final String name;

  public final String value;

  public final Bundle extras;

  public final String triggerEventName;

  public ParcelableEvent(
      long creationTime,
      long triggerTime,
      boolean active,
      String origin,
      String name,
      String value,
      Bundle extras,
      String triggerEventName) {
    this.creationTime = creationTime;
    this.triggerTime = triggerTime;
    this.active = active;
    this.origin = origin;
    this.name = name;
    this.value = value;
    this.extras = extras;
    this.triggerEventName = triggerEventName;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Every field must be written between the beginObjectHeader call that yields head and the
    // closing finishObjectHeader call.
    int head = SafeParcelWriter.beginObjectHeader(parcel);

    // Field headers hold the payload size in the high 16 bits and the field id in the low 16 bits.
    parcel.writeInt(524289);
    parcel.writeLong(creationTime);
    parcel.writeInt(524290);
    parcel.writeLong(triggerTime);
    // Fields 1 to 3 are written by hand, each as a header followed by its raw value, with the
    // boolean stored as an int.
    parcel.writeInt(262147);
    parcel.writeInt(active ? 1 : 0);
    // Passing false means a null string or bundle writes no field at all, so the reader keeps its
    // null default for that id.
    SafeParcelWriter.writeString(parcel, 4, origin, false);
    SafeParcelWriter.writeString(parcel, 5, name, false);
    SafeParcelWriter.writeString(parcel, 6, value, false);
    SafeParcelWriter.writeBundle(parcel, 7, extras, false);
    SafeParcelWriter.writeString(parcel, 8, triggerEventName, false);

    SafeParcelWriter.finishObjectHeader(parcel, head);
  }
}
