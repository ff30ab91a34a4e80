/*
 * Declares the app's Glide module; the annotation lets Glide's annotation processor generate the
 * app-level API.
 */
package com.privitro.taolischool.bean;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
