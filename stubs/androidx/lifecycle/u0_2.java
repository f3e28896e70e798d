// Stand-in for the Flutter engine's channel.
package androidx.lifecycle;

import calls.MethodInvocation;

import java.util.ArrayList;

import messaging.BinaryMessenger;
import messaging.CallHandler;
import messaging.DefaultMethodCodec;
import messaging.MethodHandler;

import reply.MethodResult;

import support.Pair;

/** A method (p) or message (o) channel. */
public final class u0_2 {
	private final BinaryMessenger messenger;
	private final String name;
	private final DefaultMethodCodec codec;
	
	public u0_2(BinaryMessenger messenger, String name, DefaultMethodCodec codec, int kind) {
		this.messenger = messenger;
		this.name = name;
		this.codec = codec;
	}
	
	public final void p(MethodHandler handler) {
		messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
			ArrayList call = codec.decode(message);
			// A handler that throws is not caught here, unlike Flutter's MethodChannel, which
			// replies with an "error" envelope.
			handler.respond(new Pair(call.get(0), call.get(1)), new MethodResult() {
				@Override
				public void success(Object result) {
					reply.reply(codec.encode(result));
				}
				
				@Override
				public void error(String code, String errorMessage, Object details) {
					reply.reply(codec.encode(code, errorMessage, details));
				}
				
				@Override
				public void notImplemented() {
					reply.reply(null);
				}
			});
		});
	}
	
	public final void o(CallHandler handler) {
		messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
				handler.respond(new MethodInvocation(codec.decode(message)), result -> reply.reply(codec.encode(result))));
	}
}
