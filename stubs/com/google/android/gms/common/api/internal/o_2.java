// Stand-in for the Play services listener interface.
package com.google.android.gms.common.api.internal;

/** Told a value. */
public interface o_2 {
	void g(Object value);
}
