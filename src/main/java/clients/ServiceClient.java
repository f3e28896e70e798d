/*
 * Passes its ServiceProxy to the superclass and adds nothing else.
 */
package clients;

import com.google.android.gms.common.internal.a_2;

/** A client whose service takes one-way requests. */
public final class ServiceClient extends a_2 {
	public ServiceClient(ServiceProxy service) {
		super(service);
	}
}
