/*
 * Keeps listeners in the order they were added and calls each non-null one with the sender. Adding
 * and notifying lock the same object, so the callbacks run while that lock is held.
 */
package com.evrotia.app.utils;

import java.util.LinkedList;

public class ObserverList {

	private LinkedList<ObserverListener> listeners = new LinkedList<ObserverListener>();

	public void addListener(ObserverListener listener) {
		synchronized (this) {
			listeners.add(listener);
		}
	}

	public void notifyObservers(Object sender) {
		synchronized (this) {
			for (ObserverListener listener : listeners) {
				if (listener != null) {
					listener.onNotified(sender);
				}
			}
		}
	}
}
