/*
 * Builds a view holding two WheelView children from a layout resource. The constructor reads the
 * row height and registers the view on its own OnViewChangedNotifier. onFinishInflate then
 * inflates the layout and fires that notifier, whose callback looks up firstWheel and secondWheel
 * and then runs afterViews from the base class. The static create method drives that order for a
 * view built in code, where no inflater calls onFinishInflate.
 */
package com.evrotia.app.ui.views.wheel;

import android.content.Context;
import android.content.res.Resources;

import com.jaldatix.gongzi.cn.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DuoWheelView extends DuoWheelViewBase implements HasViews, OnViewChangedListener {

	private boolean loaded = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public DuoWheelView(Context context) {
		super(context);
		setupItemHeight();
	}

	public static DuoWheelViewBase create(Context context) {
		DuoWheelView view = new DuoWheelView(context);
		view.onFinishInflate();
		return view;
	}

	/**
	 * Swaps in this view's own notifier while registering, then restores the previous one, so this
	 * listener is registered on viewChangedNotifier only.
	 */
	private void setupItemHeight() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);

		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Resources res = getContext().getResources();
		itemHeight = res.getDimensionPixelSize(R.dimen.dialog_duo_wheel_item_height);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		// The loaded flag stops a second call from inflating the layout again and rebinding the
		// wheels; the base method still runs on every call.
		if (!loaded) {
			loaded = true;
			inflate(getContext(), R.layout.duo_wheel_view, this);
			viewChangedNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews finder) {
		firstWheel = (WheelView) finder.findViewById(R.id.firstWheel);
		secondWheel = (WheelView) finder.findViewById(R.id.secondWheel);
		afterViews();
	}

}
