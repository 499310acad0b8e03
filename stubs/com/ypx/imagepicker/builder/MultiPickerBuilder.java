// Stand-in for YImagePicker 3.1 (com.ypx.imagepicker), which no registry serves: picks through the system's document picker
// (ACTION_GET_CONTENT with the allowed types); each chosen item is copied into the picker folder so
// that it has a file path.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.helper.launcher.PLauncher;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.utils.PBitmapUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private int maxCount = 9;
    private final Set<MimeType> mimeTypes = EnumSet.noneOf(MimeType.class);

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
        mimeTypes.addAll(MimeType.ofImage());
        mimeTypes.addAll(MimeType.ofVideo());
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> types) {
        mimeTypes.clear();
        if (types != null) {
            mimeTypes.addAll(types);
        }
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... types) {
        mimeTypes.removeAll(Arrays.asList(types));
        return this;
    }

    public void pick(final Activity activity, final OnImagePickCompleteListener listener) {
        List<String> names = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            names.add(type.toString());
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(names.size() == 1 ? names.get(0) : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, names.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            if (presenter != null) {
                presenter.tip(activity, "没有可用的相册");
            }
            ImagePicker.fail(listener, PickerError.MEDIA_NOT_FOUND);
            return;
        }
        PLauncher.init(activity).startActivityForResult(intent, new PLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    ImagePicker.fail(listener, PickerError.CANCEL);
                    return;
                }
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                ArrayList<ImageItem> items = new ArrayList<>();
                for (Uri uri : uris) {
                    // Picks past maxCount are dropped after the fact, while YImagePicker's own
                    // gallery stops the user at maxCount.
                    if (items.size() >= maxCount) {
                        if (presenter != null) {
                            presenter.tip(activity, "最多选择" + maxCount + "个文件");
                        }
                        break;
                    }
                    ImageItem item = toItem(activity, uri);
                    if (item != null) {
                        items.add(item);
                    }
                }
                if (items.isEmpty()) {
                    ImagePicker.fail(listener, PickerError.MEDIA_NOT_FOUND);
                } else {
                    listener.onImagePickComplete(items);
                }
            }
        });
    }

    private ImageItem toItem(Activity activity, Uri uri) {
        ContentResolver resolver = activity.getContentResolver();
        String mime = resolver.getType(uri);
        if (mime == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        // A file whose type matches no MimeType, or is unknown, is kept; YImagePicker's own
        // gallery lists only media of the chosen types.
        for (MimeType type : MimeType.values()) {
            if (type.toString().equals(mime) && !mimeTypes.contains(type)) {
                return null;
            }
        }
        String suffix = mime == null ? "" : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        File file = new File(PBitmapUtils.getPickerFileDirectory(activity),
                "Pick_" + System.nanoTime() + (suffix == null || suffix.isEmpty() ? "" : "." + suffix));
        try {
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            PBitmapUtils.copy(in, file);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
        ImageItem item = new ImageItem();
        item.setPath(file.getAbsolutePath());
        item.setMimeType(mime);
        item.setUriPath(uri.toString());
        return item;
    }
}
