/*
 * Registers the app's Glide module, turns off manifest module parsing and leaves the builder's
 * default options untouched.
 */
package com.dallelin.trade.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
