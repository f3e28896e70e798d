// Stand-in for the sign-in service's client.
package com.google.firebase.auth;

import android.content.Context;

/** The sign-in client, holding its context. */
public final class FirebaseAuth {
	public final Context context;
	
	public FirebaseAuth(Context context) {
		this.context = context;
	}
}
