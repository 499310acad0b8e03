/*
 * Callback pair for a dialog's confirm and cancel buttons.
 */
package com.torlalia.jsbridge.view;

/**
 * 对话框按钮回调
 */
public interface DialogListener {
    void positive();

    void negative();
}
