/*
 * Selectable item for code that works with SelectShowEntity: it shows sourceName, hands back
 * itself as its value, and carries a checked flag for selection state.
 */
package com.dallelin.trade.entity.gasSource;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;

/**
 * 可选择的地区/气源项：sourceId 为编码，sourceName 为名称。
 */
public class GasPlaceEntity extends SelectShowEntity implements Serializable {

    private String sourceId;
    private String sourceName;
    private boolean checked;

    @Override
    public String getName() {
        return sourceName;
    }

    @Override
    public Object getValue() {
        // Returns the whole entity rather than sourceId, so a caller gets the code, the name and
        // the checked flag together.
        return this;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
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
