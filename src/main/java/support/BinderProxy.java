/*
 * Sends parcels to a remote binder as one-way transactions. obtainData gives a pooled parcel
 * already headed by the interface token. call sends the parcel and always recycles it, even when
 * the transaction throws, so a parcel must not be used after call.
 */
package support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Sends one-way calls to a remote binder. */
public class BinderProxy {
	public final IBinder remote;
	public final String descriptor;
	
	public BinderProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}
	
	public Parcel obtainData() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}
	
	public void call(Parcel parcel, int code) throws RemoteException {
		try {
			// FLAG_ONEWAY returns without waiting for the remote side, which is why no reply
			// parcel is passed.
			remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
		} finally {
			parcel.recycle();
		}
	}
}
