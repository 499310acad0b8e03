/*
 * Feeds an expandable, multi-choice filter where each group is an area and each child is a gas
 * source in that area. A group's children are found by looking up the area's code in
 * goodsGasSourceHashMap, so both setters must be called before setNotify or before any group is
 * opened. Confirming turns the chosen group and child positions back into source beans for the
 * listener; resetting reports null.
 */
package com.dallelin.trade.presenter.impl;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.net.bean.select.GasResourceSelectBean;
import com.dallelin.trade.net.bean.select.HashMapBean;
import com.dallelin.trade.view.help.SelectExpandhelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class MallGasResourceParamsSelectHelp extends SelectExpandhelp {

    private OnSelectParamsListener listener;
    private List<HashMapBean> areaMapList;
    private HashMap<String, List<GasResourceSelectBean>> goodsGasSourceHashMap;

    public void setAreaMapList(List<HashMapBean> areaMapList) {
        this.areaMapList = areaMapList;
    }

    public void setGoodsGasSourceHashMap(HashMap<String, List<GasResourceSelectBean>> goodsGasSourceHashMap) {
        this.goodsGasSourceHashMap = goodsGasSourceHashMap;
    }


    /**
     * Redraws the groups and preloads the children of the first area; areaMapList must be
     * non-empty.
     */
    public void setNotify() {
        refushGroupView();
        refushChildView(0, goodsGasSourceHashMap.get(areaMapList.get(0).getCode()));
    }

    @Override
    public boolean isSingleChoose() {
        return false;
    }

    public void setListener(OnSelectParamsListener l) {
        listener = l;
    }

    @Override
    public void getChildViewList(int position) {
        // A position past the end of the area list is ignored instead of throwing.
        if (areaMapList != null && areaMapList.size() > position) {
            refushChildView(position, goodsGasSourceHashMap.get(areaMapList.get(position).getCode()));
        }
    }

    @Override
    public List<? extends SelectShowEntity> getGroupViewList() {
        return areaMapList;
    }

    @Override
    public int getMutexPostion() {
        return 0;
    }


    @Override
    public void onClickResetView() {
        super.onClickResetView();
        if (listener != null) {
            // null tells the listener that all selections were cleared.
            listener.onSelect(null);
        }
    }

    @Override
    public void onClickOkView(Hashtable<Integer, List<Integer>> mChildViewPositionList) {


        if (listener != null) {

            List<GasResourceSelectBean> gasSelects = new ArrayList<>();

            // Keys are group positions and values are the child positions picked in that group.
            // For example, {1: [0, 2]} adds items 0 and 2 of the list stored under area 1's code.
            // Output order follows the Hashtable's key iteration.
            for (Integer p : mChildViewPositionList.keySet()) {

                for (Integer c : mChildViewPositionList.get(p)) {

                    gasSelects.add(goodsGasSourceHashMap.get(areaMapList.get(p).getCode()).get(c));

                }

            }

            listener.onSelect(gasSelects);
        }

    }


    public interface OnSelectParamsListener {
        void onSelect(List<? extends SelectShowEntity> list);
    }


}
