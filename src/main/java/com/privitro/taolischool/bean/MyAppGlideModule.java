package com.privitro.taolischool.bean;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Overrides nothing, so Glide runs with AppGlideModule's default options.
 */
public class MyAppGlideModule extends AppGlideModule {
}
