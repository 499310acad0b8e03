// Stand-in for YImagePicker 3.1 (com.ypx.imagepicker), which no registry serves.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.PickerError;

public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
