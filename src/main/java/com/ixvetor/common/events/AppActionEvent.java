/*
 * Pairs one of two action kinds with an untyped payload; both fields are public and reassignable.
 */
package com.ixvetor.common.events;

public class AppActionEvent {
	public enum EventType {
		LoginAction,
		Action_CityList

	}

    public EventType type;
	public Object data;

	public AppActionEvent(EventType type, Object data) {
		this.type = type;
		this.data = data;
	}
}
