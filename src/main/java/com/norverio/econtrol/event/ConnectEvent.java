/*
 * Carries one public message string set by the constructor, which may be null.
 */
package com.norverio.econtrol.event;

public class ConnectEvent {
    public String msg;
    public ConnectEvent(String msg){
        this.msg=msg;
    }
}
