/*
 * Shows a full-screen camera scanner for every supported code type inside a centred square box,
 * and returns the first decoded value. The key for the caller is read from the launching Intent
 * and defaults to device.scanQRCode. On a non-empty result it is posted on EventBus in a
 * MessageEvent with the decoded text, the HmsScan is also handed back through setResult, and the
 * activity finishes. onCreate builds the RemoteView, and each activity lifecycle callback is
 * forwarded to it. A picture picked from the gallery is decoded the same way in onActivityResult.
 */
package com.torlalia.jsbridge.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torlalia.jsbridge.R;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dallelin.base.BaseActivity;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.LogUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class ScanQRCodeActivity extends BaseActivity {

    private static final String TAG = ScanQRCodeActivity.class.getSimpleName();

    /**
     * Request code for the gallery pick; onActivityResult acts only on results that carry it.
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;

    /**
     * Extra key under which the first HmsScan is returned to the caller.
     */
    public static final String SCAN_RESULT = "scanResult";
    private RemoteView remoteView;

    private ImageView flushBtn;
    /**
     * Key sent with every scan result event so the receiver can tell which request it answers.
     */
    private String resultKeyCode;

    /**
     * Side of the scan box in dp, converted to pixels in onCreate.
     */
    final int SCAN_FRAME_SIZE = 240;
    int mScreenWidth;
    int mScreenHeight;
    /**
     * Flashlight icons: index 0 is shown after the light is turned on, index 1 after it is turned
     * off.
     */
    private final int[] img = {
            R.mipmap.flashlight_on,
            R.mipmap.flashlight_off};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_qrcode);
        // Sets resultKeyCode before any scan callback is registered, so every posted event carries
        // a key.
        getParamsFromeBundle();
        StatusBarCompat.setAndroidNativeLightStatusBar(this,true);
        //获取界面上预留的矩形框
        FrameLayout rimLayout = findViewById(R.id.rim);
        float density = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        // For example, density 3 gives 720 px; on a 1080×2340 screen the box runs from 180 to 900
        // across and from 810 to 1530 down.
        int scanFrameSize = (int) (SCAN_FRAME_SIZE * density);
        Rect rect = new Rect();
        rect.left = mScreenWidth / 2 - scanFrameSize / 2;
        rect.right = mScreenWidth / 2 + scanFrameSize / 2;
        rect.top = mScreenHeight / 2 - scanFrameSize / 2;
        rect.bottom = mScreenHeight / 2 + scanFrameSize / 2;
        // The box limits recognition to the centred square, and ALL_SCAN_TYPE accepts every code
        // format the SDK knows.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();

        flushBtn = findViewById(R.id.flush_btn);
        // The flash button appears once the SDK reports low light, and this callback never hides
        // it again.
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                if(visible) {
                    flushBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] results) {
                // Only a first result with non-empty text counts; other callbacks are ignored and
                // scanning goes on.
                if (results != null && results.length > 0 && results[0] != null && !TextUtils.isEmpty(results[0].getOriginalValue())) {
                    LogUtil.i("扫码后得数据="+resultKeyCode);
                    // Sends the decoded text to EventBus subscribers under the key read from the
                    // Intent.
                    EventBus.getDefault().post(new MessageEvent(resultKeyCode, results[0].getOriginalValue()));
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_RESULT, results[0]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        //加载在onCreate方法中生成的View，生命周期绑定
        remoteView.onCreate(savedInstanceState);
        //设置参数，铺满父布局
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //将控件增加到布局中
        rimLayout.addView(remoteView, params);
        // Wires the back arrow and the flashlight button once the scanner view is in place.
        setBackOperation();

        setFlashOperation();

    }

    /***
     *
     * @param resultKeyCode 嵌入h5页面增加一个resultCode字段，作为返回h5的标识.如果没有给默认“device.scanQRCode”
     * @return
     */
    public static Bundle getMuBundle(String resultKeyCode){
        // The key is stored under resultCode, the same name getParamsFromeBundle reads; an empty
        // key is left out.
        Bundle bundle=new Bundle();
        if(!TextUtils.isEmpty(resultKeyCode)){
            bundle.putString("resultCode",resultKeyCode);
        }
        return  bundle;
    }
    private void getParamsFromeBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            resultKeyCode = bundle.getString("resultCode");
        }
        // Covers both a missing bundle and a missing key; an empty string sent by another launcher
        // is kept as it is.
        if(resultKeyCode==null){
            resultKeyCode="device.scanQRCode";
        }
    }
    /**
     * Opens the gallery picker for any image type; the chosen picture comes back to
     * onActivityResult under REQUEST_CODE_PHOTO.
     */
    private void setPictureScanOperation() {
        ImageView img = findViewById(R.id.img_btn);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_CODE_PHOTO);
            }
        });
    }

    private void setFlashOperation() {
        flushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each tap toggles the light, and the icon is set to match the state the light has
                // after the toggle.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[1]);
                } else {
                    remoteView.switchLight();
                    flushBtn.setImageResource(img[0]);
                }
            }
        });
    }

    private void setBackOperation() {
        ImageView backImgView = findViewById(R.id.back_img);
        backImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始图像识别功能
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新开启图像识别功能
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停图像识别功能
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁图像识别功能
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止图像识别功能
        remoteView.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick is decoded; a cancelled pick leaves the camera scanner
        // running.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            try {
                //bitmap: 待识别的图片
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
                        data.getData());
                //options:设置识别的HmsScan的类型
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
                HmsScan[] results = ScanUtil.decodeWithBitmap(this, bitmap, options);
                // Same check as for the camera; if no code is found, the activity stays open.
                if (results != null && results.length > 0 && results[0] != null && !TextUtils.isEmpty(results[0].getOriginalValue())) {
                    EventBus.getDefault().post(new MessageEvent(resultKeyCode, results[0].getOriginalValue()));
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_RESULT, results[0]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
