/*
 * Event with no data; receivers react only to its type.
 */
package com.ixvetor.editor.bean;

public class CheckHrttEvent {

	public CheckHrttEvent() {
		super();
	}
	
}
