// Stand-in for a sign-in service response.
package com.google.android.gms.internal.firebase_auth_api;

/** The response that starts a TOTP enrollment. */
public final class a2_2 extends v1_2 {
	public final String a, b, d;
	public final int c, e;
	public final long f;
	
	public a2_2(String a, String b, int c, String d, int e, long f) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
	}
}
