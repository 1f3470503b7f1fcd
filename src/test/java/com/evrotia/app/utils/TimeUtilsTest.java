/*
 * Checks TimeUtils conversions to milliseconds.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

	@Test
	public void convertsWithoutIntOverflow() {
		// 25 days is 2,160,000,000 ms, above the int maximum of 2,147,483,647, so int arithmetic
		// would overflow here.
		assertEquals(2160000000L, TimeUtils.daysToMillis(25));
		assertEquals(31536000000L, TimeUtils.yearsToMillis(1));
		assertEquals(2592000000L, TimeUtils.monthsToMillis(1));
		assertEquals(3600000L, TimeUtils.hoursToMillis(1));
		assertEquals(60000L, TimeUtils.minutesToMillis(1));
	}
}
