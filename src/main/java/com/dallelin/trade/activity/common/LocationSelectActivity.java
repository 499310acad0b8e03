/*
 * Lets the user pick an address in three levels: province, then city, then area, all in one
 * ListView whose adapter is refilled at each step. The presenter holds the selection state, and
 * whether its province and city beans are null decides which level a tap or a refresh is at.
 * toShowlistView is the presenter's callback to fill the list for the current level. A tap on a
 * third-level item returns the three selections to the caller. While the presenter reports it is
 * not finished, the title-bar back button and the hardware back key do not close the screen.
 */
package com.dallelin.trade.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.base.MvpBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.LocationAdapter;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.presenter.impl.LocationActivityPresnterImpl;
import com.dallelin.trade.viewapi.LocationActivityView;

import java.util.ArrayList;

/**
 * 包     名: com.dallelin.trade.activity.common
 * 文件描述: 选择地址
 */


public class LocationSelectActivity extends MvpBaseActivity<LocationActivityPresnterImpl> implements LocationActivityView {

    private TextView locationView;
    private TextView provinceView;
    private ListView cityListView;
    private LocationAdapter adapter;


    @Override
    public LocationActivityPresnterImpl getPresenterImp() {
        return new LocationActivityPresnterImpl(this);
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBarForNew = new TitleBarForNew(this);
        titleBarForNew.setTitle(getResources().getString(R.string.t_activity_location_title));
        titleBarForNew.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back button closes the screen only when there is no presenter or it
                // reports it is finished; otherwise the tap is ignored.
                if (presenterImp == null || presenterImp.isFinish()) {
                    finish();
                }
            }
        });
        return titleBarForNew;
    }

    @Override
    public void toBegin() {
        toShowLoading();
    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String msg) {

    }

    @Override
    public void toShowLocationView(String location) {
    }

    @Override
    public void torefush() {

    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_main_page_location);
    }

    @Override
    public void getDataFormBundler() {
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_location;
    }

    @Override
    public void init() {
        // The location header in the layout is hidden, so only the breadcrumb text and the list
        // are shown.
        findViewById(R.id.t_activity_location_view).setVisibility(View.GONE);
        locationView = (TextView) findViewById(R.id.t_activity_location_city_view);
        provinceView = (TextView) findViewById(R.id.t_activity_location_by_choose_city_view);
        cityListView = (ListView) findViewById(R.id.t_activity_location_city_list_view);
        adapter = new LocationAdapter(this);
        cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no province stored yet, the tapped item is treated as a province: the
                // breadcrumb shows it and the list is refilled with the cities the presenter
                // returns for it.
                if (presenterImp.getProvinceBean() == null) {
                    provinceView.setText(adapter.getItem(position).getArea_name() + " > 请选择市");
                    adapter.setData((ArrayList) presenterImp.getCityList(adapter.getItem(position), LocationSelectActivity.this));
                } else if (presenterImp.getCityBean() == null) {
                    // With a province but no city, the tapped item is treated as a city: the
                    // breadcrumb shows "province>city" and the list switches to that city's areas.
                    provinceView.setText(presenterImp.getProvinceBean().getArea_name() + ">" + adapter.getItem(position).getArea_name() + " > 请选择地区");
                    adapter.setData((ArrayList) presenterImp.getCountryList(adapter.getItem(position), LocationSelectActivity.this));
                } else {
                    // At the third level the tapped area is stored in the presenter before the
                    // result is packed, so "country" carries what getCountyCode returns after this
                    // call.
                    presenterImp.setCountyCode(adapter.getItem(position));
                    Intent reintent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("province", presenterImp.getProvinceBean());
                    bundle.putSerializable("city", presenterImp.getCityBean());
                    bundle.putSerializable("country", presenterImp.getCountyCode());
                    reintent.putExtras(bundle);
                    // The result uses a custom result code from TradeConstance rather than
                    // RESULT_OK, so the caller must match on that code.
                    setResult(TradeConstance.response_qualication_select_address_code, reintent);
                    finish();
                }

            }
        });
    }

    @Override
    public void toShowlistView() {
        // The same null checks as the click handler pick the level. At the top level getCityList
        // is called with null to load the province list, and the breadcrumb is reset to its
        // province prompt.
        if (presenterImp.getProvinceBean() == null) {
            adapter.setData((ArrayList) presenterImp.getCityList(null, this));
            provinceView.setText(getResources().getString(R.string.t_activity_location_province));
        } else if (presenterImp.getCityBean() == null) {
            adapter.setData((ArrayList) presenterImp.getCityList(presenterImp.getProvinceBean(), this));
        } else {
            adapter.setData((ArrayList) presenterImp.getCountryList(presenterImp.getCityBean(), this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed (true is returned) while a presenter exists and is not finished, so
            // the system never closes the screen mid-selection. Once it is finished, the screen is
            // closed and the key is still passed to the superclass.
            if (presenterImp == null || !presenterImp.isFinish()) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
