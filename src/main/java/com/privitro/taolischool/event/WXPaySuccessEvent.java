/*
 * A field-less marker type; an instance carries no payment details.
 */
package com.privitro.taolischool.event;

public class WXPaySuccessEvent {
}
