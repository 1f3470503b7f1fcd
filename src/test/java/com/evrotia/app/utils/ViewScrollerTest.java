/*
 * Tests ViewScroller's click helpers and its scrolling on plain lists, sticky-header lists and
 * scroll views inside a live activity. Posted scrolls and click timing run on the main looper,
 * which does not advance on its own. Each test therefore idles the looper, sometimes for a set
 * time, before it reads positions or counts.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class ViewScrollerTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Builds count row labels for the adapter.
	 */
	private static List<String> rows(int count) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			rows.add("row " + i);
		}
		return rows;
	}

	/**
	 * One adapter serves both list kinds; header ids group rows by tens, so rows 0 to 9 share
	 * header 0 and 30 rows make three headers.
	 */
	private static class RowsAdapter extends ArrayAdapter<String> implements StickyListHeadersAdapter {
		RowsAdapter(Activity activity, List<String> rows) {
			super(activity, android.R.layout.simple_list_item_1, rows);
		}

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			return new TextView(parent.getContext());
		}

		@Override
		public long getHeaderId(int position) {
			return position / 10;
		}
	}

	/**
	 * Idles the looper after setting the content, so layout has run before the test scrolls.
	 */
	private ListView showList(int count) {
		ListView list = new ListView(activity);
		list.setAdapter(new RowsAdapter(activity, rows(count)));
		activity.setContentView(list);
		ShadowLooper.idleMainLooper();
		return list;
	}

	@Test
	public void clickPassesOnOncePerDoubleTap() {
		final int[] clicks = new int[1];
		View view = new View(activity);
		// The handler is wrapped so that a click within 500 ms of the last click passed on is
		// dropped.
		ViewScroller.setClickListener(view, new ClickHandler() {
			@Override
			public void onClick(View v) {
				clicks[0]++;
			}
		});

		view.performClick();
		assertEquals(1, clicks[0]);
		// After 499 ms the gap is still under the minimum, so this click is dropped.
		ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
		view.performClick();
		assertEquals(1, clicks[0]);
		// At 500 ms the gap is no longer under the minimum, so the click passes.
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		view.performClick();
		assertEquals(2, clicks[0]);
	}

	@Test
	public void bindClickClicksTarget() {
		View source = new View(activity);
		View target = new View(activity);
		final int[] clicks = new int[1];
		target.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicks[0]++;
			}
		});

		// After binding, a click on source performs a click on target.
		ViewScroller.bindClick(source, target);
		source.performClick();
		assertEquals(1, clicks[0]);
	}

	@Test
	public void scrollsListToBottom() {
		ListView list = showList(30);
		// The scroll is posted, so the looper must run before the last row, index 29, becomes
		// visible.
		ViewScroller.scrollToBottom(list);
		ShadowLooper.idleMainLooper();
		assertEquals(29, list.getLastVisiblePosition());

		ListView empty = showList(0);
		ViewScroller.scrollToBottom(empty);
		ShadowLooper.idleMainLooper();
		// An empty list has no visible rows, so the position is -1 and the call does not fail.
		assertEquals(-1, empty.getLastVisiblePosition());
	}

	@Test
	public void scrollsStickyListToBottom() {
		StickyListHeadersListView list = new StickyListHeadersListView(activity);
		list.setAdapter(new RowsAdapter(activity, rows(30)));
		activity.setContentView(list);
		ShadowLooper.idleMainLooper();

		ViewScroller.scrollToBottom(list);
		ShadowLooper.idleMainLooper();
		// The sticky-header list must also show its last row, index 29, once the looper runs.
		assertEquals(29, list.getLastVisiblePosition());
	}

	@Test
	public void scrollsLongListToTop() {
		ListView list = showList(100);
		// Starts halfway down, so the scroll to the top has far to go.
		list.setSelection(50);
		ShadowLooper.idleMainLooper();
		assertEquals(50, list.getFirstVisiblePosition());

		ViewScroller.scrollToTop(list);
		// Runs the looper a full second so that delayed scroll steps finish before the first row
		// is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(0, list.getFirstVisiblePosition());
	}

	@Test
	public void scrollsScrollViewToTop() {
		ScrollView scrollView = new ScrollView(activity);
		View content = new View(activity);
		// 5000 px of content makes the scroll view scrollable.
		content.setMinimumHeight(5000);
		scrollView.addView(content);
		activity.setContentView(scrollView);
		ShadowLooper.idleMainLooper();
		scrollView.scrollTo(0, 1000);
		assertTrue(scrollView.getScrollY() > 0);

		ViewScroller.scrollToTop(scrollView);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The scroll view must be back at its top edge.
		assertEquals(0, scrollView.getScrollY());
	}
}
