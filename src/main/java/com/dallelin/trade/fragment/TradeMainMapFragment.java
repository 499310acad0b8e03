package com.dallelin.trade.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.torlalia.jsbridge.device.AMapLocationUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallelin.mvp.BaseView;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.DefaultAreaSettingActivity;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.TradeMapListAcitivty;
import com.dallelin.trade.adapter.TradeMapWindowRollowAdapter;
import com.dallelin.trade.entity.map.MapItemEntity;
import com.dallelin.trade.entity.map.MapItemListEntity;
import com.dallelin.trade.entity.map.TradeMapMarkerOptions;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.TradeUpdateManager;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.presenter.impl.TradeMapPerensterImpl;
import com.dallelin.trade.utils.AppUtils;
import com.dallelin.trade.utils.ShareUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.trade.view.QiXiaoLianView;
import com.dallelin.trade.view.SharePopWindow;
import com.dallelin.trade.view.TradeMyAlterDialog;
import com.dallelin.trade.wxapi.MyUmShareListener;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with the map as marker-click, camera-change and location-source listener, and
 * with the presenter as its view.
 */
public class TradeMainMapFragment extends Fragment implements AMap.OnMarkerClickListener, LocationSource, AMapLocationListener, AMap.OnCameraChangeListener, BaseView {

    private LinearLayout contentLayout;
    private MapView mapView;
    private AMap aMap;
    private LatLng currnetLatlng = new LatLng(39.904172, 116.407417);
    /**
     * Zoom used at setup and when the location button recentres the map.
     */
    private int INIT_LEVEL = 6;
    /**
     * Integer zoom recorded at the last camera stop; getClickedChangedNum derives the zoom for
     * tapped group markers from it.
     */
    private int PREVIOUS_LEVEL = 6;
    private BorderTextView changeTv;
    private TextView priceListTv;
    private TextView onLoginToastView;
    private ImageButton scanMaxBtn, scanMinBtn, locationBtn;
    private TextView setDefaultAreaBtn;
    private TextView currentLocationView;
    /**
     * Rebuilt by every drawMarkets call; mapItemListInView is what the price list screen receives.
     */
    private ArrayList<TradeMapMarkerOptions> markerOptionsListInView;
    private ArrayList<MapItemEntity> mapItemListInView;
    private TradeMapPerensterImpl impl;
    private LocationSource.OnLocationChangedListener changelistener;
    private int width, hight;
    private ProgressDialog progress;
    private QiXiaoLianView qixiaolianImg;
    /**
     * Markers now on the map; isAdded searches it by title, so equal titles are treated as the
     * same marker.
     */
    private ArrayList<Marker> markerListInView;
    /**
     * Marker the user tapped, already removed from the map; its options are reused to recreate it
     * when the selection is cleared.
     */
    private Marker clickMark;
    private TradeMapWindowRollowAdapter adapter;
    /**
     * Location-icon marker that replaces clickMark and shows the info window.
     */
    private Marker detaiMark;
    private ImageView shareImageBtn;
    private SharePopWindow popupWindow;
    /**
     * Entity attached to the tapped marker, reattached to the recreated marker on restore.
     */
    private MapItemListEntity removeMapItemMap;
    private String currentLocationCity;
    /**
     * False until the first camera stop has been seen, so that stop triggers no data load.
     */
    private boolean isfirstCameraFinish = false;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are used only when the map's listener is set and the error code is 0; any other
        // code is just logged.
        if (changelistener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                changelistener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                currnetLatlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Area key is province and city joined by an underscore, e.g. province "P" and
                // city "C" give "P_C"; coordinates are passed as strings.
                impl.setLocationPoint(aMapLocation.getProvince() + "_" + aMapLocation.getCity(), aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                currentLocationView.setVisibility(View.VISIBLE);
                currentLocationView.setText(aMapLocation.getCity());
                currentLocationCity = aMapLocation.getCity();
            } else {
                LogUtil.e("定位失败," + aMapLocation.getErrorCode() + ": "
                        + aMapLocation.getErrorInfo());
            }
        }
    }




    @Override
    public synchronized void onCameraChangeFinish(CameraPosition cameraPosition) {
        // the first camera change after the map is set up is skipped
        if (isfirstCameraFinish) {
            // Zoom is truncated to an int, e.g. 6.8 becomes 6, so both fractional zooms map to the
            // same level type.
            int level = Float.valueOf(aMap.getCameraPosition().zoom).intValue();
            Log.e("map", "level=" +level);
            PREVIOUS_LEVEL = level;
            // When the new level maps to a different display type, every marker is cleared first
            // so markers of the old type don't stay on the map.
            if(!impl.getCurrentMapLevelType().equals(impl.checkShowType(level))){
                clearALLPonit();
            }
            impl.checkDataInThread(impl.checkShowType(level));
        }
        // Set after the check, so only the first call is skipped.
        isfirstCameraFinish = true;
    }

    @Override
    public boolean onMarkerClick(Marker clickMakrer) {
        // A marker without an attached object is zoomed into instead of selected; at level 5
        // getClickedChangedNum gives 8.
        if (clickMakrer.getObject() == null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(clickMakrer.getPosition(), getClickedChangedNum(PREVIOUS_LEVEL)));
        } else {
            UmengUtils.onCountEvent(getActivity(), "0110");
            // Restores an earlier selection first: the old marker was removed, so it is recreated
            // from its options with its title and entity, and the detail marker is taken off.
            if (this.clickMark != null) {
                MarkerOptions options = this.clickMark.getOptions();
                options.title(this.clickMark.getTitle());
                Marker makrer = aMap.addMarker(options);
                makrer.setObject(removeMapItemMap);
                markerListInView.add(makrer);
                detaiMark.remove();
                markerListInView.remove(detaiMark);
                this.clickMark = null;
            }
            MarkerOptions options = new MarkerOptions();
            options.position(clickMakrer.getPosition()).draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.t_dinwei))
                    .title(clickMakrer.getTitle());
            // The tapped marker is kept so it can be recreated later; its entity is saved in
            // removeMapItemMap for the same reason.
            this.clickMark = clickMakrer;
            removeMapItemMap = (MapItemListEntity) clickMakrer.getObject();
            // Title lookup finds the tapped marker in the list; it is removed so only the detail
            // marker shows at that position.
            Marker marker = isAdded(clickMakrer.getTitle());
            if (marker != null) {
                marker.remove();
                markerListInView.remove(marker);
            }
            detaiMark = aMap.addMarker(options);
            detaiMark.setObject(clickMakrer.getObject());
            // The adapter gets the current list style before the info window is drawn so the
            // window matches the selected price style.
            adapter.setCurrentListStyle(impl.getCurrentListStyle());
            detaiMark.showInfoWindow();
            // The detail marker joins the list so clearALLPonit and title lookups cover it too.
            markerListInView.add(detaiMark);
        }
        // Returning true consumes the click so the map skips its default marker handling.
        return true;
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        // Called by the map once setMyLocationEnabled(true) is set; the stored listener is what
        // draws the location dot.
        changelistener = listener;
        //同步锁
        //定位省市功能
        synchronized (AMapLocationUtil.lock) {
            // The request runs under AMapLocationUtil's shared lock; this listener repeats
            // onLocationChanged's updates but has no error-code check.
            AMapLocationUtil.getInstance().getLocation(getContext(), new AMapLocationUtil.MyLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    LogUtil.i("高德位置map："+aMapLocation.getAddress());
                    changelistener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                    currnetLatlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    impl.setLocationPoint(aMapLocation.getProvince() + "_" + aMapLocation.getCity(), aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");
                    currentLocationView.setVisibility(View.VISIBLE);
                    currentLocationView.setText(aMapLocation.getCity());
                    currentLocationCity = aMapLocation.getCity();
                }
            });
        }
    }

    @Override
    public void deactivate() {
        // Clears the listener and stops and destroys locationClient if one exists, then drops the
        // reference.
        changelistener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    private AMapLocationClient locationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Status-bar-high colored strip inserted at index 0 so the rest of the layout starts below
        // the status bar.
        View mainView = inflater.inflate(R.layout.t_fragment_main_map, null);
        contentLayout = (LinearLayout) mainView.findViewById(R.id.t_fragment_map_content_layout);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = StatusBarCompat.getStatusBarHeight(getActivity());
        ImageView imgeview = new ImageView(getActivity());
        imgeview.setBackgroundColor(Color.parseColor("#3286fe"));
        contentLayout.addView(imgeview, 0, lp);
        return mainView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mapView.onCreate must get the saved state before setMap calls getMap.
        mapView = (MapView) getView().findViewById(R.id.t_frag_my_mapview);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            setMap();
        }
        initProgress();

        changeTv = (BorderTextView) getView().findViewById(R.id.t_map_price_style_btn);
        priceListTv = (TextView) getView().findViewById(R.id.t_map_price_list_btn);
        scanMaxBtn = (ImageButton) getView().findViewById(R.id.t_map_max_btn);
        scanMinBtn = (ImageButton) getView().findViewById(R.id.t_map_min_btn);
        locationBtn = (ImageButton) getView().findViewById(R.id.t_map_location_btn);
        setDefaultAreaBtn = (TextView) getView().findViewById(R.id.t_map_price_setting_btn);
        qixiaolianImg = (QiXiaoLianView) getView().findViewById(R.id.fragment_map_rel_qixiaolian);
        currentLocationView = (TextView) getView().findViewById(R.id.t_main_map_price_location_tv);
        onLoginToastView = (TextView) getView().findViewById(R.id.t_map_no_login_toast_view);
        shareImageBtn = (ImageView) getView().findViewById(R.id.t_main_map_share_view);
        // City label stays hidden until the first location fix fills it.
        currentLocationView.setVisibility(View.GONE);
        qixiaolianImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UmengUtils.onCountEvent(getActivity(), "0105");

                AppUtils.enterKefu(getActivity());
            }
        });
        priceListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapItemListInView != null) {

                    UmengUtils.onCountEvent(getActivity(), "0107");

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TradeMapListAcitivty.class);
                    Bundle bundle = new Bundle();

                    // At the "markerts_province" level type the presenter's full current data is
                    // listed; otherwise the on-screen items are passed with null entries removed.
                    if (impl.getCurrentMapLevelType() != null && impl.getCurrentMapLevelType().equals("markerts_province")) {
                        bundle.putSerializable("listData", impl.currentDate());
                    } else {
                        bundle.putSerializable("listData", ToolUtils.romveNullItem(mapItemListInView));
                    }
                    // Style 1 is passed to the list screen as arrival-time pricing.
                    bundle.putBoolean("isArrivalTime", impl.getCurrentListStyle() == 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        changeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showProgress();
                clearALLPonit();
                UmengUtils.onCountEvent(getActivity(), "0108");

                // Toggles between list styles 1 and 2, updating the button color and label to
                // match.
                if (impl.getCurrentListStyle() == 1) {
                    impl.changeShowType(2);
                    changeTv.setAllColor(getContext().getResources().getColor(R.color.t_colorAild));
                    changeTv.setText(getResources().getString(R.string.t_map_price_style_out_price));

                } else {
                    impl.changeShowType(1);
                    changeTv.setAllColor(getContext().getResources().getColor(R.color.t_colorPrimary));
                    changeTv.setText(getResources().getString(R.string.t_map_price_style_arrive_price));
                }
            }
        });


        scanMaxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (aMap != null) {
                    // Zooms one step around the current centre; the resulting camera stop triggers
                    // a data load.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target, aMap.getCameraPosition().zoom + 1));
                }
            }
        });

        scanMinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (aMap != null) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(aMap.getCameraPosition().target, aMap.getCameraPosition().zoom - 1));
                }
            }
        });

        locationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (aMap != null) {
                    // Falls back to the map's own location only when currnetLatlng is null, then
                    // zooms to INIT_LEVEL.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currnetLatlng == null ?
                            new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()) : currnetLatlng, INIT_LEVEL));
                }
            }
        });

        shareImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImg();
            }
        });
        setDefaultAreaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users open default area settings, handled in onActivityResult; others
                // go to login, started from the activity so the activity receives that result.
                if (UserManger.getInstance().isLogin()) {

                    UmengUtils.onCountEvent(getActivity(), "0113");

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DefaultAreaSettingActivity.class);
                    startActivityForResult(intent, TradeConstance.MAIN_MAP_ADD_DEFAULT_AREA_CODE);
                } else {

                    UmengUtils.onCountEvent(getActivity(), "0109");

                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    getActivity().startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_CODE);

                }
            }
        });
        currentLocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only logged-in users can open default area settings from the city label.
                if (UserManger.getInstance().isLogin()) {
                    UmengUtils.onCountEvent(getActivity(), "0114");

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DefaultAreaSettingActivity.class);
                    startActivityForResult(intent, TradeConstance.MAIN_MAP_ADD_DEFAULT_AREA_CODE);
                }
            }
        });
        // Click handlers set up above reference impl only when invoked, so it can be created here.
        impl = new TradeMapPerensterImpl(getActivity(), this);
        initCachData();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Screen width is later used as the width of the area dialogs.
        width = display.getWidth();
        hight = display.getHeight();
        SpannableString errorMessage = new SpannableString("更多价格请\"登录/注册\"");
        // Offsets 6 to 11 cover the four characters and the slash between the quotes: the opening
        // quote is index 5 and the closing quote is index 11, which the end offset excludes.
        errorMessage.setSpan(new UnderlineSpan(), 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        errorMessage.setSpan(new LoginLinkSpan(), 6, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        onLoginToastView.setMovementMethod(LinkMovementMethod.getInstance());
        onLoginToastView.setText(errorMessage);
        onLoginToastView.setVisibility(View.GONE);
        // Same login-dependent label that torefush sets later.
        if (!UserManger.getInstance().isLogin()) {
            setDefaultAreaBtn.setText(getResources().getString(R.string.t_map_price_no_login));
        } else {
            setDefaultAreaBtn.setText(getResources().getString(R.string.t_map_price_setting));
        }

    }

    private void setMap() {
        aMap = mapView.getMap();
        // Without a map every listener and setting below is skipped.
        if (aMap == null) {
            return;
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(INIT_LEVEL));
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

        // Setting the location source makes the map call activate and deactivate on this fragment.
        aMap.setLocationSource(this);//设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                // Tapping empty map restores the selected marker, the same steps as
                // clearInfoWindow.
                if (clickMark != null) {
                    MarkerOptions options = clickMark.getOptions();
                    options.title(clickMark.getTitle());
                    Marker makrer = aMap.addMarker(options);
                    makrer.setObject(removeMapItemMap);
                    markerListInView.add(makrer);
                    detaiMark.remove();
                    markerListInView.remove(detaiMark);
                    clickMark = null;
                }
            }
        });
        adapter = new TradeMapWindowRollowAdapter(getActivity(), new TradeMapWindowRollowAdapter.OnClickChatListener() {
            @Override
            public void OnclickChatBtn() {
                // The chat button inside the info window also ends the selection.
                clearInfoWindow();
            }
        });
        aMap.setInfoWindowAdapter(adapter);
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                clearInfoWindow();
            }
        });
        // Stops zooming out below level 4.
        aMap.setMinZoomLevel(4.0F);
    }

    private void clearInfoWindow() {
        // Depends on detaiMark being set whenever clickMark is, which onMarkerClick guarantees by
        // assigning both together.
        if (clickMark != null) {
            MarkerOptions options = clickMark.getOptions();
            options.title(clickMark.getTitle());
            Marker makrer = aMap.addMarker(options);
            makrer.setObject(removeMapItemMap);
            markerListInView.add(makrer);
            detaiMark.remove();
            markerListInView.remove(detaiMark);
            clickMark = null;
        }
    }

    private void initCachData() {
        markerOptionsListInView = new ArrayList<>();
        mapItemListInView = new ArrayList<>();
        markerListInView = new ArrayList<>();
    }

    private void drawMarkets(List<TradeMapMarkerOptions> points) {
        // Lists of on-screen options and items are cleared, but existing markers stay; a null
        // input therefore leaves both lists empty.
        Projection proj = aMap.getProjection();
        markerOptionsListInView.clear();
        mapItemListInView.clear();
        if (points == null) {
            return;
        }
        // Calls Fragment.isAdded(), not the title lookup below; if the fragment is detached or
        // there is no projection, nothing is drawn.
        if (proj != null && isAdded()) {
            for (TradeMapMarkerOptions options : points) {
                if(options == null){
                    continue;
                }
                // Projects each point to screen pixels; e.g. a point at x = -10 is off screen, so
                // its marker is removed and it is not collected.
                Point p = proj.toScreenLocation(options.getMarkerOptions().getPosition());
                // A null projected point is treated as on screen.
                if (p != null) {
                    // markers outside the screen are removed and not collected
                    if (p.x < 0 ||
                            p.y < 0 ||
                            p.x > getResources().getDisplayMetrics().widthPixels ||
                            p.y > getResources().getDisplayMetrics().heightPixels) {
                        Marker makrer = isAdded(options.getTitle());
                        if (makrer != null) {
                            markerListInView.remove(makrer);
                            makrer.remove();
                        }
                        continue;
                    }
                }
                markerOptionsListInView.add(options);

                // A group contributes all its items to the list; otherwise its single entity is
                // added, which may be null and is filtered out before listing.
                if(options.getListEntity() != null && options.getListEntity().getMapItemList() != null && options.getListEntity().getMapItemList().size() > 0){
                    mapItemListInView.addAll(options.getListEntity().getMapItemList());
                }else {
                    mapItemListInView.add(options.getEntity());
                }
            }

            // Only titles not already drawn get a new marker, so markers still on screen survive
            // camera moves without flicker.
            for (TradeMapMarkerOptions options : markerOptionsListInView) {
                if (isAdded(options.getTitle()) != null) {
                    continue;
                } else {
                    Marker marker = aMap.addMarker(options.getMarkerOptions());
                    // The list entity becomes the marker object; a null entity makes onMarkerClick
                    // zoom in instead of selecting.
                    marker.setObject(options.getListEntity());
                    markerListInView.add(marker);
                }
            }
        }
    }

    //判断是否存在
    private Marker isAdded(String title) {
        // Linear title search returning the first match; markers with empty titles never match,
        // and an empty list returns null.
        if (markerListInView == null || markerListInView.size() <= 0) {
            return null;
        } else {
            for (Marker marker : markerListInView) {
                if (StringUtil.isNotEmpty(marker.getTitle()) && marker.getTitle().equals(title)) {
                    return marker;
                }
            }
        }
        return null;
    }

    /**
     * The loading, data and no-data callbacks below are left as no-ops.
     */
    @Override
    public void toBegin() {

    }

    @Override
    public void toShowData() {

    }

    @Override
    public void toShowNodata() {

    }

    @Override
    public void toShowLoading() {

    }

    @Override
    public void torefush() {
        // Markers are cleared on the calling thread; only the label update is posted to the UI
        // thread.
        clearALLPonit();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Returns if the views haven't been bound yet.
                    if (setDefaultAreaBtn == null) {
                        return;
                    }
                    if (!UserManger.getInstance().isLogin()) {
                        setDefaultAreaBtn.setText(getResources().getString(R.string.t_map_price_no_login));
                    } else {
                        setDefaultAreaBtn.setText(getResources().getString(R.string.t_map_price_setting));
                    }
                }
            });
        }

    }

    @Override
    public void toDone(String orPut) {
        // Progress closes before branching; orPut must be non-null because equals is called on it.
        cancelProgress();
        if (orPut.equals("4")) {
            showHaveNoAreaWithUpload();
        } else if (orPut.equals("3")) {
            showChangeAreaWithUpload();
        } else if (orPut.equals("6")) {
            // Takes the presenter's last default point as the recentring target but moves the
            // camera to fixed coordinates at zoom 5.
            currnetLatlng = impl.getLastDefaultLatlng();
            if (aMap != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.904172, 116.407417), 5.0F));
            }
        } else if (orPut.equals("7")) {
            clearALLPonit();
            impl.getLastDefaultArea();
        } else if (aMap != null) {
            // Any other code redraws the presenter's markers, but only when the map exists and the
            // list is non-empty.
            List<TradeMapMarkerOptions> points = impl.getShowMarkerOptions();
            if (points != null && points.size() != 0) {
                drawMarkets(points);
            }
        }
    }

    @Override
    public void toDoFail(String toast) {
        cancelProgress();
        ToastUtils.showS(getActivity(), toast);
    }


    private void initProgress() {
        // Built once in onActivityCreated; showProgress and cancelProgress do nothing while it is
        // null.
        progress = new ProgressDialog(getContext());
        progress.setMessage("正在加载中");
    }

    private void showProgress() {
        if (progress != null) {
            progress.show();
        }
    }

    private void cancelProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    private void clearALLPonit() {
        // Every drawn marker and the detail marker are removed; clickMark is dropped without
        // recreating it.
        if (markerListInView != null && !markerListInView.isEmpty()) {
            for (Marker marker : markerListInView) {
                marker.remove();
            }
            markerListInView.clear();
        }
        if (detaiMark != null) {
            detaiMark.remove();
            detaiMark = null;
        }
        clickMark = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the presenter's login listener when the views go away.
        impl.removeLoginChangeListener();
    }

    public void showHaveNoAreaWithUpload() {
        // While the update dialog is showing, the area prompt waits for its dismissal; the isOk
        // flag is ignored.
        if (TradeUpdateManager.getInstance().isUploadDialogShow()) {
            TradeUpdateManager.getInstance().setmOnUploadDialogDismissLinenster(new TradeUpdateManager.OnUploadDialogDismissLinenster() {
                @Override
                public void onDismissLinenster(boolean isOk) {
                    showHaveNoArea();
                }
            });
        } else {
            showHaveNoArea();
        }
    }

    public void showHaveNoArea() {
        // Yes opens default area settings; No does nothing.
        TradeMyAlterDialog.Builder builder = new TradeMyAlterDialog.Builder(getActivity());
        builder.setWidth(width);
        builder.setTitle("默认区域设置提示");
        builder.setMessage("您还没有自定义默认区域，是否现在设置？");
        builder.setButtonOne("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DefaultAreaSettingActivity.class);
                startActivityForResult(intent, TradeConstance.MAIN_MAP_ADD_DEFAULT_AREA_CODE);
            }
        });
        builder.setButtonSeclond("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        TradeMyAlterDialog dialog = builder.builder();
        dialog.show();
        // Clearing the dismiss listener after showing makes a deferred prompt fire once.
        TradeUpdateManager.getInstance().setmOnUploadDialogDismissLinenster(null);
    }


    public void showChangeAreaWithUpload() {
        if (TradeUpdateManager.getInstance().isUploadDialogShow()) {
            TradeUpdateManager.getInstance().setmOnUploadDialogDismissLinenster(new TradeUpdateManager.OnUploadDialogDismissLinenster() {
                @Override
                public void onDismissLinenster(boolean isOk) {
                    showChangeArea();
                }
            });
        } else {
            showChangeArea();
        }
    }

    public void showChangeArea() {
        // Yes adds the located city to the defaults; No switches back to the default area.
        TradeMyAlterDialog.Builder builder = new TradeMyAlterDialog.Builder(getActivity());
        builder.setWidth(width);
        builder.setTitle("默认区域更改提示");
        builder.setMessage("您当前定位城市不在默认区域，是否切换至当前定位城市？");
        builder.setButtonOne("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                impl.addLocationCityInDefault();
            }
        });
        builder.setButtonSeclond("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                impl.changeToDefaultArea();
            }
        });
        TradeMyAlterDialog dialog = builder.builder();
        dialog.show();
        TradeUpdateManager.getInstance().setmOnUploadDialogDismissLinenster(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView lifecycle calls are forwarded here, in onPause and in onDestroy; page timing
        // starts and ends alongside them.
        if (mapView != null) {
            mapView.onResume();
        }
        UmengUtils.onPageStart(getResources().getString(R.string.u_t_main_page_price));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        UmengUtils.onPageEnd(getResources().getString(R.string.u_t_main_page_price));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from default area settings refreshes the area, whatever the result code.
        if (requestCode == TradeConstance.MAIN_MAP_ADD_DEFAULT_AREA_CODE) {
            impl.refushDefaultAreatChange();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Camera work waits for onCameraChangeFinish, so moves in progress are ignored.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Login link in the prompt text; login is started from the activity, as in the area button.
     */
    public class LoginLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(getContext(), LoginActivity.class);
            getActivity().startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_CODE);
        }
    }

    private void shareImg() {
        // The screenshot arrives asynchronously; only the single-argument callback is handled.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {

            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                showShareView(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
            }
        });
    }

    private void initPopWindow() {
        popupWindow = new SharePopWindow(getActivity());
    }

    private void showShareView(final Bitmap bitmap) {
        // A new popup is built on each share, showing the map screenshot with an image of the
        // price style button.
        initPopWindow();
        if (popupWindow != null) {
            popupWindow.show(bitmap, getViewBitmap(changeTv), contentLayout);
        }
        popupWindow.setOnWeChatfriendLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every share target prefers the popup's own bitmap and falls back to the raw
                // screenshot; the first WeChat listener passes true, the second false.
                ShareUtils.share(getActivity(), popupWindow.getBitmap() != null ? popupWindow.getBitmap() : bitmap, true);
            }
        });
        popupWindow.setOnWeChatQuanLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.share(getActivity(), popupWindow.getBitmap() != null ? popupWindow.getBitmap() : bitmap, false);
            }
        });
        popupWindow.setOnQQLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengUtils.share(getActivity(), popupWindow.getBitmap() != null ? popupWindow.getBitmap() : bitmap, SHARE_MEDIA.QQ,
                        new MyUmShareListener(getActivity()));
            }
        });
    }

    public static Bitmap getViewBitmap(View addViewContent) {
        // Draws the view at its current size into an ARGB_8888 bitmap, so the view must already be
        // laid out.
        Bitmap screenshot = Bitmap.createBitmap(addViewContent.getWidth(), addViewContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        addViewContent.draw(c);
        return screenshot;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void refushAllMapData() {
        impl.refushMapData();
        showProgress();
    }





    private int getClickedChangedNum(int nowLevel) {
        // Zoom for a tapped group marker: levels up to 3 give 6, levels 4 to 6 give 8, and higher
        // levels add one, e.g. 10 gives 11.
        if (nowLevel <= 3) {
            return 6;
        }
        if (nowLevel > 3 && nowLevel <= 6) {
            return 8;
        }
        return nowLevel + 1;
    }

}
