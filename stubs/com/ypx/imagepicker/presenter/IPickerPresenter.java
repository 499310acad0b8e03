// Stand-in for YImagePicker 3.1 (com.ypx.imagepicker), which no registry serves: what the picker asks of the app.
package com.ypx.imagepicker.presenter;

import android.content.Context;
import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

/**
 * This stub declares only two methods of the library's IPickerPresenter, which also asks the app
 * for its UI config and other picker callbacks.
 */
public interface IPickerPresenter {
    void displayImage(View view, ImageItem item, int size, boolean fullSize);

    void tip(Context context, String msg);
}
