/*
 * Carries a single boolean, canDown, set once in the constructor and read through isCanDown.
 */
package com.privitro.taolischool.event;

public class ChooseClassEvent {

    private boolean canDown;

    public ChooseClassEvent(boolean canDown) {
        this.canDown = canDown;
    }

    public boolean isCanDown() {
        return canDown;
    }
}
