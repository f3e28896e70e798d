/*
 * Pairs a Context, stored under the name request, with the LocationChecks that owns it.
 */
package location;

import android.content.Context;

/** A location request and the checks that own it. */
public final class LocationRequestState {
	public final Context request;
	public final LocationChecks owner;
	
	public LocationRequestState(Context request, LocationChecks owner) {
		this.request = request;
		this.owner = owner;
	}
}
