/*
 * Serializable wrapper around a list of StationInfoBean; getSelectList exposes the same entries
 * typed as SelectShowEntity.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.zhoushan.agree.entity.StationInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StationListBean implements Serializable {

    private List<StationInfoBean> memberStationList;

    public List<StationInfoBean> getMemberStationList() {
        return memberStationList;
    }

    public void setMemberStationList(List<StationInfoBean> memberStationList) {
        this.memberStationList = memberStationList;
    }


    /**
     * Builds a new list on each call, so the result is never null and is empty when
     * memberStationList is null or empty. The entries are the same station objects, in order.
     */
    public List<SelectShowEntity> getSelectList(){
        List<SelectShowEntity> mStationList = new ArrayList<>();
        if (memberStationList != null && memberStationList.size() > 0) {
            for (StationInfoBean item : memberStationList) {
                mStationList.add(item);
            }
        }

        return mStationList;
    }
}
