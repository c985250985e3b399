/*
 * Mutable holder for a device string; device stays null until setDevice is called.
 */
package com.norverio.econtrol.event;

public class WifiDeviceEvent {
    String device;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
