/*
 * Hosts a TradeMapListFragement that is filled with the "isArrivalTime" flag and the serialized
 * "listData" item list from the intent extras. No title view is supplied. Without extras the flag
 * stays false and the list stays null when passed to the fragment.
 */
package com.dallelin.trade.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.map.MapItemEntity;
import com.dallelin.trade.fragment.TradeMapListFragement;

import java.util.ArrayList;
import java.util.List;

public class TradeMapListAcitivty extends MyAbsBaseActivity {
    private boolean isArrivalTime;
    private List<MapItemEntity> listData;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_trade_app_list;
    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    /**
     * The cast assumes the "listData" extra was put as a serialized ArrayList of MapItemEntity.
     */
    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isArrivalTime = bundle.getBoolean("isArrivalTime");
            listData = (ArrayList<MapItemEntity>) bundle.getSerializable("listData");
        }
    }

    /**
     * The fragment gets its arguments before it is added, and it is placed in the content
     * container of the layout.
     */
    @Override
    public void init() {
        TradeMapListFragement listFragement = new TradeMapListFragement();
        listFragement.setArgment(isArrivalTime, listData);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.t_activity_trade_app_list_content_layout, listFragement);
        transaction.commit();
    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String toastStr) {

    }

    @Override
    public void toDoFail(String failMsg) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_map_price_list);
    }

}
