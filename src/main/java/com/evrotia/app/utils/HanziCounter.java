package com.evrotia.app.utils;

public final class HanziCounter {

	/**
	 * Counts the Chinese characters (code points of the Han script) in the text.
	 */
	public static int count(String text) {
		int count = 0;
		for (int i = 0; i < text.length(); ) {
			int codePoint = text.codePointAt(i);
			if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
				count++;
			}
			i += Character.charCount(codePoint);
		}
		return count;
	}
}
