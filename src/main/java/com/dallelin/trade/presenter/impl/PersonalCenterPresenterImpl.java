/*
 * Presenter for the personal center screen, holding the Context it uses to read resources and
 * construct views. getBuyerOrderAndProtocol builds three InfoView rows in a fixed order, each
 * initialised with a label from string resources, an empty second text and a drawable icon. The
 * lifecycle hooks onCreate and onSaveInstanceState do nothing.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dallelin.mvp.BasePresenter;
import com.dallelin.trade.R;
import com.dallelin.trade.presenter.api.PersonalCenterPresnter;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.trade.viewapi.PersonalView;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterPresenterImpl extends BasePresenter<PersonalView> implements PersonalCenterPresnter {

    /**
     * Used both to construct each InfoView and to look up label strings, so it must stay valid
     * while rows are built.
     */
    private Context cx;

    public PersonalCenterPresenterImpl(Context cx){
        this.cx = cx;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Returns a new list on each call, holding the order, agreement and purchase-order rows in
     * that sequence, each a freshly created InfoView.
     */
    private List<View> getBuyerOrderAndProtocol() {
        List<View> list = new ArrayList<>();
        InfoView buyerOrder = new InfoView(cx);
        buyerOrder.init(cx.getResources().getString(R.string.t_fragment_personal_center_buyer_my_order),"", R.drawable.t_p_my_purchase);

        InfoView buyerAgpreement = new InfoView(cx);
        buyerAgpreement.init(cx.getResources().getString(R.string.t_fragment_personal_center_buyer_purchase_agreement),"", R.drawable.t_pc_agreement);

        InfoView buyerPropuchaseOrder = new InfoView(cx);
        buyerPropuchaseOrder.init(cx.getResources().getString(R.string.t_fragment_personal_center_buyer_purchase_order),"",R.drawable.t_pc_purchase_order);

        list.add(buyerOrder);
        list.add(buyerAgpreement);
        list.add(buyerPropuchaseOrder);

        return list;
    }

    @Override
    public Object getPersonalInfo() {
        return null;
    }

    @Override
    public List<View> getOrderAndProtocolList() {
        return null;
    }

    @Override
    public List<View> getNormalViewList() {
        return null;
    }

    @Override
    public List<View> getMyList(){
        return null;
    }
}
