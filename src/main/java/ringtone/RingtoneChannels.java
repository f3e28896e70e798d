/*
 * Builds one fixed table per instance that maps method names to handlers sharing a single context
 * and worker executor; getHandlers returns that same table on every call.
 */
package ringtone;

import android.content.Context;

import channels.HandlerRegistry;

import handlers.ContextHandler;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import maps.MapFactory;

import picker.PickHandler;

import playback.PlaybackHandler;

import tuples.KeyValuePair;

public final class RingtoneChannels extends HandlerRegistry {
	public final PickHandler pickHandler;
	public final Map handlers;
	
	public RingtoneChannels(Context context, ExecutorService workerThread) {
		// Both arguments are required; a null one throws NullPointerException before any handler
		// is created.
		if (context == null) throw new NullPointerException();
		if (workerThread == null) throw new NullPointerException();
		
		pickHandler = new PickHandler(context, workerThread, 1);
		PlaybackHandler playHandler = new PlaybackHandler(context, workerThread);
		
		// Each ContextHandler gets its own number along with the shared context and executor, and
		// the pick handler is also kept in a field.
		handlers = MapFactory.mapOf(new KeyValuePair[]{
			new KeyValuePair("get", new ContextHandler(context, workerThread, 23)),
			new KeyValuePair("getAll", new ContextHandler(context, workerThread, 21)),
			new KeyValuePair("pick", pickHandler),
			new KeyValuePair("getDefaultUri", new ContextHandler(context, workerThread, 22)),
			new KeyValuePair("setDefaultUri", new ContextHandler(context, workerThread, 24)),
			new KeyValuePair("play", playHandler),
			// the stop handler works on the play handler's state
			new KeyValuePair("stop", new PlaybackHandler(context, workerThread, playHandler))
		});
	}
	
	@Override
	public final Map getHandlers() {
		return handlers;
	}
}
