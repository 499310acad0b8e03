/*
 * Previews a picture with a text watermark drawn onto it, then on confirm saves the result and
 * returns its path. startActivity packs the path, watermark text, result code and isSaveInDICM
 * flag into the Intent. onCreate loads a screen-sized copy of the file, puts the text in the
 * watermark view and schedules a message 300 ms later. The handler turns that view into a bitmap
 * and draws it onto the picture. The confirm button saves the drawn bitmap as a JPEG and sends its
 * path and flags back under the stored result code.
 */
package com.torlalia.jsbridge.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlalia.jsbridge.R;
import com.torlalia.jsbridge.utils.BitmapUtil;
import com.torlalia.jsbridge.utils.FileUtil;
import com.torlalia.jsbridge.utils.ScreenUtils;
import com.torlalia.jsbridge.utils.WatermarkManager;
import com.torlalia.jsbridge.view.component.ShadowTextView;
import com.torlalia.jsbridge.view.component.TitleBarView;
import com.dallelin.base.BaseActivity;
import com.dallelin.utils.ImageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterImagePreActivity extends BaseActivity {

    private String filePath;
    private String mWatermarkContent;
    private ImageView imageView;
    private ShadowTextView textView;
    private Bitmap bitmap;
    private Bitmap fileBitmap;
    private int resultCode;
    private TextView okBtn;
    private TitleBarView titleBarView;

    /**
     * An empty path or text, and a result code of zero or less, are left out, so
     * getExtrasFromeBundle reads null or 0 for them.
     */
    public static void startActivity(Activity activity, String path, String watermarkContent, boolean isSaveInDICM, int requestCode, int resultCode) {
        Intent intent = new Intent();
        intent.setClass(activity, WaterImagePreActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(path)) {
            bundle.putString("filePath", path);
        }

        if (!TextUtils.isEmpty(watermarkContent)) {
            bundle.putString("WatermarkContent", watermarkContent);
        }

        if (resultCode > 0) {
            bundle.putInt("resultCode", resultCode);
        }

        bundle.putBoolean("isSaveInDICM", isSaveInDICM);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public void getExtrasFromeBundle() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filePath = bundle.getString("filePath");
            mWatermarkContent = bundle.getString("WatermarkContent");
            // A missing result code reads as 0, the same value as RESULT_CANCELED.
            resultCode = bundle.getInt("resultCode");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_image_pre);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getExtrasFromeBundle();
        imageView = findViewById(R.id.camera_take_picture_preview_view);
        textView = findViewById(R.id.camera_watermarker_tv);
        WatermarkManager.getInstance().setTextView(this, textView);
        titleBarView = findViewById(R.id.act_title_bar);
        titleBarView.setNavigationStyle(WaterImagePreActivity.this);
        titleBarView.getTitleView().setText("图片预览");
        titleBarView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBarView.getRightTv().setText("确定");
        titleBarView.getRightTv().setVisibility(View.VISIBLE);
        titleBarView.getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is saved until the source picture has loaded.
                if (fileBitmap == null) {
                    return;
                }

                // The file goes into the app's media folder and takes the current time in
                // milliseconds as its name; the path returned by saveBitmap is the one sent back.
                String savePhotoPath = FileUtil.getDisk(WaterImagePreActivity.this) + File.separator + "media" + File.separator + System.currentTimeMillis() + ".jpg";
                savePhotoPath = FileUtil.saveBitmap(bitmap, savePhotoPath);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("filePath", savePhotoPath);
                bundle.putBoolean("isImage", true);
                // The flag is copied unchanged from the launching Intent.
                bundle.putBoolean("isSaveInDICM", getIntent().getExtras().getBoolean("isSaveInDICM"));
                intent.putExtras(bundle);
                // The result uses the code given at launch instead of RESULT_OK.
                setResult(resultCode, intent);
                finish();
            }
        });

        if (!TextUtils.isEmpty(filePath)) {
            try {

                // The file is scaled against the screen size; a failure leaves fileBitmap null, so
                // the handler skips drawing and the confirm button does nothing.
                fileBitmap = ImageUtil.scaleImg(new File(filePath), ScreenUtils.getWidth(WaterImagePreActivity.this), ScreenUtils.getHeight(WaterImagePreActivity.this));
                textView.setText(mWatermarkContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showLoadingDialogNSecLong("正在打水印");
        // Message 1 goes to the handler below, which does not check the what value.
        handler.sendEmptyMessageDelayed(1, 300);

    }

    // Draws the watermark text view onto the scaled picture once the layout is ready
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (fileBitmap == null) {
                closeDialog(0);
                return;
            }

            // The watermark view's gravity in its FrameLayout tells modifyBitMap where to place
            // the text, with 8 dp converted to pixels passed along.
            int gravity = ((FrameLayout.LayoutParams) textView.getLayoutParams()).gravity;
            bitmap = BitmapUtil.modifyBitMap(ImageUtil.scaleImg(fileBitmap, ScreenUtils.getWidth(WaterImagePreActivity.this), ScreenUtils.getHeight(WaterImagePreActivity.this))
                    , BitmapUtil.getViewBitmap(textView), gravity, ScreenUtils.dip2px(WaterImagePreActivity.this, 8));

            imageView.setImageBitmap(bitmap);
            // The loading dialog is closed on both paths, whether or not a watermark was drawn.
            closeDialog(0);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Formats the date with the given pattern in the device's default locale.
     */
    public static String getDateStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    @Override
    public void finish() {
        // Drops the reference to the watermarked bitmap before the activity closes.
        bitmap = null;
        super.finish();
    }
}
