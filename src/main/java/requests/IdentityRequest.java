/*
 * A RequestData for the identity service. Only its payload string is parcelled.
 */
package requests;

import base.RequestData;

/** A request to the identity credential service. */
public final class IdentityRequest extends RequestData {
	public IdentityRequest(String payload) {
		super(payload);
	}
}
