package com.ixvetor.mine.event;

/**
 * 头条号申请已提交, 关闭选择类型的页面
 */
public class FinishEvent {
}
