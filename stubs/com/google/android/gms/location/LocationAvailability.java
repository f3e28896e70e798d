// Stand-in for the location service's availability report.
package com.google.android.gms.location;

/** How available location is; d is the status code. */
public final class LocationAvailability {
	public final int d;
	
	public LocationAvailability(int d) {
		this.d = d;
	}
}
