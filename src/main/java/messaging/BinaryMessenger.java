/*
 * Registers the handler that receives raw messages for a named channel.
 */
package messaging;

/** Carries messages to each channel's handler. */
public interface BinaryMessenger {
	void setMessageHandler(String channel, MessageHandler handler);
}
