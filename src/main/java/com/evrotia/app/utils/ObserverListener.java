/*
 * Callback that an observer list calls with the object that sent the notice.
 */
package com.evrotia.app.utils;

public interface ObserverListener {
	void onNotified(Object sender);
}
