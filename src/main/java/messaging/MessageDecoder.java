/*
 * Decodes a message buffer into a list through the shared DefaultMethodCodec instance.
 */
package messaging;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/** Decodes a message with the default codec. */
public final class MessageDecoder {
	public static ArrayList decode(ByteBuffer buffer) {
		return DefaultMethodCodec.INSTANCE.decode(buffer);
	}
}
