/*
 * Two-step area picker: a province list, then the cities of the chosen province, with the located
 * current city shown above the list. The presenter supplies lists through getCityList and updates
 * the screen via toShowLocationView and toShowlistView. The field bean holds the chosen province,
 * and whether it is null shows which level is on screen. Picking a city hands its name and code to
 * toChooseCity and closes the screen. Back and the title's left button clear bean and close the
 * screen only once the presenter reports isFinish.
 */
package com.dallelin.trade.activity;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.base.MvpBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.LocationAdapter;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.presenter.impl.LocationActivityPresnterImpl;
import com.dallelin.trade.viewapi.LocationActivityView;

import java.util.ArrayList;

public class LocationActivity extends MvpBaseActivity<LocationActivityPresnterImpl> implements LocationActivityView {

    private LinearLayout currentView;
    private TextView locationView;
    private TextView provinceView;
    private ListView cityListView;
    private LocationAdapter adapter;
    private LinearLayout indexLayout;
    private TextView provinceIndexView;
    private TextView cityIndexView;
    private TextView countryIndexView;
    /**
     * Null while provinces are listed; holds the tapped province while its cities are listed.
     */
    private AreaBean bean;

    @Override
    public void getDataFormBundler() {
    }


    @Override
    public int setContentLayout() {
        return R.layout.t_activity_location;
    }

    @Override
    public void init() {
        currentView = (LinearLayout) findViewById(R.id.t_activity_location_view);
        locationView = (TextView) findViewById(R.id.t_activity_location_city_view);
        provinceView = (TextView) findViewById(R.id.t_activity_location_by_choose_city_view);
        cityListView = (ListView) findViewById(R.id.t_activity_location_city_list_view);
        indexLayout = (LinearLayout) findViewById(R.id.t_activity_location_index_view);
        provinceIndexView = getIndexView();// 展示导航view  暂时不要
        cityIndexView = getIndexView();
        countryIndexView = getIndexView();

        adapter = new LocationAdapter(this);
        cityListView.setAdapter(adapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first tap, at province level, keeps the province, hides the current-location
                // row, sets the header to "<province> > 请选择市" and loads that province's cities
                // into the adapter. A second tap means the item is a city.
                if (bean == null) {
                    //修改头
                    bean = adapter.getItem(position);
                    currentView.setVisibility(View.GONE);
                    provinceView.setText(bean.getArea_name() + " > 请选择市");
                    adapter.setData((ArrayList<AreaBean>) presenterImp.getCityList(bean, LocationActivity.this));
                } else {
                        // The city's name and code, both read from the same adapter item, go to
                        // the presenter, and then the picker closes.
                        presenterImp.toChooseCity(adapter.getItem(position).getArea_name(), adapter.getItem(position).getArea_code());
                        finish();
                }
            }
        });
    }

    @Override
    public void torefush() {

    }

    @Override
    public void toBegin() {
        toShowLoading();
    }

    @Override
    public void toDone(String modeId) {

    }

    @Override
    public void toDoFail(String modeId) {

    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_main_page_location);
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle(getResources().getString(R.string.t_activity_location_title));
        tbfn.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing bean first means that if the screen stays open, the next list shown is
                // treated as the province level.
                bean = null;
                // With no presenter, or one that reports it is finished, the screen closes;
                // otherwise the tap only resets the level.
                if (presenterImp == null || presenterImp.isFinish()) {
                    finish();
                }
            }
        });
        return tbfn;
    }

    @Override
    public LocationActivityPresnterImpl getPresenterImp() {
        return new LocationActivityPresnterImpl(this);
    }

    @Override
    public void toShowLocationView(String cityName) {
        currentView.setVisibility(View.VISIBLE);
        locationView.setText(cityName);
    }

    @Override
    public void toShowlistView() {
        // At province level getCityList receives null and the header shows the province prompt.
        // Otherwise it receives the chosen province, and the header keeps the text set in the
        // click handler.
        if (bean == null) {
            adapter.setData((ArrayList<AreaBean>) presenterImp.getCityList(null, this));
            provinceView.setText(getResources().getString(R.string.t_activity_location_province));
        } else {
            adapter.setData((ArrayList<AreaBean>) presenterImp.getCityList(bean, this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title-bar back button: returning true consumes Back and keeps the screen
        // open until the presenter reports isFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            bean = null;
            if (!presenterImp.isFinish()) {
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private TextView getIndexView() {
        TextView indexView = new TextView(this);
        indexView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
        indexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return indexView;
    }


}
