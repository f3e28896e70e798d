/*
 * Launches the system ringtone picker for a pick call and answers that call later, once the
 * activity passes the picker's result back. The pending field ties the two steps together: respond
 * stores the answer object, and onActivityResult answers it and then clears it.
 */
package picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import messaging.MethodHandler;

import reply.MethodResult;

import support.Pair;

/** Starts the ringtone picker and answers with its result. */
public final class PickHandler implements MethodHandler {
	private final Context context;
	private final int requestCode;
	private MethodResult pending;
	
	public PickHandler(Context context, ExecutorService worker, int requestCode) {
		this.context = context;
		this.requestCode = requestCode;
	}
	
	@Override
	public void respond(Pair call, MethodResult result) {
		// Stored before the picker starts, so that the later result can be routed back to this
		// call.
		pending = result;
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		// type must be present in the arguments map, because it is unboxed to an int.
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, (int) ((Map) call.second).get("type"));
		((Activity) context).startActivityForResult(intent, requestCode);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with another request code, or arriving while no pick is waiting, are ignored,
		// which lets the activity forward every result here.
		if (requestCode != this.requestCode || pending == null) {
			return;
		}
		// A cancelled pick, missing data or a missing URI all give a null answer. Only RESULT_OK
		// with a URI gives that URI's string.
		Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.class) : null;
		pending.success(picked == null ? null : picked.toString());
		// Cleared after answering, so a repeated result cannot answer the same call twice.
		pending = null;
	}
}
