// Stand-in for the Play services call body interface.
package com.google.android.gms.common.api.internal;

/** Runs a call on a client, completing a task. */
public interface l_2 {
	void accept(Object client, Object task);
}
