/*
 * Wraps a boxed Integer message, so a receiver must check for null before unboxing it.
 */
package com.norverio.econtrol.event;

public class OfficeFragment1Event {
    public Integer msg;
    public OfficeFragment1Event(Integer msg){
        this.msg=msg;
    }
}
