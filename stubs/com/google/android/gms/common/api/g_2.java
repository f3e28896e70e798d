// Stand-in for a Play services call's settings.
package com.google.android.gms.common.api;

/** Four settings of a call. */
public final class g_2 {
	public final int a, b, c;
	public final boolean d;
	
	public g_2(int a, int b, int c, boolean d) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
	}
}
