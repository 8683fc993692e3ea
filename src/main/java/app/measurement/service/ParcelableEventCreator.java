package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import r4.b_2;

/**
 * Rebuilds a ParcelableEvent field by field. Fields may arrive in any order, and any that are
 * absent keep the defaults below: 0, false or null.
 */
public final class ParcelableEventCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel parcel) {
    int head = b_2.r(parcel);
    long creationTime = 0;
    long triggerTime = 0;
    boolean active = false;
    String origin = null;
    String name = null;
    String value = null;
    Bundle extras = null;
    String triggerEventName = null;
    // Each pass reads one header and hands it to the branch chosen by its id, until the read
    // position reaches head.
    while (parcel.dataPosition() < head) {
      int header = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch ((char) header) {
        case 1:
          creationTime = b_2.o(parcel, header);
          break;
        case 2:
          triggerTime = b_2.o(parcel, header);
          break;
        case 3:
          active = b_2.k(parcel, header);
          break;
        case 4:
          origin = b_2.e(parcel, header);
          break;
        case 5:
          name = b_2.e(parcel, header);
          break;
        case 6:
          value = b_2.e(parcel, header);
          break;
        case 7:
          extras = b_2.a(parcel, header);
          break;
        case 8:
          triggerEventName = b_2.e(parcel, header);
          break;
        // An id outside 1 to 8 goes to b_2.q instead of ending the loop.
        default:
          b_2.q(parcel, header);
          break;
      }
    }
    b_2.j(parcel, head);
    return new ParcelableEvent(creationTime,
        triggerTime,
        active,
        origin,
        name,
        value,
        extras,
        triggerEventName);
  }

  /**
   * Parcelable.Creator requires this to build typed arrays of the record.
   */
  @Override public Object[] newArray(int size) {
    return new ParcelableEvent[size];
  }
}
