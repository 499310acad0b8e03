package com.dallelin.trade.net.bean.select;

import com.dallelin.trade.entity.SelectShowEntity;
import java.io.Serializable;

public class GasResourceSelectBean extends SelectShowEntity implements Serializable {

    private String areaCode;
    private String provinceCode;
    private String sourceId;
    private String sourceName;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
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

    @Override
    public String getName() {
        return sourceName;
    }

    @Override
    public String getValue() {
        return sourceId;
    }
}
