/*
 * A Binder that completes a task when the service calls back. Every transaction, whatever its
 * code, sets the task's result to the string read from the incoming parcel.
 */
package identity;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes a task with the service's answer. */
public class IdentityCallback extends Binder {
	private final TaskCompletionSource task;
	
	public IdentityCallback(int kind, TaskCompletionSource task) {
		this.task = task;
	}
	
	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		// A TaskCompletionSource accepts only one result, so a second transaction would make
		// setResult throw.
		task.setResult(data.readString());
		return true;
	}
}
