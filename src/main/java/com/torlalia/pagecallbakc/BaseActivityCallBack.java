/*
 * Turns a launcher's activity result into a call on an OnCompleteListener. A result code of 1433
 * with a "pickerResult" extra delivers the serialized list to onComplete. Any other result goes to
 * onPickFailed as a PickerError, but only when the listener also implements
 * OnImagePickCompleteListener2. With a null listener nothing happens.
 */
package com.torlalia.pagecallbakc;

import android.content.Intent;

import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.ypx.imagepicker.helper.launcher.PLauncher;

import java.util.ArrayList;

public class BaseActivityCallBack implements PLauncher.Callback {

    private OnCompleteListener listener;

    public static BaseActivityCallBack create(OnCompleteListener listener) {
        return new BaseActivityCallBack(listener);
    }

    private BaseActivityCallBack(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        if (listener != null) {
            if (resultCode == 1433
                    && data.hasExtra("pickerResult")) {
                ArrayList result = (ArrayList) data.getSerializableExtra("pickerResult");
                listener.onComplete(result);
            } else {
                if (listener instanceof OnImagePickCompleteListener2) {
                    // Code 0, which is Activity.RESULT_CANCELED, becomes the picker's cancel code
                    // before PickerError.valueOf looks it up.
                    if (resultCode == 0) {
                        resultCode = PickerError.CANCEL.getCode();
                    }
                    ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.valueOf(resultCode));
                }
            }
        }
    }

}
