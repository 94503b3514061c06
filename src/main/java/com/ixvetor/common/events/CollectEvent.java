package com.ixvetor.common.events;

/**
 * Posted when the user collected or un-collected an article; the class type itself is the signal.
 */
public class CollectEvent {
}
