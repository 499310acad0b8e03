/*
 * Shared masks: KEYBOARY selects the soft keyboard insets, and ALL_BARS the status and navigation
 * bars.
 */
package com.dallelin.hyn;

import androidx.core.view.WindowInsetsCompat;

/**
 * Inset type masks used by the keyboard inset callbacks.
 */
public class UiType {
    public static final int KEYBOARY = WindowInsetsCompat.Type.ime();
    public static final int ALL_BARS = WindowInsetsCompat.Type.systemBars();
}
