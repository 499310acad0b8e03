/*
 * Runs a full-screen capture screen that either takes a still photo or records a short video,
 * depending on the isTakePicture extra. Camera work goes to CameraModel, and the result appears in
 * a confirm/retake layer. onCreate reads the extras and wires the controls, then checks
 * permissions. Once they are granted, startPreview adds a fresh SurfaceView; its surfaceCreated
 * opens the camera, CameraModel calls back onCamreOpen to start the preview, and ontakePicture
 * hands photos back. In video mode a Handler ticks once a second to drive the progress ring and
 * stop the recording, and confirming returns the file path, an isImage flag and the DCIM flag
 * through setResult.
 */
package com.torlalia.jsbridge.view.component.cameral;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalia.jsbridge.R;
import com.torlalia.jsbridge.utils.BitmapUtil;
import com.torlalia.jsbridge.utils.FileUtil;
import com.torlalia.jsbridge.utils.MyPermissionUtils;
import com.torlalia.jsbridge.utils.ScreenUtils;
import com.torlalia.jsbridge.utils.WatermarkManager;
import com.torlalia.jsbridge.view.DialogListener;
import com.torlalia.jsbridge.view.component.ShadowTextView;
import com.dallelin.base.BaseActivity;
import com.dallelin.utils.ImageUtil;
import com.dallelin.viewunit.CircleProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照摄像界面
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, CameraModel.CamreCallBack, RateAdapter.OnClickItemListener {


    /**
     * Flipped only when CameraModel reports that switching the light succeeded, so the icon shows
     * the last successful toggle.
     */
    private boolean isLightOpen = false;//闪光灯是否已打开
    private CameraModel cameraModel;
    private FrameLayout contentLayout;//预览界面content
    private SurfaceView surfaceView;
    private ImageView imgLight;
    private SurfaceHolder holder;
    private CircleProgressView takePictureBtn;
    private View previewView;
    private View cancelView;
    private View okView;
    private RecyclerView recyclerView;
    private View setBtn;
    private TextView instructionsView;
    private ShadowTextView watermarkView;//水印
    /**
     * Shared MATCH_PARENT params, reused each time startPreview builds a new SurfaceView.
     */
    private FrameLayout.LayoutParams surfaceViewParams;
    /**
     * Recording limit in seconds; the Handler compares the tick counter to it, and the ring shows
     * second/maxDuration as a percentage.
     */
    private int maxDuration = 15;//默认最长时间
    /**
     * Seconds elapsed in the current recording; reset to zero when a recording starts or stops.
     */
    private int second = 0;//秒
    private String mWatermarkContent;//水印
    private RateAdapter rateAdapter;
    private ImageView preImageView;
    private  VideoView preVideoVIew;
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String CAMERA = Manifest.permission.CAMERA ;
    private static final String RECODE =Manifest.permission.RECORD_AUDIO;
    private static String TAG = "CameraActivity";
    /**
     * True while the preview layer shows a recorded video; the photo tap handler will not shoot
     * while it is set.
     */
    private boolean isPreRecode = false;
    /**
     * Result code handed to setResult on confirm; getExtrasFromeBundle overwrites it from the
     * extras.
     */
    private int resultCode = 1;
    private String mineType = "jpg";//照片格式
    /**
     * Only "mp4" from the extras replaces this default; any other value keeps "mpeg".
     */
    private String videoType = "mpeg";//视频格式 mpeg 或者 mp4
    private boolean isTakePicture;
    /**
     * Lets onResume skip its first call after onCreate, because onCreate already starts the
     * preview or requests permissions.
     */
    private boolean isInited = false;
    /**
     * 启动界面
     *
     * @param activity    启动activity
     * @param maxDuration 拍摄最大时间
     * @param requestCode 请求码
     */
    public static void startCamera(@NonNull Activity activity, int maxDuration, String WatermarkContent,boolean isSaveInDICM, boolean isTakePicture, String mineType,String videoType,int requestCode,int resultCode) {
        Intent intent = new Intent();
        intent.setClass(activity, CameraActivity.class);
        Bundle bundle = new Bundle();
        // maxDuration and resultCode are stored only when positive, and the watermark and video
        // type only when non-empty. The mine type is stored when non-null, and both booleans are
        // always written.
        if (maxDuration > 0) {
            bundle.putInt("maxDuration", maxDuration);
        }
        if (!TextUtils.isEmpty(WatermarkContent)) {
            bundle.putString("WatermarkContent", WatermarkContent);
        }
        if (resultCode > 0){
            bundle.putInt("resultCode", resultCode);
        }
        if (mineType != null){
            bundle.putString("mineType", mineType);
        }

        if (!TextUtils.isEmpty(videoType)){
            bundle.putString("videoType", videoType);
        }
        bundle.putBoolean("isSaveInDICM",isSaveInDICM);
        bundle.putBoolean("isTakePicture", isTakePicture);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
    public void getExtrasFromeBundle(){

        // Without a bundle every field keeps its default. maxDuration falls back to 15, and an
        // empty mine type keeps "jpg".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            maxDuration = bundle.getInt("maxDuration",15);
            mWatermarkContent = bundle.getString("WatermarkContent");
            resultCode = bundle.getInt("resultCode");
            String type = bundle.getString("mineType");
            if (!TextUtils.isEmpty(type)){
                mineType = type;
            }

            String videoType = bundle.getString("videoType");
            // The match is exact, so "MP4" leaves videoType as "mpeg".
            if (!TextUtils.isEmpty(videoType) && videoType.equals("mp4")) {
                this.videoType = videoType;
            }

            isTakePicture = bundle.getBoolean("isTakePicture");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is applied before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera);
        // The extras must be read before the wiring below, which branches on isTakePicture and
        // uses mWatermarkContent.
        getExtrasFromeBundle();

        findViews();

        preImageView = findViewById(R.id.camera_take_picture_preview_view);
        preVideoVIew = findViewById(R.id.camera_video_view);
        surfaceViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // CameraModel reports back through this activity's CamreCallBack methods: onCamreOpen,
        // onPreviewSuccess and ontakePicture.
        cameraModel = new CameraModel(this, this);

        rateAdapter = new RateAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rateAdapter);

        // 支持闪光灯的手机，才显示相关的按钮
        if (cameraModel.isSurportFlashlight(this)) {
            imgLight.setVisibility(View.VISIBLE);
        }
        imgLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the opposite of the current state and flips the flag only if the call
                // returns true. The icon is then redrawn from the flag either way.
                if (isLightOpen) {
                    if (cameraModel.closeCameraLight()) {
                        isLightOpen = false;
                    }
                } else {
                    if (cameraModel.openCameraLight(CameraActivity.this)) {
                        isLightOpen = true;
                    }
                }
                if (isLightOpen) {
                    imgLight.setImageResource(R.mipmap.ic_light_open);
                } else {
                    imgLight.setImageResource(R.mipmap.ic_light_close);
                }
            }
        });

        // Each session gets a new base path under the app disk's media folder, named by the
        // current millisecond time; retake assigns a new one.
        cameraModel.setFilePath(FileUtil.getDisk(this) + File.separator + "media" + File.separator + System.currentTimeMillis());

        if (this.isTakePicture) {
            this.instructionsView.setVisibility(View.VISIBLE);
            this.instructionsView.setText("轻触拍照");
            if (!TextUtils.isEmpty(mWatermarkContent)) {
                WatermarkManager.getInstance().setTextView(this, watermarkView);
                watermarkView.setVisibility(View.VISIBLE);
                watermarkView.setText(mWatermarkContent);
            }

            // Photo mode drops any long-press listener. A tap shoots only with permissions
            // granted, the preview running, nothing recording and no recorded video on show.
            takePictureBtn.setOnLongClickListener(null);
            takePictureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isCanDoAction() ) {
                        return;
                    }
                    if (cameraModel.isPreviewing() && !cameraModel.isRecode() && !isPreRecode) {
                        cameraModel.doTakePicture();
                    }


                }
            });
        } else {
            instructionsView.setText("长按录像");
            instructionsView.setVisibility(View.VISIBLE);
            // Video mode prepares the recorder up front, then starts it on long press and stops it
            // from the touch listener.
            cameraModel.initRecording();
            takePictureBtn.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    if (isCanDoAction() && cameraModel.isPreviewing() && !cameraModel.isRecode()) {
                        cameraModel.benginRecording(videoType);
                        // Resets the counter and queues the first one-second tick (what 0); the
                        // Handler keeps rescheduling it while recording.
                        second = 0;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    return true;
                }
            });
            takePictureBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    boolean ret = false;
                    ret = (motionEvent.getAction() == MotionEvent.ACTION_UP);
                    // Lifting the finger during recording queues a stop (what 1) one second later
                    // rather than stopping at once.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP
                            && cameraModel.isRecode() && ret) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    // A press hides the hint text.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        instructionsView.setVisibility(View.GONE);
                    }
                    // Returns false so the event is not consumed and the view's own long-click
                    // detection still sees the press.
                    return false;
                }
            });
        }
        cancelView.setOnClickListener(new View.OnClickListener() {//重新拍摄
            @Override
            public void onClick(View view) {
                // Retake hides the preview layer, assigns a fresh file path, stops any playing
                // video and restarts the camera preview.
                previewView.setVisibility(View.GONE);

                cameraModel.setFilePath(FileUtil.getDisk(CameraActivity.this) + File.separator + "media" + File.separator + System.currentTimeMillis());
                if (preVideoVIew.isPlaying()) {
                    preVideoVIew.stopPlayback();

                }
                preVideoVIew.resume();
                preVideoVIew.setVisibility(View.GONE);
                cameraModel.restartPreview();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {//确认
            @Override
            public void onClick(View view) {
                // saveImage runs first, in the chosen format; the path is read afterwards and
                // returned to the caller.
                cameraModel.saveImage(getApplicationContext(),mineType);

                String path = cameraModel.getFilePath();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("filePath",path);
                // Derived from the extension in the path: ".../media/123.jpg" gives true, while a
                // .mp4 or .mpeg video path gives false.
                boolean isImage = (path.contains(".png") || path.contains(".jpg"));
                bundle.putBoolean("isImage",isImage);
                // getExtrasFromeBundle does not keep the DCIM flag, so it is read from the
                // launching intent and echoed back.
                boolean isSaveInDCIM = getIntent().getExtras().getBoolean("isSaveInDICM");
                bundle.putBoolean("isSaveInDICM",isSaveInDCIM);
                intent.putExtras(bundle);
                CameraActivity.this.setResult(resultCode,intent);
                finish();
            }
        });

         // From API 23 the runtime permissions are checked first; older versions grant them at
         // install time, so the preview starts directly.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
             initPermission();
         }else{
             startPreview();//用于初始化surfaceView并设置预览
         }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, and isInited skips that first pass. Later
        // resumes rebuild the surface only if permissions are still held.
        if (isInited && isCanDoAction()){
         startPreview();
        }

        // Coming back to the foreground always hides the confirm/retake layer.
        previewView.setVisibility(View.GONE);
        isInited = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera and drops pending ticks so the Handler stops driving the views after
        // destruction.
        cameraModel.releaseCamera();
        handler.removeCallbacksAndMessages(null);
        finish();

    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initPermission() {
        // Starts the preview only if every required permission is already held. Otherwise a
        // request with code 0 goes out, and onRequestPermissionsResult carries on from there.
        if (isNeedrequestPermissions(getRequirePermission())){
            startPreview();
        }
    }

    private void startPreview() {
        if(surfaceView!=null){
            // Any earlier SurfaceView is removed and a new one inserted at index 0, under the
            // later children. Its surfaceCreated callback then opens the camera.
            contentLayout.removeView(surfaceView);
        }
        surfaceView = new SurfaceView(this);
        surfaceView.setLayoutParams(surfaceViewParams);
        contentLayout.addView(surfaceView,0);
        holder = surfaceView.getHolder();//获得句柄
        holder.addCallback(this);//添加回调
    }



    private void findViews() {
        contentLayout = findViewById(R.id.camera_content_layout);
        takePictureBtn = findViewById(R.id.camera_take_picture_btn);
        previewView = findViewById(R.id.camera_take_picture_preview_layout);
        imgLight = findViewById(R.id.img_light);
        cancelView = findViewById(R.id.camera_take_picture_preview_cancel_btn);
        okView = findViewById(R.id.camera_take_picture_preview_OK_btn);
        recyclerView = findViewById(R.id.camera_ratelist);
        setBtn = findViewById(R.id.camera_setting_btn);
        instructionsView = findViewById(R.id.camera_operating_instructions_tv);
        watermarkView = findViewById(R.id.camera_watermarker_tv);
        // The watermark label starts hidden; only photo mode with non-empty watermark text shows
        // it.
        watermarkView.setVisibility(View.GONE);
    }


    @Override
    public void onCamreOpen() {
        // Runs once CameraModel has opened the camera, and previews into the holder from the
        // latest startPreview.
        cameraModel.startPreview(holder);
    }

    @Override
    public void onPreviewSuccess() {
        // The settings button is hidden; its listener would open the size list filled from
        // CameraModel's sizes.
        setBtn.setVisibility(View.GONE);
        setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.setVisibility(View.VISIBLE);
                rateAdapter.setData(cameraModel.getCameraSizes());
            }
        });

    }

    @Override
    public void onClick(Camera.Size size) {
        // Applies the size picked from the list and hides the list.
        cameraModel.setCameraSize(size);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void ontakePicture(Bitmap bitmap) {
        // Photos arrive as a bitmap; a null bitmap given to preView means video instead.
        preView(bitmap);

    }

    /**
     * surface 创建时激发
     *
     * @param holder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i(TAG, "surfaceCreated");
        // The camera opens only once the surface exists, so the startPreview call in onCamreOpen
        // gets a live holder.
        cameraModel.openCamera();
    }

    /**
     * 大小变化时激发（横竖屏切换时，必定会激发事件）
     *
     * @param holder
     * @param format
     * @param width
     * @param height
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(TAG, "surfaceChanged");
    }

    /**
     * surface 销毁时激发
     *
     * @param holder
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(TAG, "surfaceDestroyed");
        // Pairs with the open in surfaceCreated. A destroyed surface releases the camera, and
        // onResume later builds a new surface that opens it again.
        cameraModel.releaseCamera();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 46 is the request code given to the settings dialog. On return, the preview starts only
        // if storage and camera are both granted; record-audio is not checked here.
        if (requestCode == 46){
            //检测授权结果
            List<String> needPermission = new ArrayList<>();
            String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE,CAMERA};
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    needPermission.add(permissions[i]);
                }

            }
            if (needPermission.isEmpty()){
                startPreview();//用于初始化surfaceView并设置预览
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            // Code 0 matches the request in isNeedrequestPermissions. Denied permissions lead to a
            // settings prompt whose negative button finishes the activity, and an empty result
            // starts the preview.
            case 0:{
                    String failPermission = getFailPermission(permissions);
                    if (!failPermission.equals("")) {//有授权失败的权限，引导去应用设置授权
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            MyPermissionUtils.showSettingDialog(
                                    this,
                                    "获取" + failPermission.trim().replace(" ", ",") + "权限失败，请前往应用设置进行授权"
                                    , 46, new DialogListener() {
                                        @Override
                                        public void positive() {

                                        }

                                        @Override
                                        public void negative() {

                                            finish();
                                        }
                                    });
                        }
                    }else {

                        startPreview();//用于初始化surfaceView并设置预览
                    }
            }
        }
    }
    //返回授权失败的权限名称
    private String getFailPermission(String[] permissions){
        // Appends a space-prefixed readable name for each denied permission among the three known
        // ones; an empty result means none are denied.
        String failPermission = "";
        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                if (permissions[i].equals(WRITE_EXTERNAL_STORAGE)){
                    failPermission = failPermission + " 读写SD卡";
                }
                if (permissions[i].equals(CAMERA)){
                    failPermission = failPermission + " 摄像头";
                }
                if (permissions[i].equals(RECODE)){
                    failPermission = failPermission + " 录音";
                }
            }
        }
        return failPermission;
    }
    private  String[] getRequirePermission(){
        String[]  permissions;
        //录像模式时额外请求录音权限
        if (!isTakePicture){
            permissions = new String[]{WRITE_EXTERNAL_STORAGE, CAMERA,RECODE};
        }else {
            permissions = new String[]{WRITE_EXTERNAL_STORAGE, CAMERA};
        }
        return permissions;
    }
    //是否拥有所需的全部权限
    private boolean isCanDoAction(){
        // Guards the photo tap, the recording start and the preview restart in onResume.
        return getNoGrantedPermission(getRequirePermission()).isEmpty();
    }
    //返回没授权的权限。
    private List<String> getNoGrantedPermission(@NonNull String[] needPermission) {
        List<String> neededRequestPermissions = new ArrayList<>();
        // Below API 23 the list stays empty, so every permission counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < needPermission.length; i++) {
                if (ContextCompat.checkSelfPermission(this, needPermission[i]) != PackageManager.PERMISSION_GRANTED) {
                    neededRequestPermissions.add(needPermission[i]);
                }
            }
        }
        return neededRequestPermissions;
    }
    //所需权限已全部授予时返回true，否则发起授权请求
    private boolean isNeedrequestPermissions(@NonNull String[] needPermission) {
        //这里进行授权申请
        List<String> neededRequestPermissions = getNoGrantedPermission(needPermission);
        if (neededRequestPermissions.isEmpty()){
            return true;
        }else {
            // Copies the denied permissions into an array for ActivityCompat.requestPermissions.
            String[] permissions = new String[neededRequestPermissions.size()];
            for (int i = 0; i < neededRequestPermissions.size(); i++) {
                permissions[i] = neededRequestPermissions.get(i);
            }
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
        return false;
    }
    //返回是否拥有权限
    private boolean hasPermission(String PERMISSION){
        return  ContextCompat.checkSelfPermission(this, PERMISSION)==PackageManager.PERMISSION_GRANTED;
    }

    private void initSurfaceView() {
        if (surfaceView == null) {
            return;
        }
        //按当前预览尺寸比例设置surfaceView大小
        int w = ScreenUtils.getWidth(this);
        // Height keeps the preview's width-to-height ratio. For example, a 1080-wide screen with a
        // 1920x1080 size gives 1080*1920/1080 = 1920.
        int h =(int)(w * (1.0f*cameraModel.getCurrentSize().width)) / cameraModel.getCurrentSize().height;
        Log.e("CameraModel", "initSurfaceView: w="+w+",h="+h );
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height =h;
        layoutParams.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(layoutParams);
    }


    /**
     * Bound to the looper of the thread that builds the activity. what 0 is the once-a-second
     * tick, and what 1 is the delayed stop after the finger lifts.
     */
    private Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                second++;
                // For example, second 3 of maxDuration 15 gives 3/15*100 = 20 percent.
                takePictureBtn.setProgress((int) ((float) second / (float) maxDuration * 100));
                if (cameraModel.isRecode()) {
                    // Reaching the limit stops recording and shows the video preview instead of
                    // queuing another tick. If recording has already ended, the counter and ring
                    // just reset.
                    if (second != maxDuration) {
                        handler.sendEmptyMessageDelayed(0, 1000);//每秒成员自增
                    } else {
                        takePictureBtn.setProgress(0);
                        cameraModel.stopRecording();
                        preView(null);
                    }
                } else {
                    second = 0;
                    takePictureBtn.setProgress(0);
                }

            } else if (msg.what == 1) {
                // The delayed stop ends the recording, clears the counter and ring, and opens the
                // video preview.
                cameraModel.stopRecording();
                second = 0;
                takePictureBtn.setProgress(0);
                preView(null);
            }

        }
    };

    private void preView(Bitmap bitmap) {
        previewView.setVisibility(View.VISIBLE);
        // A non-null bitmap shows the image view, and null shows the video view.
        preImageView.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
        preVideoVIew.setVisibility(bitmap == null ? View.VISIBLE : View.GONE);
        // Landscape bitmaps are turned -90 degrees for portrait display, so 4000x3000 becomes
        // 3000x4000.
        if (bitmap != null && bitmap.getWidth()>bitmap.getHeight()){//宽大于高
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (bitmap != null) {
            if (!TextUtils.isEmpty(mWatermarkContent)) {
                // The photo is scaled to the screen, and the label view is rendered into a bitmap.
                // That bitmap is drawn onto the photo at the label's gravity with an 8dp margin.
                FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams) watermarkView.getLayoutParams();
                int gravity = layoutParams.gravity;

                Bitmap waterBitMap = ImageUtil.scaleImg(bitmap, ScreenUtils.getWidth(this), ScreenUtils.getHeight(this));

                Bitmap text = BitmapUtil.getViewBitmap(watermarkView);

                Bitmap newBitMap =BitmapUtil.modifyBitMap(waterBitMap,text,gravity,ScreenUtils.dip2px(this,8.0f));

                // The composited bitmap goes back to CameraModel through resetBitMap and is also
                // shown.
                cameraModel.resetBitMap(newBitMap);
                preImageView.setImageBitmap(newBitMap);

            } else {
                preImageView.setImageBitmap(bitmap);
            }
            // Clearing this lets photo taps work again.
            isPreRecode = false;
        } else {
            isPreRecode = true;
            preVideoVIew.setVisibility(View.VISIBLE);
            preVideoVIew.resume();
            // The listener is set before setVideoPath, so playback of the file at CameraModel's
            // path starts once prepared, with the view stretched to fill its parent.
            preVideoVIew.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {

                    preVideoVIew.setLayoutParams( new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    player.start();

                }
            });
            preVideoVIew.setVideoPath(cameraModel.getFilePath());

        }

    }


    public static final int REUAEST = 0;
    public static final int SUCCESS = 1;

}
