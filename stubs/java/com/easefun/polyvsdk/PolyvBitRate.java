// Stand-in for the PolyV VOD SDK (not served here): the bitrates a video can be played or downloaded at.
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    ziDong(0), liuChang(1);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
