/*
 * Serializable record of one configuration entry: a key, its string value, an explanatory text and
 * the module the entry belongs to. All four are plain strings with a getter and setter each, and
 * nothing here checks them.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

/**
 * 配置实体
 */
public class ConfigItemBean implements Serializable {
    /**
     * 内容值
     */
    private String confValue;
    /**
     * 说明
     */
    private String confExplain;
    /**
     * 键
     */
    private String confKey;
    /**
     * 模块 ：用于区分所属模块
     */
    private String confModule;


    public String getConfExplain() {
        return confExplain;
    }

    public void setConfExplain(String confExplain) {
        this.confExplain = confExplain;
    }

    public String getConfKey() {
        return confKey;
    }

    public void setConfKey(String confKey) {
        this.confKey = confKey;
    }

    public String getConfModule() {
        return confModule;
    }

    public void setConfModule(String confModule) {
        this.confModule = confModule;
    }

    public String getConfValue() {
        return confValue;
    }

    public void setConfValue(String confValue) {
        this.confValue = confValue;
    }

    /**
     * Wraps each string field in single quotes. String concatenation turns a null field into the
     * text null, so an unset value prints as confValue='null' rather than failing.
     */
    @Override
    public String toString() {
        return "ConfigItemBean{" +
                "confValue='" + confValue + '\'' +
                ", confExplain='" + confExplain + '\'' +
                ", confKey='" + confKey + '\'' +
                ", confModule='" + confModule + '\'' +
                '}';
    }
}
