// Stand-in for the sign-in service's response type.
package com.google.android.gms.internal.firebase_auth_api;

/** A response of the sign-in service. */
public abstract class v1_2 {
}
