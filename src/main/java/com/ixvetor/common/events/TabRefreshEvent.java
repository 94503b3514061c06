/*
 * Member-free marker event whose meaning comes entirely from its type.
 */
package com.ixvetor.common.events;

public class TabRefreshEvent {

	
}
