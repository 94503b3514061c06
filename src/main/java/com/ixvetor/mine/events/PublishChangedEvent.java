/*
 * Fieldless event class that carries nothing but its type.
 */
package com.ixvetor.mine.events;

public class PublishChangedEvent { }
