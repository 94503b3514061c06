package com.ixvetor.common.events;

/**
 * Asks open article pages to run the page's own refresh; the class type itself is the signal.
 */
public class RefreshPageEvent {
}
