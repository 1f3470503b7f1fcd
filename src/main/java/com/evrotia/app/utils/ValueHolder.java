/*
 * A mutable box for one value, letting several objects share and update it.
 */
package com.evrotia.app.utils;

public class ValueHolder<T> {

	private T value;

	public ValueHolder(T value) {
		this.value = value;
	}

	public T get() {
		return value;
	}

	public void set(T value) {
		this.value = value;
	}
}
