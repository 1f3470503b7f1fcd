/*
 * Wraps text in a colored font tag and turns such markup into styled text through Html.fromHtml.
 */
package com.evrotia.app.utils;

import android.text.Html;

public final class HtmlUtils {

	public static String colorize(String text, String color) {
		return "<font color=\"" + color + "\">" + text + "</font>";
	}

	@SuppressWarnings("deprecation")
	public static CharSequence fromHtml(String html) {
		return Html.fromHtml(html);
	}
}
