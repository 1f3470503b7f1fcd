/*
 * Runs TextValidator checks against two EditText fields placed in a resumed activity. Each check
 * returns whether the text passed; on failure it sets an error on the field, either a default
 * message or one passed in. The failing field also takes focus in both the count check and the
 * date range check, which the tests assert.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextValidatorTest {

	private EditText from;
	private EditText to;

	@Before
	public void setUp() {
		// The fields must sit in a resumed activity's content so they can take focus.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout layout = new LinearLayout(activity);
		from = new EditText(activity);
		to = new EditText(activity);
		layout.addView(from);
		layout.addView(to);
		activity.setContentView(layout);
	}

	/**
	 * Reads a field's error as a String, or null when none is set.
	 */
	private static String error(EditText field) {
		return field.getError() == null ? null : field.getError().toString();
	}

	@Test
	public void validatesHanziCount() {
		from.setText("ab你好");
		// Only the two Han characters are counted and the Latin letters are ignored, so a minimum
		// and maximum of 2 pass.
		assertTrue(TextValidator.validateHanziCount(from, 2, 2));
		assertNull(error(from));

		from.setText("你");
		// On failure the error is set on the field and focus moves to it.
		assertFalse(TextValidator.validateHanziCount(from, 2, 2));
		assertEquals("请输入2个汉字", error(from));
		assertTrue(from.isFocused());

		from.setText("你好世界");
		// A minimum of -1 gives a different message from a two-sided range.
		assertFalse(TextValidator.validateHanziCount(from, -1, 3));
		assertEquals("请输入不超过3个汉字", error(from));

		// swapped bounds are put in order
		from.setText("你");
		assertFalse(TextValidator.validateHanziCount(from, 5, 2));
		assertEquals("请输入2-5个汉字", error(from));

		// A message passed as the last argument replaces the default one.
		assertFalse(TextValidator.validateHanziCount(from, 2, 5, "太短"));
		assertEquals("太短", error(from));
	}

	@Test
	public void validatesLength() {
		from.setText("  abc  ");
		// Surrounding spaces are not counted: after trimming, the seven-character text holds three
		// characters, within 1 to 3.
		assertTrue(TextValidator.validateLength(from, 1, 3));
		from.setText("abcd");
		assertFalse(TextValidator.validateLength(from, 0, 3));
		assertEquals("请输入不超过3个字符", error(from));
		assertFalse(TextValidator.validateLength(from, 1, 3, "太长"));
		assertEquals("太长", error(from));
	}

	@Test
	public void validatesNotEmptyAndEmail() {
		from.setText(" x ");
		assertTrue(TextValidator.validateNotEmpty(from));
		from.setText("   ");
		// Text made only of spaces counts as empty.
		assertFalse(TextValidator.validateNotEmpty(from));
		assertEquals("该项不能留空", error(from));
		assertFalse(TextValidator.validateNotEmpty(from, "请填写姓名"));
		assertEquals("请填写姓名", error(from));

		to.setText("name@example.com");
		assertTrue(TextValidator.validateEmail(to));
		// An address with nothing after the domain name fails.
		to.setText("name@example");
		assertFalse(TextValidator.validateEmail(to));
		assertEquals("请填写正确的邮箱", error(to));
	}

	/**
	 * Clears earlier errors first, so each assertion sees only errors set by this call.
	 */
	private boolean dateRange(String start, String end) {
		from.setError(null);
		to.setError(null);
		from.setText(start);
		to.setText(end);
		return TextValidator.validateDateRange(from, to);
	}

	@Test
	public void validatesDateRange() {
		// An end month that comes later, an ongoing end, or two ongoing ends all pass.
		assertTrue(dateRange("2013-07", "2014-01"));
		assertTrue(dateRange("2013-07", "至今"));
		assertTrue(dateRange("至今", "至今"));

		// An end before the start fails, with the error placed on the end field.
		assertFalse(dateRange("2014-01", "2013-07"));
		assertEquals("结束时间必须晚于开始时间", error(to));
		assertTrue(to.isFocused());
		// Same year with an earlier month also fails, so months are compared when the years tie.
		assertFalse(dateRange("2013-07", "2013-03"));
		assertEquals("结束时间必须晚于开始时间", error(to));
		// An ongoing start comes after any fixed month, so a fixed end fails.
		assertFalse(dateRange("至今", "2013-07"));
		assertEquals("结束时间必须晚于开始时间", error(to));

		// A blank start fails with the empty-field message placed on the start field.
		assertFalse(dateRange("", "2013-07"));
		assertEquals("该项不能留空", error(from));
		// an unreadable month counts as blank
		assertFalse(dateRange("2013-07", "2013-13"));
		// Month 13 is rejected by MonthDate.parse; the error lands on the end field while the
		// start field stays clear.
		assertEquals("该项不能留空", error(to));
		assertNull(error(from));
	}
}
