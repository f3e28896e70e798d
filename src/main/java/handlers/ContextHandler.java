/*
 * Answers the ringtone channel's read and set calls on the worker thread, choosing the operation
 * by the kind given at construction. Arguments arrive as a map holding an integer type and a
 * string uri. Every branch answers with success from the worker thread.
 */
package handlers;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import messaging.MethodHandler;

import reply.MethodResult;

import support.Pair;

/** Reads and sets ringtones: 21 getAll, 22 getDefaultUri, 23 get, 24 setDefaultUri. */
public final class ContextHandler implements MethodHandler {
	private final Context context;
	private final ExecutorService worker;
	private final int kind;
	
	public ContextHandler(Context context, ExecutorService worker, int kind) {
		this.context = context;
		this.worker = worker;
		this.kind = kind;
	}
	
	@Override
	public void respond(Pair call, MethodResult result) {
		Map arguments = (Map) call.second;
		// All the work, including reading the arguments, runs on the worker, so respond returns at
		// once and the answer comes later from that thread.
		worker.execute(() -> {
			// type must be present for kinds 21, 22 and 24, where it is unboxed to an int. uri is
			// read only by kinds 23 and 24.
			Integer type = (Integer) arguments.get("type");
			String uri = (String) arguments.get("uri");
			if (kind == 21) {
				RingtoneManager manager = new RingtoneManager(context);
				manager.setType(type);
				ArrayList ringtones = new ArrayList();
				// Each cursor row becomes a map with a title and a uri. The uri comes from the
				// manager by row position, not from a column, and an empty cursor gives an empty
				// list.
				Cursor cursor = manager.getCursor();
				while (cursor.moveToNext()) {
					ringtones.add(Map.of("title", cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX), "uri", manager.getRingtoneUri(cursor.getPosition()).toString()));
				}
				// The cursor is closed before the answer is sent.
				cursor.close();
				result.success(ringtones);
			} else if (kind == 22) {
				Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(context, type);
				// When no default is set, the answer is null rather than a string.
				result.success(defaultUri == null ? null : defaultUri.toString());
			} else if (kind == 23) {
				result.success(RingtoneManager.getRingtone(context, Uri.parse(uri)).getTitle(context));
			} else {
				RingtoneManager.setActualDefaultRingtoneUri(context, type, Uri.parse(uri));
				result.success(null);
			}
		});
	}
}
