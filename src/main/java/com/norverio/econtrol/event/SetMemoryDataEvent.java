/*
 * Pairs a message string with a hight string, both public fields assigned in the constructor.
 */
package com.norverio.econtrol.event;

public class SetMemoryDataEvent {
    public String msg;
    public String hight;
    public SetMemoryDataEvent(String msg,String hight){
        this.msg=msg;
        this.hight=hight;
    }
}
