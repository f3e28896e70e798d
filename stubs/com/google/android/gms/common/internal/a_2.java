// Stand-in for a Play services client.
package com.google.android.gms.common.internal;

/** A client of a connected service. */
public class a_2 {
	private final Object service;
	
	public a_2(Object service) {
		this.service = service;
	}
	
	public Object q() {
		return service;
	}
}
