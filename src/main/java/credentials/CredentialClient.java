/*
 * Passes its CredentialService to the superclass and adds nothing else.
 */
package credentials;

import com.google.android.gms.common.internal.a_2;

/** A client of the credential service. */
public final class CredentialClient extends a_2 {
	public CredentialClient(CredentialService service) {
		super(service);
	}
}
