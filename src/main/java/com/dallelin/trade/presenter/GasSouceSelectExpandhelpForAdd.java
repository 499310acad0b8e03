/*
 * Backs the gas-source picker used when adding, grouped by area and fed by GasSourceModelImpForAdd
 * with this object as its listener. getChildViewList draws whatever list the model returns right
 * away. The success and failure callbacks redraw the group again when the model reports back by
 * area code. Prior GasResouceEntity choices are matched to the GasResouceEntityFadd children by
 * source id on a flagged load, and confirmed choices are delivered as GasResouceEntityFadd
 * objects.
 */
package com.dallelin.trade.presenter;

import android.content.Context;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.gasSource.GasResouceEntityFadd;
import com.dallelin.trade.entity.gasSource.GasSourceAddrEntityFadd;
import com.dallelin.trade.entity.publish.GasResouceEntity;
import com.dallelin.trade.model.api.GasSourceModelFadd;
import com.dallelin.trade.model.impl.GasSourceModelImpForAdd;
import com.dallelin.trade.view.help.SelectExpandhelp;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 新增专用气源选择module
 */
public class GasSouceSelectExpandhelpForAdd extends SelectExpandhelp
        implements GasSourceModelFadd.onDataCompletedListener {
    private GasSourceModelFadd mode;
    private Context cx;
    private boolean isUnlimitedUsed = false;//是否包括不限量
    private boolean issingerchose = false;
    private List<GasResouceEntity> inSelectorList;
    private int mutexPostion = -1;

    public GasSouceSelectExpandhelpForAdd(Context cx) {
        this.cx = cx;
        mode = new GasSourceModelImpForAdd(cx, this, false);
    }

    /**
     * 设置不限量的参数，决定是否包含不限量
     *
     * @param isUnlimitedUsed true包含，false不包含
     * @param position        不限量在气源列表中的 位置
     */
    public void setIsUnlimitedUsed(boolean isUnlimitedUsed, int position) {
        this.isUnlimitedUsed = isUnlimitedUsed;
        mutexPostion = position;
    }

    @Override
    public int getMutexPostion() {
        // Stays -1 until setIsUnlimitedUsed supplies a position.
        return this.mutexPostion;
    }

    public interface OnClickOkViewListener {
        void onFinish(List<GasResouceEntityFadd> selectList);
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
            List<GasSourceAddrEntityFadd> mList = mode.getAllAreaList();
            List<GasResouceEntityFadd> selectList = new ArrayList<>();
            for (Object onj : select.keySet()) {
                for (Integer in : select.get(onj)) {
                    // Keys are group positions and values the chosen child positions; e.g. {0:[1]}
                    // takes child 1 of the first area's child list, read from the model rather
                    // than from the drawn list.
                    selectList.add(mList.get(Integer.valueOf(onj.toString())).getChildList().get(in));
                }
            }
            listener.onFinish(selectList);
        }
    }

    @Override
    public void getChildViewList(int groupPosition) {
        // The group's area code is both the lookup key for the model and the code it reports back
        // with, which getGroupPosition maps to the same position.
        String areaCode = mode.getAllAreaList().get(groupPosition).getAreaCode();
        List<GasResouceEntityFadd> resList = mode.getGasSourceEntity(areaCode, this);
        refushChildView(groupPosition, resList);
    }

    @Override
    public List<? extends SelectShowEntity> getGroupViewList() {
        return mode.getAllAreaList();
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
     * @param areaCode 所属分组的区域编码
     * @param result   该分组的气源列表
     */
    @Override
    public void onFinishSuceess(String areaCode, List<GasResouceEntityFadd> result, boolean isLastOrFisrt) {
        int groupPosition = getGroupPosition(areaCode);
        if (isLastOrFisrt) {
            List<Integer> selectedPositions = getSeletorList(result);
            initSelectList(groupPosition, selectedPositions);
        }
        refushChildView(groupPosition, result);
    }

    /**
     * 任务失败的回调
     *
     * @param areaCode 所属分组的区域编码
     * @param msg      错误信息
     */
    @Override
    public void onFinishFail(String areaCode, String msg) {
        // Every failure clears the group's children with null; no message is shown to the user.
        refushChildView(getGroupPosition(areaCode), null);
    }

    private int getGroupPosition(String areaCode) {
        List<GasSourceAddrEntityFadd> mList = mode.getAllAreaList();
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).getAreaCode().equals(areaCode)) {
                return i;
            }
        }
        // Unmatched codes fall back to group 0.
        return 0;
    }
    /*******历史记录选择初始化相关开始*************/

    private List<Integer> getSeletorList(List<GasResouceEntityFadd> areaList) {
        // Returns null when no prior selection was given, and initSelectList then receives null.
        if (inSelectorList == null)
            return null;
        List<Integer> selector = new ArrayList<>();
        int size1 = areaList.size();
        for (int i = 0; i < size1; i++) {
            for (GasResouceEntity entity : inSelectorList) {
                // Collects indexes of children whose source id equals one in the prior selection;
                // e.g. children [a,b,c] with prior [c,a] give [0,2], and a repeated prior id adds
                // its index twice. Each prior entry's id must be non-null.
                if (entity.getSourceId().equals(areaList.get(i).getSourceId())) {
                    selector.add(i);
                }
            }
        }
        return selector;
    }
    /*****************历史记录选择初始化相关结束********************/
}
