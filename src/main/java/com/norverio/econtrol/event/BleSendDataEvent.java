/*
 * Mutable holder for one string payload; data stays null until setData is called.
 */
package com.norverio.econtrol.event;

public class BleSendDataEvent {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
