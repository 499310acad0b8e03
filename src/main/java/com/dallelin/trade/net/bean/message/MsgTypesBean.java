/*
 * Carries one list of PushSettingEntity items under msgTypes; the getter returns that stored list
 * itself, so callers share it.
 */
package com.dallelin.trade.net.bean.message;

import com.dallelin.trade.entity.PushSettingEntity;

import java.io.Serializable;
import java.util.List;

public class MsgTypesBean implements Serializable {

    private List<PushSettingEntity> msgTypes;

    public List<PushSettingEntity> getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(List<PushSettingEntity> msgTypes) {
        this.msgTypes = msgTypes;
    }
}
