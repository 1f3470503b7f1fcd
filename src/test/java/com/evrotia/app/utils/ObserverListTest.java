/*
 * Checks how ObserverList delivers the sender to its listeners, including a null one and a
 * duplicate.
 */
package com.evrotia.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ObserverListTest {

	@Test
	public void everyListenerGetsTheSender() {
		final List<Object> received = new ArrayList<Object>();
		ObserverListener listener = new ObserverListener() {
			@Override
			public void onNotified(Object sender) {
				received.add(sender);
			}
		};
		ObserverList list = new ObserverList();
		list.addListener(listener);
		// A null listener is accepted here and causes no failure when the list notifies.
		list.addListener(null);
		list.addListener(listener);

		Object sender = new Object();
		list.notifyObservers(sender);
		// Two calls, not three: the null entry is skipped and the listener added twice is called
		// twice.
		assertEquals(2, received.size());
		assertEquals(sender, received.get(0));
		assertEquals(sender, received.get(1));
	}
}
