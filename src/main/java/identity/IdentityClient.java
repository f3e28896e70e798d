/*
 * Passes its IdentityService to the superclass and adds nothing else.
 */
package identity;

import com.google.android.gms.common.internal.a_2;

/** A client of the identity credential service. */
public final class IdentityClient extends a_2 {
	public IdentityClient(IdentityService service) {
		super(service);
	}
}
