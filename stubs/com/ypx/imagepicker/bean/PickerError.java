// Stand-in for YImagePicker 3.1 (com.ypx.imagepicker), which no registry serves.
package com.ypx.imagepicker.bean;

public enum PickerError {
    CANCEL(-26883),
    MEDIA_NOT_FOUND(-26884),
    TAKE_PHOTO_FAILED(-26888),
    UNKNOWN(-26889);

    private final int code;

    PickerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static PickerError valueOf(int code) {
        for (PickerError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return UNKNOWN;
    }
}
