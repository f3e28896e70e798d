/*
 * A RequestData for the credential service. Its parcel form is just the payload string.
 */
package credentials;

import base.RequestData;

/** A request to the credential service. */
public final class CredentialRequest extends RequestData {
	public CredentialRequest(String payload) {
		super(payload);
	}
}
