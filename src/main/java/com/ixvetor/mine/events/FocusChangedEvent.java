/*
 * Fieldless event type whose only content is its class.
 */
package com.ixvetor.mine.events;

public class FocusChangedEvent { }
