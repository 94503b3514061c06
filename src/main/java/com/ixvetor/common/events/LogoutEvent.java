package com.ixvetor.common.events;

/**
 * Posted after the stored user info was cleared on logout; the class type itself is the signal.
 */
public class LogoutEvent {
}
