/*
 * Abstract base; subclasses supply a display name and a value.
 */
package com.dallelin.trade.entity;

/**
 * @Description : 下拉框中显示的类
 */
public abstract class SelectShowEntity {
    public abstract String getName();
    public abstract Object getValue();
}
