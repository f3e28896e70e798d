/*
 * Writes 1 followed by the value's own parcel form, or only 0 for null, so a reader can tell an
 * absent value apart from a present one.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes a value after a presence flag. */
public final class ParcelCompat {
	public static void writeTyped(Parcel parcel, Parcelable value) {
		if (value == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			value.writeToParcel(parcel, 0);
		}
	}
}
