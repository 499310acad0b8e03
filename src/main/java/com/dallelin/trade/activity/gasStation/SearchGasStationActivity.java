/*
 * Lets the user pick a gas station location, either by searching place names or by dragging a map
 * marker, and hands the choice back to the calling screen. Each edit of the search box passes a
 * showSearchListCode message to MapModel.searchByName, and myHandler then fills the result list.
 * Picking a list entry, or finishing a marker drag, drops a point and asks MapModel to
 * reverse-geocode it; the showLocationCode reply refreshes the chosen-place panel. The province,
 * city, country, name, address and latLng fields are shared state that the last callback
 * overwrites, and the confirm button packs them into the result intent.
 */
package com.dallelin.trade.activity.gasStation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.map.MyMapGroupView;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.SearhLocalAdapter;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.model.impl.MapModel;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;

public class SearchGasStationActivity extends MyAbsBaseActivity {

    private ImageButton button;
    private EditText searchEditText;
    private MyMapGroupView mapView;
    private RecyclerView recyclerView;
    private LinearLayout choseLayoutView;
    private TextView choseLocalNameView, choseLocalAddressView, chooseLocalOkView;

    private MapModel mapModel;
    /**
     * The `what` values myHandler switches on: 1 carries a RegeocodeAddress in obj, and 2 carries
     * an ArrayList of PoiItem.
     */
    private final int showLocationCode = 1, showSearchListCode = 2;
    private SearhLocalAdapter adapter;
    /**
     * Name supplied by the caller. It prefills the search box, and when non-empty it replaces the
     * search-derived name in the returned result.
     */
    private String gasStationName;
    /**
     * Fallback name for the result, built from a list pick or a reverse-geocode AOI. It starts
     * empty, so a drag without any AOI returns "".
     */
    private String searchGasName = "";
    private String gasStationAddress;
    private String province, city, country;
    /**
     * Last chosen point, set by a list pick or a marker drag end. It is null until one of those
     * happens.
     */
    private LatLng latLng;


    @Override
    public void getDataFormBundler() {
        // Extras are absent when the screen is started without them, and gasStationName then stays
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            gasStationName = bundle.getString("gas_station_name");

    }

    @Override
    public int setContentLayout() {
        return R.layout.t_search_gas_staion_layout;
    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void init() {
        initView();
    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDoFail(String info) {

    }

    @Override
    public void toDone(String info) {

    }

    private void initView() {
        // Marks the AMap privacy notice as shown and agreed before MapModel is built, because AMap
        // search services refuse to run without that consent.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        mapModel = new MapModel(this);
        button = findViewById(R.id.t_search_gas_station_title_btn_back);
        searchEditText = findViewById(R.id.t_search_gas_station_title_search_view);
        mapView = findViewById(R.id.t_search_gas_station_mapview);
        recyclerView = findViewById(R.id.t_search_gas_station_list_view);
        choseLayoutView = findViewById(R.id.t_search_gas_station_chose_layout);
        choseLocalNameView = findViewById(R.id.t_search_gas_station_chose_name_view);
        choseLocalAddressView = findViewById(R.id.t_search_gas_station_chose_address_view);
        chooseLocalOkView = findViewById(R.id.t_search_gas_station_chose_ok_view);

        adapter = new SearhLocalAdapter(this, new SearhLocalAdapter.OnSearchItemListener() {
            @Override
            public void onSearchItemClick(PoiItem poiItem) {
                // Shows the chosen-place panel and hides the result list.
                showView(true);
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                ShowChooseLocation(poiItem.getTitle(), poiItem.getSnippet());
                ArrayList<MarkerOptions> list = new ArrayList<>();
                list.add(getMarkerView(poiItem.getLatLonPoint()));
                mapView.setPoint(list);

                province = poiItem.getProvinceName();
                city = poiItem.getCityName();
                country = poiItem.getAdName();
                // The parts are concatenated without separators: province "A", city "B", district
                // "C" and title "D" give "ABCD". The reverse-geocode reply replaces this with the
                // formatted address.
                gasStationAddress = province + city + country + poiItem.getTitle();

                // May be replaced in myHandler by province+city+district+AOI name when the geocode
                // result carries an AOI.
                searchGasName = city + poiItem.getTitle();

                // The reverse-geocode reply arrives at myHandler as showLocationCode and
                // overwrites the panel text, province, city, country and address set just above.
                Message message = myHandler.obtainMessage(showLocationCode);
                mapModel.getLocalNameByLatlng(latLng, message);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the one that clears the box, so each keystroke
                // starts a new name search.
                Message message = myHandler.obtainMessage(showSearchListCode);
                mapModel.searchByName(s.toString(), message);
            }
        });

        chooseLocalOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("Latlng", latLng);
                // A non-empty caller-given name wins over the name derived from the search or the
                // map.
                bundle.putString("gas_station_name", StringUtil.isEmpty(gasStationName) ? searchGasName : gasStationName);
                bundle.putString("gas_station_address", gasStationAddress);
                bundle.putString("gas_station_province", province);
                bundle.putString("gas_station_city", city);
                bundle.putString("gas_station_country", country);
                intent.putExtras(bundle);
                // The caller tells this result apart by
                // TradeConstance.response_choose_station_code.
                setResult(TradeConstance.response_choose_station_code, intent);
                finish();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setText fires the TextWatcher, so a search for the passed name starts at once. A null
        // name becomes empty text, which triggers a search for "".
        searchEditText.setText(gasStationName);
        // The panel stays hidden until a place is chosen from the list or the geocoder.
        choseLayoutView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView must already be bound here, so super.onCreate has to have set the layout and run
        // init(). The saved state is passed to the map view.
        mapView.oncreate(savedInstanceState);
        mapView.setOnMarkerListener(new AMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Only the point changes here; the name and address fields update when the
                // reverse-geocode reply reaches myHandler.
                latLng = marker.getPosition();
                Message msg = myHandler.obtainMessage(showLocationCode);
                mapModel.getLocalNameByLatlng(latLng, msg);
            }

            @Override
            public void onMarkerDragStart(Marker marker) {

            }
        });

    }

    /**
     * The local latLng shadows the field, so building a marker leaves the chosen point unchanged.
     * The marker is draggable so the drag listener can refine the spot.
     */
    private MarkerOptions getMarkerView(LatLonPoint latLonPoint) {
        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_marker_icon));
        markerOptions.draggable(true);
        return markerOptions;
    }

    /**
     * Created during activity construction, so it is bound to the main looper and its messages are
     * handled on the UI thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case showLocationCode:
                    showView(true);
                    RegeocodeAddress regeocodeResult = (RegeocodeAddress) msg.obj;
                    // The panel's first line shows the city and its second line shows the full
                    // formatted address.
                    ShowChooseLocation(regeocodeResult.getCity(), regeocodeResult.getFormatAddress());
                    province = regeocodeResult.getProvince();
                    city = regeocodeResult.getCity();
                    country = regeocodeResult.getDistrict();
                    // Without an AOI, searchGasName keeps its earlier value, either the list-pick
                    // name or the initial "".
                    if (regeocodeResult.getAois() != null && regeocodeResult.getAois().size() > 0) {
                        searchGasName = province + city + country + regeocodeResult.getAois().get(0).getAoiName();
                    }
                    gasStationAddress = regeocodeResult.getFormatAddress();
                    break;
                case showSearchListCode:
                    // Hides the panel and shows the result list, then replaces the adapter's data
                    // with the new search results.
                    showView(false);
                    ArrayList<PoiItem> list = (ArrayList<PoiItem>) msg.obj;
                    adapter.setData(list);
                    break;
            }

        }
    };

    /**
     * The map is always shown, while the panel and the list alternate: true shows the panel, false
     * shows the list.
     */
    private void showView(Boolean isShow) {
        choseLayoutView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mapView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private void ShowChooseLocation(String name, String address) {
        choseLocalNameView.setText(name);
        choseLocalAddressView.setText(address);

    }

    /**
     * The AMap view needs these lifecycle forwards to manage its rendering and resources.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_add_gas_station);
    }
}
