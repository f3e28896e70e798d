/*
 * Plays a ringtone URI with MediaPlayer on the worker thread, and a second instance built with the
 * player stops it. The stop handler holds the play handler as its player. Both first stop and
 * release that player's current sound, so starting a new sound ends the old one and at most one
 * plays at a time.
 */
package playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import messaging.MethodHandler;

import reply.MethodResult;

import support.Pair;

/** Plays a ringtone, or, given the player, stops it. */
public final class PlaybackHandler implements MethodHandler {
	private final Context context;
	private final ExecutorService worker;
	private final PlaybackHandler player;
	public MediaPlayer sound;
	
	public PlaybackHandler(Context context, ExecutorService worker) {
		this(context, worker, null);
	}
	
	public PlaybackHandler(Context context, ExecutorService worker, PlaybackHandler player) {
		this.context = context;
		this.worker = worker;
		// With no player given, the handler is its own player and plays sounds. Given a player, it
		// only stops that player's sound.
		this.player = player == null ? this : player;
	}
	
	@Override
	public void respond(Pair call, MethodResult result) {
		// Runs on the worker. With a single-thread worker, play and stop calls run in the order
		// they arrived and never overlap.
		worker.execute(() -> {
			if (player.sound != null) {
				player.sound.stop();
				player.sound.release();
				// Cleared so the next call does not try to stop a player that was already
				// released.
				player.sound = null;
			}
			if (player != this) {
				result.success(null);
				return;
			}
			String uri = (String) ((Map) call.second).get("uri");
			// MediaPlayer.create returns null when the URI cannot be played, which is handled
			// below. On success the player is already prepared, so start can follow directly.
			sound = MediaPlayer.create(context, Uri.parse(uri));
			if (sound == null) {
				result.error("error", "Cannot play " + uri, null);
				return;
			}
			sound.start();
			result.success(null);
		});
	}
}
