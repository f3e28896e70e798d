/*
 * isSatisfied asks the LocationManager whether location is enabled on the device. The
 * errorListener field is left for callers to fill.
 */
package location;

import android.content.Context;
import android.location.LocationManager;

import listeners.ErrorListener;

/** Checks that location is on. */
public final class LocationChecks {
	public ErrorListener errorListener;
	
	public static boolean isSatisfied(Context context) {
		return context.getSystemService(LocationManager.class).isLocationEnabled();
	}
}
