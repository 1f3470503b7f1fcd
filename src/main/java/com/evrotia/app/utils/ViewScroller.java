/*
 * Scrolls lists and scroll views to their top or bottom, and wires click listeners. Each list type
 * has its own scrollToBottom overload, which selects the last item when there is one. scrollToTop
 * picks how to scroll from the view's runtime type and reports any error instead of throwing.
 * Click handlers are wrapped in a ClickHandlerListener with a ValueHolder starting at 0.
 */
package com.evrotia.app.utils;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ViewScroller {
	public static void setClickListener(View v, ClickHandler l) {
		// Each call creates a new holder, so no two views share that state.
		v.setOnClickListener(new ClickHandlerListener(new ValueHolder<Long>(0L), l));
	}

	public static void scrollToBottom(AbsListView v) {
		if (v != null) {
			ListAdapter adapter = v.getAdapter();
			if (adapter != null) {
				int count = adapter.getCount();
				// An empty adapter is skipped, since the last index would be -1.
				if (count != 0) {
					int lastItem = count - 1;
					v.setSelection(lastItem);
				}
			}
		}
	}

	public static void scrollToBottom(ScrollView v) {
		if (v != null) {
			v.fullScroll(View.FOCUS_DOWN);
		}
	}

	public static void scrollToBottom(StickyListHeadersListView v) {
		if (v != null) {
			int count = v.getCount();
			if (count != 0) {
				int lastItem = count - 1;
				v.setSelection(lastItem);
			}
		}
	}

	public static void bindClick(View source, View target) {
		setClickListener(source, new ViewClickHandler(target));
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static void scrollToTop(View v) {
		if (v != null) {
			try {
				if (v instanceof ListView) {
					final ListView listView = (ListView) v;
					final int currentItemPosition = listView
							.getFirstVisiblePosition();

					// far down the list: scroll part of the way now, the rest after a delay
					if (currentItemPosition <= 20) {
						listView.smoothScrollToPosition(0);
					} else {
						// For example, a first visible position of 50 scrolls smoothly to 30 now,
						// and ListScrollToTopTask runs 300 ms later. A position of 20 or less
						// scrolls straight to 0.
						listView.smoothScrollToPosition(currentItemPosition - 20);
						TaskRunner.postDelayed(new ListScrollToTopTask(listView), 300);
					}
				} else if (v instanceof StickyListHeadersListView) {

					final StickyListHeadersListView listView = (StickyListHeadersListView) v;
					listView.smoothScrollToPosition(0, 0);
					final int currentItemPosition = listView
							.getFirstVisiblePosition();

					if (currentItemPosition <= 20) {
						listView.smoothScrollToPosition(0);
					} else {
						listView.smoothScrollToPosition(currentItemPosition - 20);
						TaskRunner.postDelayed(new StickyListScrollToTopTask(listView), 300);
					}
				} else if (v instanceof AbsListView) {
					((AbsListView) v).smoothScrollToPosition(0);
				} else if (v instanceof ScrollView) {
					((ScrollView) v).smoothScrollTo(0, 0);
				} else {
					// Any other view jumps to the origin without animation.
					v.scrollTo(0, 0);
				}
			} catch (Throwable e) {
				// An error while scrolling is reported here rather than passed to the caller.
				ErrorReporter.report(e);
			}
		}
	}
}
