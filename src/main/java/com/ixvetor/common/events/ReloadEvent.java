package com.ixvetor.common.events;

/**
 * Asks open article pages to reload; the class type itself is the signal.
 */
public class ReloadEvent {
}
