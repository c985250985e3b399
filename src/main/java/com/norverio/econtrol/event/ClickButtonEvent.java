/*
 * Marker object with no fields, so only its type carries meaning.
 */
package com.norverio.econtrol.event;

public   class ClickButtonEvent {

    public ClickButtonEvent() {
    }
}
