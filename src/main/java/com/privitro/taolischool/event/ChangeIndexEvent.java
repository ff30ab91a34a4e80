/*
 * An empty marker type with no fields; its only information is its own class.
 */
package com.privitro.taolischool.event;

public class ChangeIndexEvent {
}
