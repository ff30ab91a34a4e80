// Stand-in for the class ObjectBox's annotation processor generates, used with the stand-in store (io.objectbox.BoxStore)
// where ObjectBox's native library can't be had.
package com.privitro.taolischool.bean;

import io.objectbox.BoxStoreBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        return new BoxStoreBuilder().entity(UserModel.class, "id");
    }
}
