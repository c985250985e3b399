package com.norverio.econtrol.event;

/**
 * description：onNotify SSE时，通知用户在网络下
 */
public class WifiState {
}
