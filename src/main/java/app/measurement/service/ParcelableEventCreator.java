/*
 * Rebuilds a ParcelableEvent from the layout that ParcelableEvent.writeToParcel produces. It reads
 * tagged fields in any order up to the end position recorded in the object header, then builds the
 * event from whichever ids appeared.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableEventCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel parcel) {
    int head = SafeParcelReader.validateObjectHeader(parcel);
    // These defaults stand in for fields that never appear: 0, false and null.
    long creationTime = 0;
    long triggerTime = 0;
    boolean active = false;
    String origin = null;
    String name = null;
    String value = null;
    Bundle extras = null;
    String triggerEventName = null;
    // validateObjectHeader returns the offset where the object ends, so the loop stops at the last
    // byte of this event.
    while (parcel.dataPosition() < head) {
      int header = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch ((char) header) {
        case 1:
          creationTime = SafeParcelReader.readLong(parcel, header);
          break;
        case 2:
          triggerTime = SafeParcelReader.readLong(parcel, header);
          break;
        case 3:
          active = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 4:
          origin = SafeParcelReader.createString(parcel, header);
          break;
        case 5:
          name = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          value = SafeParcelReader.createString(parcel, header);
          break;
        case 7:
          extras = SafeParcelReader.createBundle(parcel, header);
          break;
        case 8:
          triggerEventName = SafeParcelReader.createString(parcel, header);
          break;
        default:
          // Skipping by the size in the header lets data carrying extra ids still parse.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // This throws if reading stopped anywhere other than the recorded end.
    SafeParcelReader.ensureAtEnd(parcel, head);
    return new ParcelableEvent(creationTime,
        triggerTime,
        active,
        origin,
        name,
        value,
        extras,
        triggerEventName);
  }

  @Override public Object[] newArray(int size) {
    return new ParcelableEvent[size];
  }
}
