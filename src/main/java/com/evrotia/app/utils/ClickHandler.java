/*
 * A single-method callback that receives the clicked view.
 */
package com.evrotia.app.utils;

import android.view.View;

public interface ClickHandler {
	void onClick(View v);
}
