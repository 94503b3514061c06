/*
 * Empty class with no fields, so its type alone carries meaning.
 */
package com.ixvetor.mine.events;

public class BackgroundChangedEvent { }
