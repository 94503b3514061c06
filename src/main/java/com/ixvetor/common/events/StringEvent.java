/*
 * Holds one string fixed at construction; the constructor does not reject null.
 */
package com.ixvetor.common.events;

public class StringEvent {

	private String text;

	public StringEvent(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
