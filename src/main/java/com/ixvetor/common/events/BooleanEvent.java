/*
 * Holds one boolean that is set only at construction and read through isEnabled.
 */
package com.ixvetor.common.events;

public class BooleanEvent {

	private boolean enabled;

	public BooleanEvent(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
