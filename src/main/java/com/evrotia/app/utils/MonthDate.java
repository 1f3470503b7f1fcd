package com.evrotia.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A month as a form gives it: "yyyy-MM", or "至今" (until now) for an ongoing period.
 */
public final class MonthDate {

	private static final Pattern MONTH_PATTERN = Pattern.compile("(\\d{4})-(\\d{2})");
	private static final String ONGOING = "至今";

	public final int year;
	public final int month;
	public final boolean ongoing;

	private MonthDate(int year, int month, boolean ongoing) {
		this.year = year;
		this.month = month;
		this.ongoing = ongoing;
	}

	/**
	 * Returns null for blank or unreadable text.
	 */
	public static MonthDate parse(String text) {
		if (text == null) {
			return null;
		}
		text = text.trim();
		if (ONGOING.equals(text)) {
			return new MonthDate(0, 0, true);
		}

		Matcher matcher = MONTH_PATTERN.matcher(text);
		if (!matcher.matches()) {
			return null;
		}
		int month = Integer.parseInt(matcher.group(2));
		if (month < 1 || month > 12) {
			return null;
		}
		return new MonthDate(Integer.parseInt(matcher.group(1)), month, false);
	}
}
