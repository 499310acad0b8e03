/*
 * Presents selectable trading-standard lists and relays the user's choice back to a view callback.
 * The constructor takes the shared TradeStanderManger singleton. showDialog maps a numeric type to
 * one of the manager's lists and passes the list and type to showSelectDialog. Once the view picks
 * an item, it calls setSelectItem, which forwards the item with the same type to changeUI so the
 * view knows which field to update.
 */
package com.dallelin.trade.presenter.impl;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.manger.TradeStanderManger;

import java.util.List;

public class JiaoyiYuedingViewImp {

    /**
     * Implemented by the view. The type passed to both methods is the same 1–6 code that
     * showDialog received, so one callback can tell the selection fields apart.
     */
    public interface JiaoyiYuedingDataImp {
        void showSelectDialog(List<? extends SelectShowEntity> tempData, int type);

        void changeUI(SelectShowEntity bean, int type);
    }

    private JiaoyiYuedingDataImp dataImp;
    private TradeStanderManger manger;
    private List<? extends SelectShowEntity> data_qitouchuli,//气头处理
            data_qitoufanwei,//气头范围
            data_yache,
            data_shengxiao;//生效时限

    /**
     * Fetched from the manager on each call, so it reflects the manager's current list;
     * getData_qitoufanwei works the same way.
     */
    public List<? extends SelectShowEntity> getData_qitouchuli() {
        return manger.getListStdGap();
    }

    public List<? extends SelectShowEntity> getData_qitoufanwei() {
        return manger.getListStdRange();
    }

    public List<? extends SelectShowEntity> getData_yache() {
        return data_yache;
    }

    public List<? extends SelectShowEntity> getData_shengxiao() {
        return data_shengxiao;
    }

    /**
     * initData only touches the manager, so running it before dataImp is stored does not affect
     * the callback.
     */
    public JiaoyiYuedingViewImp(JiaoyiYuedingDataImp dataImp) {
        initData();
        this.dataImp = dataImp;
    }

    private void initData() {
        manger = TradeStanderManger.getInstance();
    }

    // the dialog type picks which standard list is offered for selection
    public void showDialog(int i) {
        // A type outside 1 to 6 matches no case and shows nothing.
        switch (i) {
            case 1:
                dataImp.showSelectDialog(manger.getListStdGap(), i);
                break;
            case 2:
                dataImp.showSelectDialog(manger.getListStdRange(), i);
                break;
            case 3:
                dataImp.showSelectDialog(manger.getListStdOilGap(), i);
                break;
            case 4:
                dataImp.showSelectDialog(manger.getListStdOilRange(), i);
                break;
            case 5:
                dataImp.showSelectDialog(manger.getListStdDelay(), i);
                break;
            case 6:
                dataImp.showSelectDialog(manger.getListTimeMethod(), i);
                break;
        }
    }

    public void setSelectItem(SelectShowEntity selectBean, int type) {
        dataImp.changeUI(selectBean, type);
    }

}
