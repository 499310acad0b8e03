/*
 * Turns the quote-list response into view calls. State "1000" with results shows the first
 * result's entries. Any other outcome shows the no-data state, plus a toast of the state
 * description when the state is not "1000". Every path through success and fail closes the dialog.
 */
package com.dallelin.trade.presenter.impl;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.dallelin.trade.entity.baojia.BaojiaEntity;
import com.dallelin.trade.network.response.MyqiugoubaojiaReponse;
import com.dallelin.trade.presenter.api.MyBaojiaOfQiugouPersenter;

import java.util.List;

public class MyBaojiaOfQiugouPersenterImpl extends MyBaojiaOfQiugouPersenter implements ICallback {
    private MyBaojiaOfQiugouView view;

    public MyBaojiaOfQiugouPersenterImpl(MyBaojiaOfQiugouView v){
        this.view=v;
    }
    @Override
    public void getData(String customerkey) {

    }

    @Override
    public void success(BaseRes res) {
        // The cast assumes every successful callback carries a MyqiugoubaojiaReponse; any other
        // response type throws ClassCastException.
        MyqiugoubaojiaReponse reponse= (MyqiugoubaojiaReponse) res;
        if(reponse.getState().equals("1000")){
            if(reponse.getResults()!=null && reponse.getResults().size()>0){
                // Only the first result's entries reach the view.
                view.setData(reponse.getResults().get(0).getRes());
            }else{
                view.showNOdata();
            }
        }else{
            view.showToast(reponse.getStateDescribe());
            view.showNOdata();
        }
        view.closeDialog();
    }

    @Override
    public void fail(FailMessageRes res) {
        view.showToast(res.getMessage());
        view.closeDialog();
    }


    public interface MyBaojiaOfQiugouView{
        void setData(List<BaojiaEntity> data);
        void showToast(String msg);
        void showNOdata();
        void closeDialog();
    }
}
