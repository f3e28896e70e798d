// Stand-in for a Play services listener key.
package com.google.android.gms.common.api.internal;

/** The key of a listener. */
public final class k_2 {
}
