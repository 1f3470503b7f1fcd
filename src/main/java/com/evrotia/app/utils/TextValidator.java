/*
 * Checks the text of TextView fields. On failure it focuses the field and shows an error in a
 * fixed red color through setError. Each validate method returns true when the text is valid.
 * Otherwise it shows the caller's message if that is non-empty, or a built-in default, and returns
 * false. The overloads without a message argument pass null so the default is used.
 */
package com.evrotia.app.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextValidator {

	private static Pattern emailPattern;

	private static void showErrorOrDefault(TextView view, String errorMessage, String defaultMessage) {
		if (TextUtils.isEmpty(errorMessage)) {
			errorMessage = defaultMessage;
		}
		setErrorMessage(view, errorMessage);
	}

	public static boolean validateHanziCount(TextView view, int min, int max) {
		return validateHanziCount(view, min, max, null);
	}

	public static boolean validateHanziCount(TextView view, int min, int max, String errorMessage) {
		// A negative min is raised to 0 and reversed bounds are swapped, so min 10 with max 2
		// checks the range 2 to 10.
		min = min < 0 ? 0 : min;
		if (min > max) {
			int t = min;
			min = max;
			max = t;
		}

		String value = view.getText().toString().trim();
		int hanziCount = HanziCounter.count(value);
		if (hanziCount < min || hanziCount > max) {
			// The default message gives the exact count when min equals max, only the upper limit
			// when min is 0, and the full range otherwise.
			if (min == max) {
				showErrorOrDefault(view, errorMessage, "请输入" + min + "个汉字");
			} else if (min == 0) {
				showErrorOrDefault(view, errorMessage, "请输入不超过" + max + "个汉字");
			} else {
				showErrorOrDefault(view, errorMessage, "请输入" + min + "-" + max + "个汉字");
			}
			return false;
		} else {
			return true;
		}
	}

	public static boolean validateLength(TextView view, int min, int max) {
		return validateLength(view, min, max, null);
	}

	public static boolean validateLength(TextView view, int min, int max, String errorMessage) {
		min = min < 0 ? 0 : min;
		if (min > max) {
			int t = min;
			min = max;
			max = t;
		}

		// The length is taken after trimming, so leading and trailing spaces never count.
		String value = view.getText().toString().trim();
		int length = value.length();
		if (length < min || length > max) {
			if (min == max) {
				showErrorOrDefault(view, errorMessage, "请输入" + min + "个字符");
			} else if (min == 0) {
				showErrorOrDefault(view, errorMessage, "请输入不超过" + max + "个字符");
			} else {
				showErrorOrDefault(view, errorMessage, "请输入" + min + "-" + max + "个字符");
			}
			return false;
		} else {
			return true;
		}
	}

	public static boolean validateDateRange(TextView fromDateView, TextView toDateView) {
		// A null result from MonthDate.parse is treated as an empty field. The from field is
		// checked first, so at most one error is shown.
		MonthDate from = MonthDate.parse(fromDateView.getText().toString());
		MonthDate to = MonthDate.parse(toDateView.getText().toString());

		if (from == null) {
			showErrorOrDefault(fromDateView, null, "该项不能留空");
			return false;
		}
		if (to == null) {
			showErrorOrDefault(toDateView, null, "该项不能留空");
			return false;
		}

		if (to.ongoing) {// an ongoing end is valid for any start
			return true;
		} else if (from.ongoing) {// an ongoing start needs an ongoing end
			showErrorOrDefault(toDateView, null, "结束时间必须晚于开始时间");
			return false;
		} else if (from.year > to.year) {
			showErrorOrDefault(toDateView, null, "结束时间必须晚于开始时间");
			return false;
		} else if (from.year == to.year && from.month > to.month) {
			showErrorOrDefault(toDateView, null, "结束时间必须晚于开始时间");
			return false;
		}
		return true;
	}

	public static void setErrorMessage(TextView v, String message) {
		ViewUtils.focus(v);
		// The message is colored through HtmlUtils and parsed back into styled text before it is
		// set as the error.
		CharSequence display = HtmlUtils.fromHtml(HtmlUtils.colorize(message, "#ff0357"));
		v.setError(display);
	}

	public static boolean validateNotEmpty(TextView v) {
		return validateNotEmpty(v, null);
	}

	public static boolean validateNotEmpty(TextView v, String errorMessage) {
		String value = v.getText().toString().trim();
		if (value.length() == 0) {
			showErrorOrDefault(v, errorMessage, "该项不能留空");
			return false;
		}

		return true;
	}

	public static boolean validateEmail(TextView v) {
		return validateEmail(v, null);
	}

	public static boolean validateEmail(TextView v, String errorMessage) {
		synchronized (TextValidator.class) {
			String value = v.getText().toString();
			if (emailPattern == null) {
				emailPattern = Pattern.compile("^[^@]+@[^.]+\\.[a-z].*?$", Pattern.CASE_INSENSITIVE);
			}

			Matcher matcher = emailPattern.matcher(value);
			if (!matcher.find()) {
				showErrorOrDefault(v, errorMessage, "请填写正确的邮箱");
				return false;
			}

		}

		return true;
	}
}
