/*
 * Empty marker class with no state to read.
 */
package com.ixvetor.mine.events;

public class InfoEditedEvent { }
