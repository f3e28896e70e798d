/*
 * A BinderProxy for the credential service with no methods of its own. Requests go out through the
 * inherited one-way call.
 */
package credentials;

import android.os.IBinder;

import support.BinderProxy;

/** The proxy of the credential service. */
public final class CredentialService extends BinderProxy {
	public CredentialService(IBinder remote, String descriptor) {
		super(remote, descriptor);
	}
}
