/*
 * A Parcelable holding one string payload. writeToParcel writes only that string, so the payload
 * is all that crosses the binder, and describeContents reports no special contents.
 */
package base;

import android.os.Parcel;
import android.os.Parcelable;

/** A request sent to a service, as its payload. */
public class RequestData implements Parcelable {
	public final String payload;
	
	public RequestData(String payload) {
		this.payload = payload;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(payload);
	}
}
