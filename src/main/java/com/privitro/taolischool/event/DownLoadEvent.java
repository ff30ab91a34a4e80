/*
 * A field-less marker type; receivers learn only that an instance was sent.
 */
package com.privitro.taolischool.event;

public class DownLoadEvent {
}
