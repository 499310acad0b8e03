/*
 * Records a short video with CameraX and hands the file path back to the activity that launched
 * it. A caller starts it through startCamera. Its extras are read in onCreate before the views are
 * wired. On API 23 and up the camera is set up only once the storage, camera and audio permissions
 * are held, either straight away, after the permission callback, or after the settings screen
 * returns. The record button drives a main-thread Handler whose one-second ticks count maxDuration
 * down and post a stop at zero; pause and resume also go through that handler. When CameraxModel
 * reports a finished file, the activity shows its thumbnail and plays it; OK returns the path, and
 * cancel resets the model for another take.
 */
package com.torlalia.jsbridge.view.component.camerax;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torlalia.jsbridge.R;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.jsbridge.view.DialogListener;
import com.torlalia.util.ToastUtil;
import com.dallelin.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * 录制视频
 */
public class CameraxActivity extends BaseActivity {

    private ImageView imgLight;
    /**
     * Created lazily by getCameraxModel, so every listener shares one model instance with the
     * handler.
     */
    private CameraxModel mCameraxModel;

    /**
     * Passed to CameraxModel for recording and torch callbacks, so the Runnables that update
     * imgLight run on the UI thread.
     */
    private Executor mainThreadExecutor;//主线程执行器，用于相机回调

    private static String TAG = "CameraActivity";

    /**
     * What values the Handler receives; PAUSE and RESUME only forward to the model, while PLAY and
     * STOP also update the UI.
     */
    private static final int MESSAGE_VIDEO_PLAY = 0;
    private static final int MESSAGE_VIDEO_STOP = 1;
    private static final int MESSAGE_VIDEO_PAUSE = 2;
    private static final int MESSAGE_VIDEO_RESUME= 4;
    /**
     * 相应权限的申请
     */
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;


    private static final String CAMERA = Manifest.permission.CAMERA;
    //RECORD_AUDIO权限属于系统一般危险权限, 请求时会打开一个弹框，提示用户确认权限
    private static final String RECODE = Manifest.permission.RECORD_AUDIO;

    /**
     * Countdown length in seconds. It is replaced from the extras, and 15 is used when the caller
     * passed no positive value.
     */
    private int maxDuration = 15;

    private FrameLayout flPreviewView;
    private VideoView videoView;
    private RelativeLayout fileShowView;
    private TextView okView;
    private TextView cancelView;
    private PreviewView previewView;
    private TextView tipsView;
    private ImageView takePictureBtn;
    private ImageView pauseBtn;
    private View holderView;
    private String mWatermarkContent;
    /**
     * Ticks counted since recording started; the remaining time shown is maxDuration - second.
     */
    private int second = 0;
    /**
     * Code handed to setResult on OK. A launch without the key makes getInt return 0, which
     * replaces this default of 1.
     */
    private int resultCode = 1;
    private String mineType = "jpg";
    /**
     * Stays "mpeg" unless the caller asked for exactly "mp4"; it is passed to startRecording.
     */
    private String videoType = "mpeg";
    private boolean isTakePicture;
    private boolean hasVideoPause;


    /**
     * @param activity
     * @param MaxDuration      录制视频限制最大时长
     * @param WatermarkContent 水印
     * @param isSaveInDICM     保存到手机相册上面
     * @param isTakePicture    是否拍照
     * @param mineType         拍照 jpg   等类型
     * @param videoType        录制视频类型（mpeg，mp4）
     * @param requestCode      获取结果码
     * @param resultCode       成功结果码
     */
    public static void startCamera(final Activity activity, final int MaxDuration, final String WatermarkContent, boolean isSaveInDICM, final boolean isTakePicture,
                                   final String mineType, final String videoType,final boolean hasVideoPause, final int requestCode, final int resultCode) {
        //Intent显式直接跳转
        Intent intent = new Intent();
        //设置要跳转的Activity
        intent.setClass(activity, CameraxActivity.class);
        //传递给跳转页面的参数
        Bundle bundle = new Bundle();
        // Each optional extra is put only when meaningful, so getExtrasFromeBundle falls back to
        // its own defaults for a missing key, for example maxDuration 15 when MaxDuration is 0.
        if (MaxDuration > 0) {
            bundle.putInt("maxDuration", MaxDuration);
        }
        //传递给跳转页面的参数
        if (!TextUtils.isEmpty(WatermarkContent)) {
            bundle.putString("WatermarkContent", WatermarkContent);
        }
        if (resultCode > 0) {
            bundle.putInt("resultCode", resultCode);
        }
        if (mineType != null) {
            bundle.putString("mineType", mineType);
        }
        if (!TextUtils.isEmpty(videoType)) {
            bundle.putString("videoType", videoType);
        }
        // The three flags are always put, so a launch through here always has a non-null extras
        // Bundle, which the OK button relies on.
        bundle.putBoolean("isSaveInDICM", isSaveInDICM);
        bundle.putBoolean("isTakePicture", isTakePicture);
        bundle.putBoolean("hasVideoPause", hasVideoPause);
        intent.putExtras(bundle);
        // requestCode identifies this launch in the caller's onActivityResult; the result comes
        // back with the resultCode extra and a filePath.
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The fullscreen flag is set on the window before super.onCreate and setContentView, so
        // the layout is inflated already fullscreen.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camerax);
        // Must run before initView, which writes maxDuration into tipsView.
        getExtrasFromeBundle();
        //初始化
        mainThreadExecutor = ContextCompat.getMainExecutor(this);
        // initView must come before initVideo, which reads previewView's surface provider.
        initView();

        //判断是否可以使用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermission();
        } else {
            initVideo();
        }
    }

    private void initView() {

        imgLight = findViewById(R.id.img_light);
        fileShowView = findViewById(R.id.rl_file_show);
        videoView = findViewById(R.id.camera_video_view);
        flPreviewView = findViewById(R.id.frameLayout);
        okView = findViewById(R.id.camera_take_picture_preview_OK_btn);
        tipsView = findViewById(R.id.tips);
        holderView = findViewById(R.id.placeholder);
        tipsView.setText(this.maxDuration + "s");
        okView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The OK button is reachable only after viewChanged(true), that is after a
                // recording was stopped and its file exists.
                String path = getCameraxModel().getFinalFilePath().getPath();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("filePath", path);
                bundle.putBoolean("isImage", false);
                //是否保存图片
                boolean isSaveInDCIM = getIntent().getExtras().getBoolean("isSaveInDICM");
                bundle.putBoolean("isSaveInDICM", isSaveInDCIM);
                intent.putExtras(bundle);
                setResult(resultCode, intent);
                finish();
            }
        });
        cancelView = this.findViewById(R.id.camera_take_picture_preview_cancel_btn);
        cancelView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Playback is stopped before the model reset so the review video does not keep
                // playing behind the returning camera preview.
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();

                }
                getCameraxModel().resetRecordingState();
                viewChanged(false);
                pauseBtn.setVisibility(View.GONE);

            }
        });


        previewView = this.findViewById(R.id.previewView);
        takePictureBtn = this.findViewById(R.id.camera_take_picture_btn);
        takePictureBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // A tap while recording or paused stops; otherwise a new recording starts, but
                // only with all permissions held and when the model allows it.
                if (getCameraxModel().isRecording() || getCameraxModel().isPaused()) {
                    handler.sendEmptyMessage(MESSAGE_VIDEO_STOP);
                } else {
                    if (isCanDoAction()) {
                        if (getCameraxModel().isCanStart()) {
                            getCameraxModel().startRecording(CameraxActivity.this, videoType, mainThreadExecutor);
                            second = 0;
                            // The first tick comes after 100 ms rather than a full second, so the
                            // countdown and stop icon appear almost immediately.
                            handler.sendEmptyMessageDelayed(MESSAGE_VIDEO_PLAY, 100);
                            if (hasVideoPause){
                                pauseBtn.setVisibility(View.VISIBLE);
                                pauseBtn.setImageResource(R.mipmap.ic_media_pause);
                            }
                        }
                    }
                }

            }
        });
        pauseBtn = this.findViewById(R.id.camera_pause_picture_btn);
        pauseBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The icon set here shows what the next tap will do: play after pausing, pause
                // after resuming.
                if (!getCameraxModel().isPaused()){
                    handler.sendEmptyMessage(MESSAGE_VIDEO_PAUSE);
                    pauseBtn.setImageResource(R.mipmap.ic_media_play);
                    ToastUtil.showToast(getApplicationContext(),"暂停");
                }else{
                    handler.sendEmptyMessage(MESSAGE_VIDEO_RESUME);
                    pauseBtn.setImageResource(R.mipmap.ic_media_pause);
                    ToastUtil.showToast(getApplicationContext(),"继续");
                }

            }
        });

        //闪光灯开关
        imgLight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCameraxModel().isLightOpen()) {
                    getCameraxModel().closeCameraLight(new Runnable() {
                        @Override
                        public void run() {
                            // The icon is set from the model's state read after the toggle
                            // completes, rather than assuming the toggle succeeded.
                            setLight(getCameraxModel().isLightOpen());
                        }
                    }, mainThreadExecutor);
                } else {
                    getCameraxModel().openCameraLight(new Runnable() {
                        @Override
                        public void run() {
                            setLight(getCameraxModel().isLightOpen());
                        }
                    }, mainThreadExecutor);
                }
            }
        });

    }

    private void setLight(boolean lightOpen) {
        if (lightOpen) {
            imgLight.setImageResource(R.mipmap.ic_light_open);
        } else {
            imgLight.setImageResource(R.mipmap.ic_light_close);
        }
    }

    /**
     * 获取传递过来的参数
     */
    private void getExtrasFromeBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without a bundle every field keeps its initializer, for example maxDuration 15 and
            // resultCode 1.
            maxDuration = bundle.getInt("maxDuration", 15);
            mWatermarkContent = bundle.getString("WatermarkContent");
            resultCode = bundle.getInt("resultCode");
            String mineType2 = bundle.getString("mineType");
            if (!TextUtils.isEmpty(mineType2)) {
                this.mineType = mineType2;
            }
            String videoType2 = bundle.getString("videoType");
            if (!TextUtils.isEmpty(videoType2)) {
                // Any videoType other than "mp4" is ignored, leaving "mpeg".
                if (videoType2.equals("mp4")) {
                    this.videoType = videoType2;
                }

            }
            isTakePicture = bundle.getBoolean("isTakePicture");
            hasVideoPause = bundle.getBoolean("hasVideoPause",false);
        }

    }

    private void initPermission() {
        // Despite the name, true means everything is already granted; otherwise the request has
        // been sent and initVideo waits for onRequestPermissionsResult.
        if (isNeedrequestPermissions(getRequirePermission())) {
            initVideo();
        }
    }

    /**
     * 获取需要的权限
     *
     * @return 需要申请的权限
     */
    private String[] getRequirePermission() {
        return new String[]{WRITE_EXTERNAL_STORAGE, CAMERA, RECODE};
    }

    /**
     * Checked at each record tap, because a permission can be revoked after the camera was
     * initialised.
     */
    private boolean isCanDoAction() {
        return getNoGrantedPermission(getRequirePermission()).isEmpty();
    }

    private List<String> getNoGrantedPermission(String[] permissions) {
        List<String> noGrantedPermission = new ArrayList<>();
        // Below API 23 permissions are granted at install, so the list stays empty and every check
        // passes.
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    noGrantedPermission.add(permissions[i]);
                }
            }
        }
        return noGrantedPermission;
    }

    /**
     * 是否需要重新请求相关权限
     *
     * @param permissions
     * @return 权限已全部授予时返回 true，否则发起申请并返回 false
     */
    private boolean isNeedrequestPermissions(String[] permissions) {
        List<String> noGrantedPermission = getNoGrantedPermission(permissions);
        if (noGrantedPermission.isEmpty()) {
            return true;
        } else {
            // Only the missing permissions are requested, under request code 0, which
            // onRequestPermissionsResult checks.
            String[] requestPermission = new String[noGrantedPermission.size()];
            for (int i = 0; i < noGrantedPermission.size(); i++) {
                requestPermission[i] = noGrantedPermission.get(i);
            }
            ActivityCompat.requestPermissions(this, requestPermission, 0);
        }

        return false;

    }

    /**
     * 懒加载相机模型
     */
    private CameraxModel getCameraxModel() {
        if (mCameraxModel == null) {
            mCameraxModel = new CameraxModel();
        }
        return mCameraxModel;
    }

    /**
     * The field initialiser runs on the thread that constructs the activity, the main thread, so
     * handleMessage may update views directly.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_VIDEO_PLAY) {
                // Example with maxDuration 15: the first tick makes second 1 and shows "14s".
                // Ticks repeat every second until second reaches 15, which shows "0s" and posts
                // STOP one second later.
                second++;
                if (getCameraxModel().isCanStart()) {
                    if (second == CameraxActivity.this.maxDuration) {
                        tipsView.setText(maxDuration - second + "s");
                        handler.sendEmptyMessageDelayed(MESSAGE_VIDEO_STOP, 1000);
                    } else {
                        //录制中...
                        tipsView.setText(maxDuration - second + "s");
                        tipsView.setVisibility(View.VISIBLE);
                        takePictureBtn.setImageResource(R.mipmap.stop_camera);
                        // While paused the chain is not rescheduled, so the countdown freezes
                        // until RESUME posts a fresh tick.
                        if(!getCameraxModel().isPaused()){
                            handler.sendEmptyMessageDelayed(MESSAGE_VIDEO_PLAY, 1000);
                        }
                    }
                } else {
                    //录制完成
                    second = 0;
                }
            } else if (msg.what == MESSAGE_VIDEO_STOP) {
                // The STOP branch resets the countdown and icon. It switches to the review panel
                // even before onRecordingFinish delivers the file.
                getCameraxModel().stopRecording();
                second = 0;
                tipsView.setText(maxDuration + "s");
                tipsView.setVisibility(View.GONE);
                viewChanged(true);
                takePictureBtn.setImageResource(R.mipmap.start_camera);
            } else if (msg.what == MESSAGE_VIDEO_PAUSE) {
                getCameraxModel().pauseRecording();
            } else if (msg.what == MESSAGE_VIDEO_RESUME) {
                getCameraxModel().resumeRecording();
                // Drops a tick still pending from before the pause and restarts the one-second
                // tick chain that the PLAY branch stopped rescheduling while paused.
                handler.removeMessages(MESSAGE_VIDEO_PLAY);
                handler.sendEmptyMessageDelayed(MESSAGE_VIDEO_PLAY, 1000);
            }

        }
    };

    private void initVideo() {
        // Binds the camera to previewView's surface. onRecordingFinish gets null on failure and
        // otherwise a path, after which the saved video is previewed.
        getCameraxModel().initVideo(this, 0, previewView.getSurfaceProvider(), new CameraxModel.RecordingListener() {
            @Override
            public void onRecordingFinish(String filePath) {
                if (filePath == null) {
                    // The recording failed: the countdown ends and the camera comes back, as the
                    // cancel button does, for another take.
                    handler.removeMessages(MESSAGE_VIDEO_PLAY);
                    ToastUtil.showToast(getApplicationContext(), "录制失败");
                    // Reuses the cancel handler's reset so the failure path and a user cancel
                    // leave the same state.
                    cancelView.performClick();
                    return;
                }
                preView();
            }
        });
        // The torch button is shown only when the camera reports a flash.
        if (getCameraxModel().hasLight())
            imgLight.setVisibility(View.VISIBLE);

    }

    private void viewChanged(boolean isShow) {
        fileShowView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the preview frame laid out while the review panel
        // covers the screen.
        flPreviewView.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }

    private void preView() {
        String path = getCameraxModel().getFinalFilePath().getPath();
        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(path, 2);
        Drawable drawable = new BitmapDrawable(ThumbBitmap);
        // The thumbnail covers the video view until playback is under way.
        holderView.setBackground(drawable);
        holderView.postInvalidate();
        videoView.resume();
        // The listener is set before setVideoPath, so the prepare callback cannot fire before it
        // exists; it hides the thumbnail 500 ms after starting playback.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        holderView.setVisibility(View.GONE);
                    }
                }, 500);
                mp.start();
            }
        });
        videoView.setVideoPath(path);
    }


    /**
     * 请求权限回调
     *
     * @param requestCode
     * @param grantResults
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // Permission state is read again instead of from grantResults. Example: camera and
            // audio denied gives " 摄像头 录音", shown as "摄像头,录音" after trim and replace.
            String failPermission = getFailPermission(permissions);
            if (!failPermission.equals("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 46 is the same request code that onActivityResult checks; choosing the
                    // negative button closes the activity.
                    MyPermissionUtils.showSettingDialog(this, "获取" + failPermission.trim().replace(" ", ",") + "权限失败，请前往应用设置进行授权", 46, new DialogListener() {
                        @Override
                        public void negative() {
                            finish();
                        }

                        @Override
                        public void positive() {

                        }
                    });
                }
            } else {
                // Every requested permission is now held, so the camera is set up as it would have
                // been in onCreate.
                initVideo();
            }

        }
    }


    /**
     * Returns an empty string when every permission is granted. Each denied permission adds a
     * space and its label, which is why the caller trims and replaces spaces with commas.
     */
    private String getFailPermission(String[] permissions) {
        String str = "";
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {

                if (p.equals(WRITE_EXTERNAL_STORAGE)) {
                    str += " 读写SD卡";
                }
                if (p.equals(CAMERA)) {
                    str += " 摄像头";
                }
                if (p.equals(RECODE)) {
                    str += " 录音";
                }

            }
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the settings screen opened by the dialog. Only storage and
        // camera are checked again here before the camera is set up.
        if (requestCode == 46) {
            List<String> permissions = new ArrayList<>();
            String[] permission = new String[]{WRITE_EXTERNAL_STORAGE, CAMERA};
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permission[i]) != PackageManager.PERMISSION_GRANTED) {

                    permissions.add(permission[i]);
                }
            }
            if (permissions.isEmpty()) {
                initVideo();
            }
        }
    }
}
