/*
 * Groups GasResouceEntityFadd entries under one area code and name for ExpandSelectShowEntity,
 * with entityList as the child list and name as the shown text.
 */
package com.dallelin.trade.entity.gasSource;

import com.dallelin.trade.entity.ExpandSelectShowEntity;

import java.util.List;

public class GasSourceAddrEntityFadd extends ExpandSelectShowEntity<GasResouceEntityFadd> {
    private String code;    //地区编码
    private String name;    //地区名称
    private List<GasResouceEntityFadd> entityList;

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * getAreaName and getName both return name, and getAreaCode matches getCode, so one setter
     * call feeds two getters; there is no separate area field.
     */
    public String getAreaName() {
        return this.name;
    }

    public String getAreaCode() {
        return this.code;
    }

    public List<GasResouceEntityFadd> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<GasResouceEntityFadd> entityList) {
        this.entityList = entityList;
    }

    @Override
    public List<GasResouceEntityFadd> getChildList() {
        return this.entityList;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public GasSourceAddrEntityFadd getValue() {
        return this;
    }

}
