/*
 * Holds one int, fixed at construction, with no setter afterwards.
 */
package com.ixvetor.common.events;

public class IntEvent {

	private int value;

	public IntEvent(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
