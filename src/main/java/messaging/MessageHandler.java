/*
 * Receives one raw message on a channel and answers through the given Reply.
 */
package messaging;

import java.nio.ByteBuffer;

import replies.Reply;

/** Receives the messages sent on one channel. */
public interface MessageHandler {
	void onMessage(ByteBuffer message, Reply reply);
}
