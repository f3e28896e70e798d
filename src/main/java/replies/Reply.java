/*
 * Receives the encoded bytes that answer one channel message.
 */
package replies;

import java.nio.ByteBuffer;

/** Takes the encoded answer to a message. */
public interface Reply {
	void reply(ByteBuffer reply);
}
