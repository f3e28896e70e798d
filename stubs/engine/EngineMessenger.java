// Stand-in for the Flutter engine's messenger.
package engine;

import java.nio.ByteBuffer;
import java.util.HashMap;

import messaging.MessageHandler;
import messaging.Messenger;

import replies.Reply;

/** Hands each message to its channel's handler. */
public final class EngineMessenger implements Messenger {
	private final HashMap<String, MessageHandler> handlers = new HashMap<>();
	
	@Override
	public void setMessageHandler(String channel, MessageHandler handler) {
		handlers.put(channel, handler);
	}
	
	public void send(String channel, ByteBuffer message, Reply reply) {
		MessageHandler handler = handlers.get(channel);
		if (handler == null) {
			reply.reply(null);
		} else {
			// Calls the handler at once; the engine queues it instead.
			handler.onMessage(message, reply);
		}
	}
}
