/*
 * Marker class without fields, so its type is the entire signal.
 */
package com.ixvetor.mine.events;

public class MessageClearedEvent { }
