/*
 * Carries no data; receiving this type is the whole message.
 */
package com.ixvetor.mine.events;

public class FontChangedEvent { }
