/*
 * Backs a gas-source picker grouped by area, fed asynchronously by GasSourceModelImp with this
 * object as its completion listener. When the model reports the area list ready, the groups are
 * redrawn and group 0's sources are requested. Each result arrives with an area code that is
 * mapped back to a group position before the children are redrawn. Sources passed in through
 * setInSelectorList are matched by source id on a group's flagged load so they show as selected.
 * On confirm, the chosen sources are read back from the model's area list and passed to the
 * OnClickOkViewListener.
 */
package com.dallelin.trade.presenter;

import android.content.Context;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.gasSource.GasSourceAddrEntity;
import com.dallelin.trade.entity.publish.GasResouceEntity;
import com.dallelin.trade.model.api.GasSourceModel;
import com.dallelin.trade.model.impl.GasSourceModelImp;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.help.SelectExpandhelp;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class GasSouceSelectExpandhelp extends SelectExpandhelp
        implements GasSourceModel.onDataCompletedListener {
    private GasSourceModel mode;
    private Context cx;
    private boolean isUnlimitedUsed = false;//是否包括不限量
    private boolean issingerchose = false;
    private List<GasResouceEntity> inSelectorList;
    private int mutexPostion = -1;

    public GasSouceSelectExpandhelp(Context cx) {
        this.cx = cx;
        mode = new GasSourceModelImp(cx, this);
    }

    /**
     * 设置不限量的参数，决定是否包含不限量
     *
     * @param isUnlimitedUsed true包含，false不包含
     * @param position        不限量在气源列表中的 位置
     */
    public void setIsUnlimitedUsed(boolean isUnlimitedUsed, int position) {
        // The flag is passed to every getAllAreaList call here, so group positions resolved before
        // and after changing it may refer to different lists.
        this.isUnlimitedUsed = isUnlimitedUsed;
        mutexPostion = position;
    }

    @Override
    public int getMutexPostion() {
        return this.mutexPostion;
    }

    public interface OnClickOkViewListener {
        void onFinish(List<GasResouceEntity> selectList);
    }

    private OnClickOkViewListener listener;

    public void setOnClickOkViewListener(OnClickOkViewListener listener) {
        this.listener = listener;
    }

    public void setInSelectorList(List<GasResouceEntity> inSelectorList) {
        this.inSelectorList = inSelectorList;
    }

    @Override
    public void onClickOkView(Hashtable<Integer, List<Integer>> select) {
        if (listener != null) {
            List<GasSourceAddrEntity> mList = mode.getAllAreaList(isUnlimitedUsed);
            List<GasResouceEntity> selectList = new ArrayList<>();
            // Each key is a group position and each value lists chosen child positions; e.g.
            // {1:[0,2]} collects children 0 and 2 of area 1's child list, so those lists must
            // already hold the loaded sources.
            for (Object onj : select.keySet()) {
                for (Integer in : select.get(onj)) {
                    selectList.add(mList.get(Integer.valueOf(onj.toString())).getChildList().get(in));
                }
            }
            listener.onFinish(selectList);
        }
    }




    @Override
    public void getChildViewList(int position) {
        // A load is only requested when the model's isGetHttp() is false; otherwise the call does
        // nothing.
        if (!((GasSourceModelImp) mode).isGetHttp())
            mode.getGasSourceEntity(position, this);
    }

    @Override
    public List<? extends SelectShowEntity> getGroupViewList() {
        return mode.getAllAreaList(isUnlimitedUsed);
    }

    @Override
    public boolean isSingleChoose() {
        return issingerchose;
    }

    public boolean issingerchose() {
        return issingerchose;
    }

    public void setIssingerchose(boolean issingerchose) {
        this.issingerchose = issingerchose;
    }

    /**
     * 任务完成的回调
     *
     * @param eventType1 所属分组的区域编码
     * @param result     该分组的气源列表
     */
    @Override
    public void onFinishSuceess(String eventType1, List<GasResouceEntity> result, boolean isLastOrFisrt) {
        int eventType = getGroupPosition(eventType1);
        if (isLastOrFisrt) {
            // Preselection is applied only when the model flags the load with isLastOrFisrt; other
            // loads just redraw the children.
            List<Integer> selectedPositions = getSeletorList(result);
            initSelectList(eventType, selectedPositions);
        }
        refushChildView(eventType, result);

    }

    /**
     * 任务失败的回调
     *
     * @param eventType1 所属分组的区域编码，为空时提示错误信息
     * @param msg        错误信息
     */
    @Override
    public void onFinishFail(String eventType1, String msg) {
        // An empty area code means the failure isn't tied to a group, so the message is shown as a
        // toast instead of clearing a child list.
        if (StringUtil.isNotEmpty(eventType1))
            refushChildView(getGroupPosition(eventType1), null);
        else
            ToastUtils.showS(cx, msg);
    }

    @Override
    public void allAreaListCallBack() {
        refushGroupView();
        getChildViewList(0);
    }

    private int getGroupPosition(String id) {
        List<GasSourceAddrEntity> mList = mode.getAllAreaList(isUnlimitedUsed);
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getAreaCode().equals(id))
                return i;
        }
        // A code that matches no area falls back to group 0.
        return 0;
    }


    private List<Integer> getSeletorList(List<GasResouceEntity> areaList) {
        if (inSelectorList == null)
            return null;
        List<Integer> selector = new ArrayList<>();
        int size1 = areaList.size();
        for (int i = 0; i < size1; i++) {
            for (GasResouceEntity entity : inSelectorList) {
                if (areaList.get(i).getSourceId().equals(entity.getSourceId())) {
                    selector.add(i);
                }
            }
        }
        return selector;
    }
}
