/*
 * An IdentityCallback whose binder transactions complete the given task with the string they
 * carry.
 */
package credentials;

import com.google.android.gms.tasks.TaskCompletionSource;

import identity.IdentityCallback;

/** Completes a credential request's task. */
public final class CredentialCallbackStub extends IdentityCallback {
	public CredentialCallbackStub(int kind, CredentialRequest request, TaskCompletionSource task) {
		super(kind, task);
	}
}
