/*
 * Serializable result of a Bluetooth sensor event. The constructor sets only the status key and
 * the message; speed, temperature and displacement stay null until their setters are called.
 * Readings are kept as strings, so no unit or number format is enforced here.
 */
package com.torlalia.jsbridge.bean;

import java.io.Serializable;

/**
 * 蓝牙传感器结果：key 为状态码（0失败 1连接成功 2已连接 3收到数据 4数据获取失败），message 为描述
 */
public class BleResultBean implements Serializable {
    private int key;
    private String message;
    private String speed;
    private String temperature;
    private String displacement;

    public BleResultBean(int key, String message) {
        this.key = key;
        this.message = message;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }
}
