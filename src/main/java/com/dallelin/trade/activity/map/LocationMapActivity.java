/*
 * Shows one station on a map with its name and address, and offers a button that opens a dialog
 * for handing the station's coordinates to a navigation app. Callers build the launching extras
 * with getMyBundle. getDataFormBundler reads those extras back into fields, init binds the views
 * and fills in the text, and onCreate then drops a red pin at the stored position. The map view's
 * onCreate and onDestroy are forwarded from the activity's own lifecycle calls.
 */
package com.dallelin.trade.activity.map;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.map.MyMapGroupView;
import com.dallelin.trade.R;
import com.dallelin.trade.subview.MapAppListSelectDialog;
import com.dallelin.trade.utils.MapUtil;
import com.dallelin.utils.StringUtil;

public class LocationMapActivity extends MyAbsBaseActivity {

    private MyMapGroupView mapView;
    private View navigationBtn;
    private View backBtn;
    private TextView stationNameTv;
    private TextView stationAddressTv;

    private String stationName;
    private double stationLongitude;
    private double stationLatitude;
    private String stationDetail;

    private MapAppListSelectDialog mapAppListSelectDialog;

    /**
     * Builds the extras that getDataFormBundler reads, using the same keys. Coordinates arrive as
     * strings and are stored as doubles through StringUtil.formatDouble only when they are
     * non-empty. A null or empty coordinate leaves its key out, so the reader later gets Bundle's
     * default of 0.0 for it.
     */
    public static Bundle getMyBundle(String stationName, String stationDetail, String stationLongitude, String stationLatitude) {
        Bundle bundle = new Bundle();
        bundle.putString("stationName", stationName);
        bundle.putString("stationDetail", stationDetail);
        if (StringUtil.isNotEmpty(stationLongitude)) {
            bundle.putDouble("stationLongitude", StringUtil.formatDouble(stationLongitude));
        }
        if (StringUtil.isNotEmpty(stationLatitude)) {
            bundle.putDouble("stationLatitude", StringUtil.formatDouble(stationLatitude));
        }
        return bundle;
    }

    /**
     * Copies the launch extras into fields. Without any extras every field keeps its default: null
     * name and detail, and 0.0 coordinates.
     */
    @Override
    public void getDataFormBundler() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        stationName = extras.getString("stationName");
        stationDetail = extras.getString("stationDetail");
        stationLongitude = extras.getDouble("stationLongitude");
        stationLatitude = extras.getDouble("stationLatitude");
    }

    /**
     * 创建标记点
     */
    private MarkerOptions getMarkerView(final double points, final double lines) {

        // The first argument is used as latitude and the second as longitude, so onCreate passes
        // stationLatitude first to match LatLng's (latitude, longitude) order.
        LatLng latlng = new LatLng(points, lines);

        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position(latlng);

        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.t_map_pin_red));

        // Dragging moves only the drawn pin; nothing here writes the new position back to
        // stationLatitude or stationLongitude.
        markerOptions.draggable(true);

        return markerOptions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init is the only place mapView is assigned, so it has to have run before this line, or
        // the call throws a NullPointerException. The saved state is passed on so the map can
        // restore itself.
        mapView.oncreate(savedInstanceState);
        mapView.setPoint(getMarkerView(stationLatitude, stationLongitude), stationName, 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void init() {
        mapView = (MyMapGroupView) findViewById(R.id.gas_station_mapview);
        stationNameTv = (TextView) findViewById(R.id.activity_station_title_name_tv);
        stationAddressTv = (TextView) findViewById(R.id.activity_station_address_tv);
        navigationBtn = findViewById(R.id.activity_station_navigation_btn);

        backBtn = findViewById(R.id.activity_back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        stationNameTv.setText(stationName);
        stationAddressTv.setText(stationDetail);

        // The navigation button appears only when MapUtil.isGdMapInstalled returns true; otherwise
        // it is GONE and takes no layout space.
        navigationBtn.setVisibility(MapUtil.isGdMapInstalled(this) ? View.VISIBLE : View.GONE);
        navigationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused after that. Its station info is
                // set only at creation, which is enough because the fields do not change after
                // getDataFormBundler. The isShowing check stops a second show while the dialog is
                // already open.
                if (mapAppListSelectDialog == null) {
                    mapAppListSelectDialog = new MapAppListSelectDialog(LocationMapActivity.this);
                    mapAppListSelectDialog.setBasiInfo(stationName, stationLongitude, stationLatitude);
                }
                if (!mapAppListSelectDialog.isShowing()) mapAppListSelectDialog.show();
            }
        });
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_location_map;
    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String err) {

    }

    @Override
    public void toDone(String err) {

    }

    @Override
    public void torefush() {

    }

}
