package com.evrotia.app.utils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Ends a scroll to the top of a long sticky-header list at its first row.
 */
public class StickyListScrollToTopTask implements Runnable {

	private final StickyListHeadersListView listView;

	public StickyListScrollToTopTask(StickyListHeadersListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.setSelection(0);
	}
}
