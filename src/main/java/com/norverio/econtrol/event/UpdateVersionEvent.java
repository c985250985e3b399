/*
 * Carries a new version string as a public field set by the constructor.
 */
package com.norverio.econtrol.event;

public class UpdateVersionEvent {
    public String newVersion;
    public UpdateVersionEvent(String newVersion){
        this.newVersion=newVersion;
    }
}
