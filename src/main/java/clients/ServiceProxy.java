/*
 * A BinderProxy with no behaviour of its own. Requests go out one-way through the inherited call
 * method.
 */
package clients;

import android.os.IBinder;

import support.BinderProxy;

/** The proxy of a service that takes one-way requests. */
public final class ServiceProxy extends BinderProxy {
	public ServiceProxy(IBinder remote, String descriptor) {
		super(remote, descriptor);
	}
}
