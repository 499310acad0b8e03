/*
 * Mutable filter item that can be built empty or from a value, a key and display text. It has a
 * checked flag that neither constructor sets.
 */
package com.dallelin.trade.entity;

import java.io.Serializable;

/**
 * 筛选项：sourceId 为取值（如 "0~20"），key 为查询字段名（如 "reqNum"），sourceName 为显示文字。
 */
public class GasPlaceEntity implements Serializable {

    private String sourceId;
    private String key;
    private String sourceName;
    /**
     * False after either constructor; selection is stored on the item itself, so one shared
     * instance shows the same state wherever it is used.
     */
    private boolean checked;

    public GasPlaceEntity() {
    }

    public GasPlaceEntity(String sourceId, String key, String sourceName) {
        this.sourceId = sourceId;
        this.key = key;
        this.sourceName = sourceName;
    }

    /**
     * Returns the same value as getSourceName.
     */
    public String getName() {
        return sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
