/*
 * Drives a BLE sensor session through the FastBle library and reports every outcome to one static
 * callback as a BleResultBean. initBle configures the manager and leads, via checkPermissions and
 * onPermissionGranted, to a scan. The first device whose name getDeviceType recognizes stops the
 * scan and is connected; on success it is kept in mBleDevice and notifications on the read
 * characteristic are enabled. After that, writeCMD sends a command chosen by device type to the
 * write characteristic, and onReceiveData parses each notification into speed, displacement and
 * temperature strings. All state is static, so one device and one listener are active at a time.
 */
package com.torlalia.jsbridge.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.torlalia.jsbridge.bean.BleResultBean;
import com.torlalia.jsbridge.constant.EventCode;
import com.dallelin.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 蓝牙工具类
 */
public class BleUtils {
    public static final String TAG = "BleUtils";

    /**
     * The single listener for all results; initBle replaces it, and while it is null
     * bleResultCallBack drops events silently.
     */
    public static BleResultCallBack mCallBack;

    public static final int REQUEST_CODE_OPEN_GPS = 1;
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 2;
    public static final int REQUEST_CODE_CONNECT_SUCCESS = 3;

    /**
     * Set only in onConnectSuccess and read by isConnect, writeCMD, onReceiveData and the name and
     * MAC getters, so it decides which device type command selection and parsing assume.
     */
    public static BleDevice mBleDevice;

    /**
     * Both characteristics below belong to this service; writes go to the fff2 one and
     * notifications come from the fff1 one.
     */
    public static final String SERVICE_ID     = "0000fff0-0000-1000-8000-00805f9b34fb";
    //设置写
    public static final String CHARACTERISTIC_ID_WRIGHT = "0000fff2-0000-1000-8000-00805f9b34fb";
    //设置通知
    public static final String CHARACTERISTIC_ID_READ = "0000fff1-0000-1000-8000-00805f9b34fb";

    public static final String CMD_TS = "BB0002A1A1";//探伤指令

    /**
     * Commands for the QC type; writeCMD picks one from the caller's "01", "02" or "03" and falls
     * back to CMD_QC for anything else.
     */
    public static final String CMD_QC = "0180410000A2";
    public static final String CMD_QC_01 = "0180310000B2";
    public static final String CMD_QC_02 = "0180210000A2";
    public static final String CMD_QC_03 = "0180610000E2";

    /**
     * The callback is stored first so that even the early "connected" event reaches it; when a
     * device is already linked, no scan is started.
     */
    public static void initBle(Activity activity, BleResultCallBack callBack) {
        mCallBack = callBack;
        if (isConnect()) {
            bleResultCallBack(new BleResultBean(EventCode.KEY_BLE_CONNECTED, "已连接"));
            return;
        }

        //初始化
        BleManager.getInstance().init(activity.getApplication());
        // One reconnect attempt after 5000 ms, a 20000 ms connect timeout, and a 5000 ms timeout
        // for each read, write or notify operation.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(20000)
                .setOperateTimeout(5000);

        // The scan is started further down this chain, and only when location permission and, on
        // API 23 and later, GPS are already available.
        checkPermissions(activity);
    }

    public static void checkPermissions(Activity activity) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off the flow stops after a toast and the callback gets no event, so the
        // caller must call initBle again once Bluetooth is on.
        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(activity, "请先打开蓝牙", Toast.LENGTH_LONG).show();
            return;
        }

        String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION
        };

        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(activity, permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                // Each granted permission continues the flow at once; only the denied ones are
                // gathered for a single request.
                onPermissionGranted(activity, permission);
            } else {
                permissionDeniedList.add(permission);
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            String[] deniedPermissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
            // The answer arrives in the activity's onRequestPermissionsResult with
            // REQUEST_CODE_PERMISSION_LOCATION; nothing here resumes the scan, so the activity has
            // to call checkPermissions or onPermissionGranted again.
            ActivityCompat.requestPermissions(activity, deniedPermissions, REQUEST_CODE_PERMISSION_LOCATION);
        }
    }

    public static void onPermissionGranted(Activity context, String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // From API 23, BLE scans need location turned on, so with GPS off the user is
                // offered the settings screen instead of a scan; choosing cancel ends the flow
                // with no callback event.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen(context)) {
                    new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("当前手机扫描蓝牙需要打开GPS定位功能。")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // The result returns to the activity under REQUEST_CODE_OPEN_GPS;
                                // scanning is not restarted from here.
                                context.startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                            }
                        })
                        .setCancelable(false)
                        .show();
                } else {
                    // The rule is set before scanning so the manager uses this unfiltered rule;
                    // device selection happens by name in getDeviceType instead.
                    setScanRule();
                    startScan(context);
                }
                break;
        }
    }

    /**
     * Builds a rule with no filters, so every advertising device reaches onScanning.
     */
    public static void setScanRule() {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
            .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    public static void startScan(Context context) {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtil.i(TAG, "onScanStarted");
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Devices with unrecognized names are ignored and the scan keeps running; the
                // first match wins even if several sensors are in range.
                DeviceType deviceType  = getDeviceType(bleDevice);
                if (deviceType != null){
                    // Scanning is cancelled before connecting, which also ends this scan through
                    // onScanFinished.
                    BleManager.getInstance().cancelScan();

                    if (!isConnect()){
                        connect(context, bleDevice);
                    }else {
                        bleResultCallBack(new BleResultBean(EventCode.KEY_BLE_CONNECTED, "已连接"));
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Failure is reported only when no recognized device appeared at all; when one was
                // found, the connect callbacks report the outcome instead.
                boolean isFind = false;
                if (scanResultList != null && scanResultList.size() > 0) {
                    for (BleDevice bleDevice : scanResultList) {
                        if (getDeviceType(bleDevice ) != null){
                            isFind = true;
                            break;
                        }
                    }
                }
                if (!isFind){
                    bleResultCallBack(new BleResultBean(EventCode.KEY_BLE_CONNECT_FAILED, "未扫描到设备"));
                }
            }
        });
    }

    /**
     * A successful connection alone sends no event; success is reported only after notifications
     * are enabled, in startNotify, or for QC devices from the device's first reply.
     */
    public static void connect(Context context, BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.d(TAG, "onStartConnect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtil.d(TAG, "onConnectFail:" + exception.getDescription());
                bleResultCallBack(new BleResultBean(EventCode.KEY_BLE_CONNECT_FAILED, exception.getDescription()));
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtil.d(TAG, "onConnectSuccess,开启通知");
                // Stored before notify is enabled so onReceiveData can tell the device type of
                // incoming data.
                mBleDevice = bleDevice;
                startNotify(context, bleDevice);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                LogUtil.d(TAG, "onDisConnected");
                // A disconnect requested by the app and a lost link produce the same failure
                // event.
                bleResultCallBack(new BleResultBean(EventCode.KEY_BLE_CONNECT_FAILED, "连接断开"));
            }
        });
    }

    /**
     * Sends the command for the connected device's type; cmd matters only for QC devices and may
     * be null or empty, which selects CMD_QC.
     */
    public static void writeCMD(Context context, @Nullable String cmd) {
        if (!isConnect()){
            bleResultCallBack(new BleResultBean(EventCode.KEY_BLE_CONNECT_FAILED, "蓝牙设备未连接"));
            return;
        }
        //设置写指令
        DeviceType deviceType = getDeviceType(mBleDevice);
        if (deviceType != null) {
            switch (deviceType) {
                case TS:
                    writeCharacteristic(context, SERVICE_ID, CHARACTERISTIC_ID_WRIGHT, BleUtils.CMD_TS);
                    break;
                case QC:
                    // 未识别的参数按默认指令处理
                    String command = CMD_QC;
                    if (!TextUtils.isEmpty(cmd)) {
                        if (cmd.equals("01")) {
                            command = CMD_QC_01;
                        } else if (cmd.equals("02")) {
                            command = CMD_QC_02;
                        } else if (cmd.equals("03")) {
                            command = CMD_QC_03;
                        }
                    }
                    writeCharacteristic(context, SERVICE_ID, CHARACTERISTIC_ID_WRIGHT, command);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The hex string is turned into bytes before writing, e.g. "BB0002A1A1" becomes five bytes;
     * success and failure are only logged, so the callback gets no event for either.
     */
    public static void writeCharacteristic(Context context, String service, String characteristic, final String cmd){
        LogUtil.d(TAG, "writeCharacteristic:cmd=" + cmd);
        BleManager.getInstance().write(
                mBleDevice,
                service,
                characteristic,
                HexUtil.hexStringToBytes(cmd),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtil.d(TAG, "onWriteSuccess:" + Arrays.toString(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtil.d(TAG, "onWriteFailure:" + exception.toString());
                    }
                });
    }

    /**
     * 开启通知
     */
    public static void startNotify(Context context, final BleDevice bleDevice){
        // Enables notifications on the fff1 characteristic of the given device and hands each
        // changed value to onReceiveData.
        BleManager.getInstance().notify(
                bleDevice,
                SERVICE_ID,
                CHARACTERISTIC_ID_READ,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        LogUtil.d(TAG, "onNotifySuccess");
                        //开启通知成功
                        if (getDeviceType(bleDevice) != DeviceType.QC){
                            bleResultCallBack(new BleResultBean(EventCode.KEY_BLE_CONNECT_SUCCESS, "连接成功"));
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        // A failed notify is only logged, so the caller receives neither success
                        // nor failure for this connection.
                        LogUtil.d(TAG, "onNotifyFailure:" + exception.toString());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        onReceiveData(data);
                    }
                });
    }

    /**
     * 解析传感器上报的数据
     */
    private static void onReceiveData(byte[] data){
        // Renders the bytes as hex text separated by spaces, so splitting on " " below yields one
        // string per byte.
        String format16 = HexUtil.formatHexString(data, true);
        LogUtil.d(TAG, "onCharacteristicChanged:" + format16);
        if (format16 == null){
            bleResultCallBack(new BleResultBean(EventCode.KEY_BLE_GET_DATA_FAILED, "传感器数据获取失败"));
            return;
        }

        //解析数据
        DeviceType deviceType = getDeviceType(mBleDevice);
        // TS frames are read from the end: the last byte is skipped, and the byte pairs before it
        // hold temperature, displacement and speed as big-endian 16-bit values.
        if (deviceType == DeviceType.TS){
            String[] splits = format16.split(" ");
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // Temperature is 0.02 × raw − 273.15, shown with one decimal; e.g. raw 15003 gives
            // 300.06 − 273.15 = 26.91, shown as "26.9".
            int temperatureData = HexUtil.hex16To10(splits[splits.length - 3] + splits[splits.length - 2]);
            String temperature = decimalFormat.format(0.02 * temperatureData - 273.15);

            // Displacement is the raw value divided by 10 in integer arithmetic, so raw 125 gives
            // 12 and the remainder is dropped.
            int displacementData = HexUtil.hex16To10(splits[splits.length - 5] + splits[splits.length - 4]);
            //位移
            int displacement = displacementData / 10;

            // Speed is raw / 10 with one decimal, so raw 123 gives "12.3".
            int speedData = HexUtil.hex16To10(splits[splits.length - 7] + splits[splits.length - 6]);
            String speed = decimalFormat.format(speedData / 10.0);

            BleResultBean bleResultBean = new BleResultBean(EventCode.KEY_BLE_GET_DATA_SUCCESS, "收到传感器数据");
            bleResultBean.setTemperature(temperature);
            bleResultBean.setDisplacement(String.valueOf(displacement));
            bleResultBean.setSpeed(speed);
            bleResultCallBack(bleResultBean);
        }else if (deviceType == DeviceType.QC){
            String[] splits = format16.split(" ");
            // A "55" at index 2 or 3 marks the device's acknowledgement and is reported as
            // connection success; no measurement is read from such a frame.
            if (splits[2].equals("55") || splits[3].equals("55")){
                bleResultCallBack(new BleResultBean(EventCode.KEY_BLE_CONNECT_SUCCESS, "连接成功"));
            }else {
                BleResultBean bleResultBean = new BleResultBean(EventCode.KEY_BLE_GET_DATA_SUCCESS, "收到传感器数据");
                // Byte 2 names the mode; for any other value the bean is still sent, with no
                // measurement fields set.
                switch (splits[2]) {
                    case "21":// 流速模式
                        // The integer part comes from byte 5 and the fraction from byte 6, each
                        // printed in decimal; e.g. bytes 12 05 give "18.5".
                        bleResultBean.setSpeed(HexUtil.hex16To10(splits[5]) + "."  + HexUtil.hex16To10(splits[6]));
                        break;
                    case "31":// 位移模式
                        // Bytes 5 and 6 form one 16-bit value, e.g. 01 00 gives "256".
                        bleResultBean.setDisplacement(String.valueOf(HexUtil.hex16To10(splits[5] + splits[6])));
                        break;
                    case "61":// 温度模式
                        String signT = splits[7];//温度符号
                        // Byte 7 gives the sign ("00" is positive, anything else negative), byte 8
                        // the integer part and byte 9 the fraction; e.g. 01 14 03 gives "-20.3".
                        bleResultBean.setTemperature((signT.equals("00") ? "" : "-") + HexUtil.hex16To10(splits[8]) + "." + HexUtil.hex16To10(splits[9]));
                        break;
                    case "41":// 脉冲模式
                        DecimalFormat decimalFormat = new DecimalFormat("0.0");
                        // Pulse mode carries all three values: speed from bytes 7–8 divided by 10,
                        // displacement from bytes 9–10, and temperature from sign byte 11 and
                        // bytes 12–13 divided by 10; e.g. a raw speed of 230 gives "23.0".
                        String speed = decimalFormat.format(HexUtil.hex16To10(splits[7] + splits[8]) / 10.0);
                        String displacement = String.valueOf(HexUtil.hex16To10(splits[9] + splits[10]));
                        String temperature = (splits[11].equals("00") ? "" : "-") + decimalFormat.format(HexUtil.hex16To10(splits[12] + splits[13]) / 10.0);

                        bleResultBean.setSpeed(speed);
                        bleResultBean.setDisplacement(displacement);
                        bleResultBean.setTemperature(temperature);
                        break;
                }

                bleResultCallBack(bleResultBean);
            }
        }
    }

    /**
     * The two sensor kinds, told apart by advertised name in getDeviceType.
     */
    enum DeviceType{
        TS,//探伤
        QC//清扫
    }

    public static void stopNotify(BleDevice bleDevice) {
        BleManager.getInstance().stopNotify(
                bleDevice,
                SERVICE_ID,
                CHARACTERISTIC_ID_READ);
    }

    /**
     * Checks only the GPS provider; a missing location service counts as off.
     */
    public static boolean checkGPSIsOpen(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Destroys the manager after disconnecting, so BLE use afterwards needs the init call that
     * initBle performs.
     */
    public static void closeBle() {
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    /**
     * Asks the manager whether the last connected device is still linked.
     */
    public static boolean isConnect(){
        return BleManager.getInstance().isConnected(mBleDevice);
    }

    /**
     * Every result in this class passes through here, on whatever thread the library callback runs
     * on.
     */
    public static void bleResultCallBack(BleResultBean bleResultBean) {
        if (mCallBack != null) {
            mCallBack.callBack(bleResultBean);
        }
    }

    public interface BleResultCallBack {
        void callBack(BleResultBean result);
    }

    public static String getBleName(){
        return mBleDevice.getName();
    }

    public static String getMac(){
        return mBleDevice.getMac();
    }

    /**
     * Names longer than three characters that start with "VS" are TS and those starting with
     * "E104" are QC; e.g. "VS01" is TS, while "VS1", a null name or any other prefix gives null.
     */
    public static DeviceType getDeviceType(BleDevice bleDevice){
        if (!TextUtils.isEmpty(bleDevice.getName())){
            if(bleDevice.getName().length() > 3){
                String name = bleDevice.getName();
                String mac = bleDevice.getMac();

                if (name.startsWith("VS")){
                    return DeviceType.TS;
                }else if (name.startsWith("E104")){
                    return DeviceType.QC;
                }
            }
        }
        return null;
    }
}
