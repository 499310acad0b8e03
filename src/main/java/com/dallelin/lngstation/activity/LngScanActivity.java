/*
 * Scans a QR code, checks that it belongs to the expected truck, submits the fill order and then
 * opens the result page. The fill details come from the launching Intent extras written by
 * FillGasActivity. A scanned code is split on "&" into the truck number, the net weight and
 * optional front and end tare values. A matching plate leads to LngActionModel.submitOrder. On
 * success, LngResultActivity is started and PAGE_SCAN is returned to the caller. A bad code, a
 * plate mismatch or a failed submit shows a toast and closes the screen.
 */
package com.dallelin.lngstation.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.dallelin.base.BaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.iot.R;
import com.dallelin.lngstation.entity.FillGasHistoryEntity;
import com.dallelin.lngstation.model.AppPageConstance;
import com.dallelin.lngstation.model.LngActionCallBack;
import com.dallelin.lngstation.model.LngActionModel;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.StringUtil;

public class LngScanActivity extends BaseActivity {
    public static boolean isOpen = false;
    private CaptureFragment captureFragment;
    private TitleBarForNew titleBar;
    private LngActionModel model;

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            String[] array=result.split("&");
            String truckNo="";
            String netWeightNo="";
            String frontTareNo="";
            String endTareNo="";
            // A code needs at least two "&"-separated parts, and its first part must pass
            // StringUtil.checkCarNum. Example: four parts give truck, net weight, front tare and
            // end tare. Two or three parts leave both tares as empty strings, so a third part on
            // its own is ignored.
            if(StringUtil.isNotEmpty(result)&&array.length>=2&&StringUtil.checkCarNum(array[0])){
                truckNo=array[0];
                netWeightNo=array[1];
                if(array.length==4){
                    frontTareNo=array[2];
                    endTareNo=array[3];
                }
                getBundFromIntent(truckNo,netWeightNo,frontTareNo,endTareNo);
            }else{
                Toast.makeText(LngScanActivity.this,"请扫描正确的二维码",Toast.LENGTH_SHORT).show();
                finish();
            }

        }

        @Override
        public void onAnalyzeFailed() {
            Toast.makeText(LngScanActivity.this,"请扫描正确的二维码",Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_scan_layout);
        initView();
        // On Android 6.0 and later, if camera permission is not yet granted, the scanner is not
        // created here. onRequestPermissionsResult creates it once permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isRequestPermission(Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            return;
        }
        toInitScanView();
    }

    private void toInitScanView() {
        /**
         * 执行扫面Fragment的初始化操作
         */
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // CaptureFragment handles the camera and reports each decode through analyzeCallback.
        getSupportFragmentManager().beginTransaction().replace(R.id.t_lng_scan_my_container, captureFragment).commit();
    }

    private void initView() {
        titleBar=(TitleBarForNew)findViewById(R.id.t_lng_scan_activity);
        titleBar.setTitle(getResources().getString(R.string.t_lng_station_register));
    }


    private void getBundFromIntent(String truckno,final String netWeightNo,final String frontTareNo,final String endTareNo){
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            String trunckNo=bundle.getString("trunckNo");
            final String todayPrice=bundle.getString("todayPrice");
            final String gasWeight=bundle.getString("gasWeight");
            final String gasAmount=bundle.getString("gasAmount");
            // The scanned plate must equal the one passed in as "trunckNo"; otherwise nothing is
            // submitted.
            if(StringUtil.isQualsStr(trunckNo,truckno)){
                // The arguments follow submitOrder's order, which puts gasAmount before gasWeight,
                // the reverse of the order in which the extras were read.
                submitOrder(trunckNo,netWeightNo,todayPrice,gasAmount,gasWeight,frontTareNo,endTareNo);
            }else{
                Toast.makeText(LngScanActivity.this,"车牌号不匹配",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private  void submitOrder(String truckno,String netWeightNo,String todayPrice,String gasAmount,String gasWeight,String frontTareNo,String endTareNo){
        if(model==null){
            model=  new LngActionModel();
        }
        showLoadingDialogNSecLong("正在交易，请稍后...");
        model.submitOrder(LngScanActivity.this,truckno,netWeightNo,todayPrice,gasAmount,gasWeight,frontTareNo,endTareNo, new LngActionCallBack() {
            @Override
            public void callBack(boolean isSusess,Object object,String msg) {
                closeDialog(0);
                // Success needs both the flag and a FillGasHistoryEntity result. The entity is
                // passed on in serialized form so LngResultActivity can show it in success mode.
                if(isSusess&&object instanceof FillGasHistoryEntity){
                    Intent intent=new Intent(LngScanActivity.this,LngResultActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("gasFillEntity",( FillGasHistoryEntity)object);
                    bundle.putBoolean("isFromList",false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // PAGE_SCAN lets FillGasActivity close as well, so going back from the result
                    // page skips the finished form.
                    setResult(AppPageConstance.PAGE_SCAN);
                    finish();
                }else{
                    // Falls back to a fixed message when the model gives none.
                    String mag=StringUtil.isNotEmpty(msg)?msg:"提交失败，请重新扫码扣除";
                    Toast.makeText(LngScanActivity.this,mag,Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    public boolean isRequestPermission(String permission) {
        return ContextCompat.checkSelfPermission(LngScanActivity.this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the request code that onCreate uses for the camera permission request.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toInitScanView();
            } else {
                // When permission is denied, no scanner fragment is added, and the toast points
                // the user to the app's permission settings.
                ToastUtils.showS(LngScanActivity.this, "申请失败，请在应用管理中打开“相机”访问权限！");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String getClassname() {
        return "加气站扫描界面";
    }
}
