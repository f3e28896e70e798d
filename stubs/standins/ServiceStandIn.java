// Stand-in for the Play services process.
package standins;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/** Records each payload and calls back with it. */
public final class ServiceStandIn extends Binder {
	public final ArrayList<String> payloads = new ArrayList<>();
	private final String descriptor;
	
	public ServiceStandIn(String descriptor) {
		this.descriptor = descriptor;
	}
	
	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		data.enforceInterface(descriptor);
		IBinder callback = code == 1 ? null : data.readStrongBinder();
		String payload = code == 2 || data.readInt() != 0 ? data.readString() : null;
		payloads.add(payload);
		if (callback != null) {
			Parcel answer = Parcel.obtain();
			answer.writeString(payload);
			callback.transact(1, answer, null, IBinder.FLAG_ONEWAY);
			answer.recycle();
		}
		return true;
	}
}
