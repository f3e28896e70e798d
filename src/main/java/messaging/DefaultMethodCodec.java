/*
 * Serialises values as one UTF-8 JSON array, and turns such an array back into plain Java lists,
 * maps and scalars. encode wraps each value with JSONObject.wrap. decode parses the bytes, and
 * toJava then converts nested JSON recursively.
 */
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Encodes values as one JSON array and decodes it. */
public class DefaultMethodCodec {
	public static final DefaultMethodCodec INSTANCE = new DefaultMethodCodec();
	
	public ByteBuffer encode(Object... values) {
		JSONArray array = new JSONArray();
		for (Object value : values) {
			// wrap turns maps, collections and arrays into JSON objects and arrays, and a null
			// value becomes JSONObject.NULL.
			array.put(JSONObject.wrap(value));
		}
		// For example, encode("a", 1) produces the bytes ["a",1].
		return ByteBuffer.wrap(array.toString().getBytes(StandardCharsets.UTF_8));
	}
	
	public ArrayList decode(ByteBuffer buffer) {
		// Reads all remaining bytes, which leaves the buffer's position at its limit.
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		try {
			// The top level must be a JSON array, since any other text fails in the JSONArray
			// constructor.
			return (ArrayList) toJava(new JSONArray(new String(bytes, StandardCharsets.UTF_8)));
		} catch (JSONException e) {
			// Malformed JSON surfaces as an unchecked IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}
	
	private static Object toJava(Object value) {
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			ArrayList list = new ArrayList();
			for (int i = 0; i < array.length(); ++i) {
				list.add(toJava(array.opt(i)));
			}
			return list;
		}
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			HashMap map = new HashMap();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, toJava(object.opt(key)));
			}
			return map;
		}
		// JSON null becomes Java null, and numbers, strings and booleans pass through as parsed.
		// For example, [1,{"a":null}] decodes to [1, {a=null}].
		return value == JSONObject.NULL ? null : value;
	}
}
