// Stand-in for FastBle (com.clj.fastble), which no registry serves. There is no Bluetooth radio behind it: the one
// sensor in reach is given by settings. ble.sensor=<name> names it (a scan finds it at MAC 00:00:00:00:00:01; unset, a
// scan finds nothing); ble.answers=<file> holds what it sends, lines `<command hex> <notification hex>` (# starts a
// comment): each command written brings the notifications of its lines, in file order, to the notify callback.
// connect/notify/write to another device answer their callbacks with a BleException.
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
import com.clj.fastble.utils.HexUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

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
    private BleDevice connected;
    private BleNotifyCallback notifyCallback;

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
        final String name = System.getProperty("ble.sensor");
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<BleDevice> found = new ArrayList<>();
                if (name != null && scanCallback == callback) {
                    found.add(new BleDevice(name, "00:00:00:00:00:01"));
                    callback.onLeScan(found.get(0));
                    callback.onScanning(found.get(0));
                }
                if (scanCallback == callback) {
                    scanCallback = null;
                    callback.onScanFinished(found);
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
                if (device.getName().equals(System.getProperty("ble.sensor"))) {
                    connected = device;
                    callback.onConnectSuccess(device, null, 0);
                } else {
                    callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "device not found"));
                }
            }
        });
    }

    public void write(final BleDevice device, String uuidService, String uuidWrite, final byte[] data, final BleWriteCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isConnected(device)) {
                    callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
                    return;
                }
                callback.onWriteSuccess(1, 1, data);
                String answers = System.getProperty("ble.answers");
                try {
                    for (String line : answers == null ? new ArrayList<String>() : Files.readAllLines(Paths.get(answers))) {
                        String[] pair = line.replaceAll("#.*", "").strip().split("\\s+");
                        if (pair.length > 1 && pair[0].equalsIgnoreCase(HexUtil.formatHexString(data, false)) && notifyCallback != null) {
                            notifyCallback.onCharacteristicChanged(HexUtil.hexStringToBytes(pair[1]));
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
    }

    public void notify(final BleDevice device, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isConnected(device)) {
                    notifyCallback = callback;
                    callback.onNotifySuccess();
                } else {
                    callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
                }
            }
        });
    }

    public boolean stopNotify(BleDevice device, String uuidService, String uuidNotify) {
        if (!isConnected(device) || notifyCallback == null) {
            return false;
        }
        notifyCallback = null;
        return true;
    }

    public boolean isConnected(BleDevice device) {
        return device != null && device == connected;
    }

    public void disconnectAllDevice() {
        connected = null;
        notifyCallback = null;
    }

    public void destroy() {
        scanCallback = null;
    }
}
