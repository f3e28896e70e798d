// Stand-in for the Flutter engine's spell-check plugin.
package io.flutter.plugin.editing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import reply.MethodResult;

/** Answers one entry per word, without suggestions. */
public final class g_2 {
	private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}']+");
	
	/**
	 * Ignores the locale and suggests nothing, unlike Flutter's SpellCheckPlugin.
	 */
	public final void a(String locale, String text, MethodResult result) {
		ArrayList spans = new ArrayList();
		Matcher word = WORD.matcher(text);
		while (word.find()) {
			spans.add(Map.of("startIndex", word.start(), "endIndex", word.end(), "suggestions", List.of()));
		}
		result.success(spans);
	}
}
