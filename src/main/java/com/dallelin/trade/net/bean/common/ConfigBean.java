/*
 * Wraps a single ConfigItemBean in a serializable holder; the item is null until setConfig is
 * called.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

/**
 * 配置信息
 */
public class ConfigBean implements Serializable {

    private ConfigItemBean config;

    public ConfigItemBean getConfig() {
        return config;
    }

    public void setConfig(ConfigItemBean config) {
        this.config = config;
    }

    /**
     * Prints the nested item through its own toString, so the key, value, explanation and module
     * all appear; a null item prints as the word null.
     */
    @Override
    public String toString() {
        return "ConfigBean{" +
                "config=" + config +
                '}';
    }
}
