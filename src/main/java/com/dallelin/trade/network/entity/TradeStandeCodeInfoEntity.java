/*
 * Serializable holder pairing a TradeStandardEntity, codeInfo, with an independent string, code.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.std.TradeStandardEntity;

import java.io.Serializable;

public class TradeStandeCodeInfoEntity implements Serializable {
    private TradeStandardEntity codeInfo;
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public TradeStandardEntity getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(TradeStandardEntity codeInfo) {
        this.codeInfo = codeInfo;
    }

    /**
     * code is wrapped in single quotes but codeInfo is not; a null code prints as code='null', and
     * codeInfo uses its own toString.
     */
    @Override
    public String toString() {
        return "TradeStandeCodeInfoEntity{" +
                "codeInfo=" + codeInfo +
                ", code='" + code + '\'' +
                '}';
    }
}
