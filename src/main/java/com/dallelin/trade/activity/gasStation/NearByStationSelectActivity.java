/*
 * Given the user's own station in the "gasStationBean" extra, fetches stations near its name and
 * coordinates and lets the user pick one. Picking a row returns it under "selectGasStation" with
 * response_select_stand_station, while the button returns response_select_self_station with no
 * data. startActivty packs the extra and starts the screen for a result. Login events received
 * through EventBus reload the list or close the screen.
 */
package com.dallelin.trade.activity.gasStation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.NearbyStationSelectAdapter;
import com.dallelin.trade.entity.station.GasStationEntity;
import com.dallelin.trade.entity.station.GasStationList;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择附近站点
 *
 */
public class NearByStationSelectActivity extends MyAbsBaseActivity {

    private NearbyStationSelectAdapter adapter;
    //自身的站点
    private GasStationEntity selfGasStationBean;
    private RecyclerView listView;

    private TextView warnView;
    private Button selectSelfBtn;

    private View loadingView;

    /**
     * Callers receive the chosen station or the keep-own choice in onActivityResult under the
     * given requestCode.
     */
    public static void startActivty(Activity activity, GasStationEntity entity, int requestCode) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("gasStationBean", entity);
        Intent intent = new Intent(activity, NearByStationSelectActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_nearby_stations_layout;
    }

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selfGasStationBean = (GasStationEntity) bundle.getSerializable("gasStationBean");
        }
        // A missing bundle or a missing extra shows a toast and closes, since every request and
        // label below needs this station.
        if (selfGasStationBean == null) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    @Override
    public void init() {

        warnView = (TextView) findViewById(R.id.activity_nearby_station_warn_text_view);
        listView = (RecyclerView) findViewById(R.id.activity_neatby_station_list_view);
        loadingView = findViewById(R.id.activity_neatby_station_list_loadView);
        selectSelfBtn = (Button) findViewById(R.id.activity_add_station_by_self_info_btn);

        // The loading view stays up until the request either succeeds or fails.
        loadingView.setVisibility(View.VISIBLE);

        getNearbyStations();


        // The warning text is formatted with the own station's name.
        warnView.setText(getResources().getString(R.string.add_station_nearby_station,
                selfGasStationBean.getStationName()));

        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NearbyStationSelectAdapter();
        adapter.setContext(this);
        listView.setAdapter(adapter);

        adapter.setSelectStationListener(new NearbyStationSelectAdapter.selectStationListener() {
            @Override
            public void select(GasStationEntity entity) {
                // A null selection is ignored and the screen stays open.
                if (entity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectGasStation", entity);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(TradeConstance.response_select_stand_station, intent);
                    finish();
                }
            }
        });


        selectSelfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the result code is set, telling the caller to keep its own station.
                setResult(TradeConstance.response_select_self_station);
                finish();

            }
        });

    }

    private void getNearbyStations() {

        // The server is queried with the own station's name, longitude and latitude.
        MyRequestDispatch.excute(new CommonServerApi().getNearByStation(selfGasStationBean.getStationName(), selfGasStationBean.getStationLongitude(), selfGasStationBean.getStationLatitude()),
                new TradeSubscriber<GasStationList>() {
                    @Override
                    public void call(GasStationList gasStationList) {

                        // On success the loading view is swapped for the list, and the adapter is
                        // filled with the returned stations.
                        loadingView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);

                        adapter.setData(gasStationList.getList());
                    }

                    @Override
                    public void fail(FailResponse response) {
                        // On failure only the loading view is hidden; the list keeps whatever it
                        // showed before.
                        loadingView.setVisibility(View.GONE);
                    }
                });

    }

    @Override
    public void torefush() {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew bar = new TitleBarForNew(this);
        bar.setTitle("近似场站提示");
        return bar;
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接收事件
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {

        if (event.getTYPE().equals("login_out")) {//收到登出消息，关闭自身
            finish();
        }

        if (event.getTYPE().equals("login_in")) {
            // On login the nearby stations are fetched again if the account is unchanged and still
            // a buyer; otherwise the screen closes.
            if (!MutiAccountManger.getInstance().isAccountChange() && UserManger.getInstance().isBuyer()) {
                getNearbyStations();
            } else {
                finish();
            }
        }
    }
}
