/*
 * Empty class, so only its type distinguishes it.
 */
package com.ixvetor.mine.events;

public class SignChangedEvent { }
