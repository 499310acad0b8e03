// Stand-in for YImagePicker 3.1 (com.ypx.imagepicker), which no registry serves: the picker's FileProvider, declared in the
// manifest with the authority <package>.picker.fileprovider.
package com.ypx.imagepicker.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class PickerFileProvider extends FileProvider {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".picker.fileprovider", file);
    }
}
