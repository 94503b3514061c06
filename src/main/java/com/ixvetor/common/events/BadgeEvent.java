/*
 * Field-free event, so receivers can tell it apart only by its class.
 */
package com.ixvetor.common.events;

public class BadgeEvent {
}
