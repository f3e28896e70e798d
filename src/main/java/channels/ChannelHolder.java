/*
 * Registers a method channel with the default JSON codec as soon as it is constructed, passing it
 * a CallbackHandler built from this holder and the kind. The caller sets the handler field
 * afterwards.
 */
package channels;

import androidx.lifecycle.u0_2;

import app.versions.CallbackHandler;

import messaging.BinaryMessenger;
import messaging.DefaultMethodCodec;

/** A method channel whose calls go to the handler attached here. */
public final class ChannelHolder {
	public Object handler;
	
	public ChannelHolder(BinaryMessenger messenger, String name, int kind) {
		new u0_2(messenger, name, DefaultMethodCodec.INSTANCE, 11).p(new CallbackHandler(this, kind));
	}
}
