// Stand-in for a request type of the sign-in service.
package com.google.android.gms.internal.firebase_auth_api;

/** A request of the sign-in service. */
public final class ai {
}
