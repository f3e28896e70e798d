/*
 * Writes a Parcelable through ParcelCompat, so a presence flag of 0 or 1 comes before the value.
 */
package credentials;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelCompat;

/** Writes the values of a credential request. */
public final class ParcelCodec {
	public static void writeParcelable(Parcel parcel, Parcelable value) {
		ParcelCompat.writeTyped(parcel, value);
	}
}
