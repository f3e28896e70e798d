// Stand-in for a Play services call's options.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

/** The options sent with a call: its settings and one flag. */
public final class f_2 implements Parcelable {
	private final g_2 settings;
	public boolean c;
	
	public f_2(g_2 settings, boolean c) {
		this.settings = settings;
		this.c = c;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(settings.a);
		parcel.writeInt(settings.b);
		parcel.writeInt(settings.c);
		parcel.writeInt(settings.d ? 1 : 0);
		parcel.writeInt(c ? 1 : 0);
	}
}
