/*
 * Builds the two-wheel picker through DuoWheelView.create and measures it. The test then checks
 * that it has exactly two WheelView children, that each is three rows tall, and that each can hold
 * a value.
 */
package com.evrotia.app.ui.views.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.jaldatix.gongzi.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DuoWheelViewTest {

	@Test
	public void createHoldsTwoWheelsThreeItemsTall() {
		Application context = RuntimeEnvironment.getApplication();
		// The row height in pixels that each wheel's height should be derived from.
		int itemHeight = context.getResources().getDimensionPixelSize(R.dimen.dialog_duo_wheel_item_height);
		DuoWheelViewBase view = DuoWheelView.create(context);
		// A fixed 320 px width and an unbounded height let each wheel take the height its layout
		// params set.
		view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		for (int id : new int[] { R.id.firstWheel, R.id.secondWheel }) {
			View child = view.findViewById(id);
			assertTrue(child instanceof WheelView);
			WheelView wheel = (WheelView) child;
			assertEquals(3 * itemHeight, wheel.getMeasuredHeight());

			wheel.setMinValue(1);
			wheel.setMaxValue(12);
			wheel.setValue(7);
			assertEquals(7, wheel.getValue());
		}
		// Exactly two children, so the picker adds nothing beyond the two wheels.
		assertEquals(2, view.getChildCount());
	}
}
