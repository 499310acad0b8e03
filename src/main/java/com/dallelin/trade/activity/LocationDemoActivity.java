/*
 * Demo screen for AMap positioning. A start button creates and starts a continuous location
 * client, and a stop button or onDestroy tears it down. Each fix is appended as a line of text to
 * a StringBuffer shown in a TextView. A null aMapLocationClient means no session is active, and
 * startLocation relies on that to refuse a second start.
 */
package com.dallelin.trade.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dallelin.trade.R;
import com.dallelin.utils.LogUtil;

public class LocationDemoActivity extends Activity implements AMapLocationListener {

    //Button
    private Button startBtn;
    private Button endBtn;

    //Text
    private TextView resultTv;

    //Data
    private StringBuffer resultStr;


    //声明AMapLocationClient类对象
    private AMapLocationClient aMapLocationClient;
    private AMapLocationClientOption mLocationOption = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_layout);

        resultTv = (TextView) findViewById(R.id.result_tv);
        startBtn = findViewById(R.id.start_btn);
        endBtn = findViewById(R.id.end_btn);

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation();
            }
        });

        endBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopLocation();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same teardown as stopLocation, so leaving the screen ends any running session.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
    }

    /**
     * 启动定位服务
     */
    private void startLocation() {
        try {
            // On first start the client is set for continuous fixes every 3000 ms from device
            // sensors only. It also has address lookup, a 20000 ms HTTP timeout and the location
            // cache off. If a client already exists, the else branch shows a toast instead of
            // building a second one.
            if (null == aMapLocationClient) {
                //初始化定位
                aMapLocationClient = new AMapLocationClient(this);
                // 初始化AMapLocationClientOption对象
                AMapLocationClientOption option = new AMapLocationClientOption();
                //设置是否返回地址信息
                option.setNeedAddress(true);
                //设置是否只定位一次
                option.setOnceLocation(false);
                //设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                //设置定位间隔,单位毫秒
                option.setInterval(3000);
                //设置网络请求超时时间
                option.setHttpTimeOut(20000);
                //关闭缓存机制
                option.setLocationCacheEnable(false);
                //给定位客户端对象设置定位参数
                aMapLocationClient.setLocationOption(option);
                //设置定位回调监听
                aMapLocationClient.setLocationListener(this);

                //启动定位
                aMapLocationClient.startLocation();//启动定位

                // The result text is reset only when a new session starts; later fixes keep
                // appending to it until the next start.
                resultStr = new StringBuffer("定位结果：");
                resultTv.setText(resultStr.toString());
            } else {
                Toast.makeText(LocationDemoActivity.this, "定位已经开始，请先暂停", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止定位服务
     */
    private void stopLocation() {
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            // onDestroy releases the client, and nulling the field lets the next startLocation
            // build a fresh one.
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
    }


    /**
     * 定位结果监听回调
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtil.e("locationChange");
        // Creates the buffer if a fix arrives while none exists, so the appends below always have
        // one.
        if (resultStr == null) {
            resultStr = new StringBuffer();
            resultStr.append("定位结果：");
        }
        resultStr.append("\n");

        // Each fix adds one new line with its fields run together and only labels between them,
        // e.g. "Code: 0latitude: 31.2longitude: 121.4address: …".
        resultStr.append("Code: ");
        resultStr.append(aMapLocation.getErrorCode());


        resultStr.append("latitude: ");
        resultStr.append(aMapLocation.getLatitude());
        resultStr.append("longitude: ");
        resultStr.append(aMapLocation.getLongitude());

        resultStr.append("address: ");
        resultStr.append(aMapLocation.getAddress());

        aMapLocation.getGpsAccuracyStatus();
        // The whole accumulated history is set on the TextView each time, so the text grows with
        // every fix.
        resultTv.setText(resultStr.toString());
    }
}
