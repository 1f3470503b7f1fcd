/*
 * Moves input focus to a view through requestFocus.
 */
package com.evrotia.app.utils;

import android.view.View;

public final class ViewUtils {

	public static void focus(View view) {
		view.requestFocus();
	}
}
