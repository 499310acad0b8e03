// Stand-in for FastBle (com.clj.fastble), which no registry serves. There is no Bluetooth radio behind it:
// a scan finds no device, and connect/write/notify answer their callbacks with a BleException.
package com.clj.fastble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application context;
    private BleScanRuleConfig scanRule;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    private BleScanCallback scanCallback;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        this.context = app;
    }

    public BleManager enableLog(boolean enable) {
        this.log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        this.reConnectCount = count;
        this.reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        this.connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        this.operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRule = config;
    }

    public void scan(final BleScanCallback callback) {
        scanCallback = callback;
        callback.onScanStarted(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scanCallback == callback) {
                    scanCallback = null;
                    callback.onScanFinished(new ArrayList<BleDevice>());
                }
            }
        });
    }

    public void cancelScan() {
        scanCallback = null;
    }

    public void connect(final BleDevice device, final BleGattCallback callback) {
        callback.onStartConnect();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "device not found"));
            }
        });
    }

    public void write(BleDevice device, String uuidService, String uuidWrite, byte[] data, final BleWriteCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            }
        });
    }

    public void notify(BleDevice device, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            }
        });
    }

    public boolean stopNotify(BleDevice device, String uuidService, String uuidNotify) {
        return false;
    }

    public boolean isConnected(BleDevice device) {
        return false;
    }

    public void disconnectAllDevice() {
    }

    public void destroy() {
        scanCallback = null;
    }
}
