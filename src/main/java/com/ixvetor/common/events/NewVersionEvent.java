package com.ixvetor.common.events;

/**通知有更高版本的事件*/
public class NewVersionEvent {

}
