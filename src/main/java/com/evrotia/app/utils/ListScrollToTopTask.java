package com.evrotia.app.utils;

import android.widget.ListView;

/**
 * Ends a scroll to the top of a long list at its first row.
 */
public class ListScrollToTopTask implements Runnable {

	private final ListView listView;

	public ListScrollToTopTask(ListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.setSelection(0);
	}
}
