/*
 * Payload-free event; subscribers match it by class and have nothing to read.
 */
package com.ixvetor.common.events;

public class UpdateConfirmEvent {

}
