/*
 * Carries two ints, position and result, set in the constructor and read back unchanged through
 * getters.
 */
package com.privitro.taolischool.event;

public class ScrollEvent {

    private int position;
    private int result;

    public ScrollEvent(int position, int result) {
        this.position = position;
        this.result = result;
    }

    public int getPosition() {
        return position;
    }

    public int getResult() {
        return result;
    }
}
