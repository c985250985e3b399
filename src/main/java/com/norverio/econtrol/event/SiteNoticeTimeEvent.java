package com.norverio.econtrol.event;

/**
 * 此事件用来处理ble站点通告消息，发送消息表示更新了时间
 */
public class SiteNoticeTimeEvent {}
