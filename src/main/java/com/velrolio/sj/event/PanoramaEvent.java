package com.velrolio.sj.event;

/**
 * 自己定义的通知全景
 */
public class PanoramaEvent extends BaseMessageEvent {
}
