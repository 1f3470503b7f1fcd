/*
 * Converts counts of time units to milliseconds using fixed lengths: 365-day years and 30-day
 * months. Each count is cast to long before multiplying, so large counts do not overflow int.
 */
package com.evrotia.app.utils;

public class TimeUtils {

	public static long yearsToMillis(int years) {
		return (long) (years) * 365 * 24 * 60 * 60 * 1000;
	}

	public static long monthsToMillis(int months) {
		return (long) (months) * 30 * 24 * 60 * 60 * 1000;
	}

	public static long daysToMillis(int days) {
		return (long) (days) * 24 * 60 * 60 * 1000;
	}

	public static long hoursToMillis(int hours) {
		return (long) (hours) * 60 * 60 * 1000;
	}

	public static long minutesToMillis(int minutes) {
		return (long) (minutes) * 60 * 1000;
	}

}
