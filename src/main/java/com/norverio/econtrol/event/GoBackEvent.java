/*
 * Empty marker type; instances carry nothing beyond their class.
 */
package com.norverio.econtrol.event;

public class GoBackEvent {
}
