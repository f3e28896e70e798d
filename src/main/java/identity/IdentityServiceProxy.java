/*
 * A BinderProxy for the identity credential service. transactCall sends a parcel built with
 * obtainData as a one-way transaction under the given code, and the parcel is recycled afterwards.
 */
package identity;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import support.BinderProxy;

/** The proxy of the identity credential service. */
public final class IdentityServiceProxy extends BinderProxy implements IdentityService {
	public IdentityServiceProxy(IBinder remote, String descriptor) {
		super(remote, descriptor);
	}
	
	public void transactCall(Parcel parcel, int code) throws RemoteException {
		call(parcel, code);
	}
}
