/*
 * Shows a map and a bottom-sheet summary that track one order's delivery vehicle, with driver,
 * vehicle and waybill details and a list of waybill milestones. The bundle built by getBundle is
 * read back in getDataFormBundler, and init then binds views, fills the static info and starts the
 * network loads in initData. Trajectory responses are turned into LatLng lists on worker MyThread
 * instances and handed back through the handle Handler, which draws them on the main thread. Map
 * lifecycle calls are forwarded to LogisticsMapView, and EventBus login events either close the
 * page or reload the data.
 */
package com.dallelin.trade.activity.logistics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.trace.TraceLocation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.ProgressListView.ProgressListAdapter;
import com.dallelin.component.ProgressListView.ProgressListItem;
import com.dallelin.component.map.LogisticsMapView;
import com.dallelin.component.map.MapUtils;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.logistics.bean.VehiclePositionBean;
import com.dallelin.trade.logistics.bean.VehicleTrajectoryBean;
import com.dallelin.trade.logistics.bean.VehicleTrajectoryItemBean;
import com.dallelin.trade.logistics.bean.WayBillItemBean;
import com.dallelin.trade.logistics.bean.WayBillListBean;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.order.PositionBean;
import com.dallelin.trade.net.bean.order.RouteScheduleBean;
import com.dallelin.trade.net.bean.order.TaskInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单物流追踪页面
 */
public class LogisticsActivity extends MyAbsBaseActivity {

    //地图
    private LogisticsMapView logisticsMapView;
    //地图视图
    private ViewGroup coordinatorLayout;//底部view所在的容器view
    /**
     * Filled only by initNodeList(List) through adapter.setData, so it must be attached to
     * nodeListView in init before any waybill response arrives.
     */
    private ProgressListAdapter adapter;//底部列表适配器
    //订单信息view
    private TextView wayBillNoView, orderTimeView, telView, driverNameView, carNoView, trailerNoView;//运单编号，预计时间
    private View phoneView, copyBtn, driveInfoView;
    //底部列表
    private LinearLayout shootBottomView;//抽屉布局所在容器VIEW
    /**
     * Controls the drawer built from shootBottomView; it is set up in init as non-hideable with a
     * fixed peek height.
     */
    private BottomSheetBehavior behavior;//抽屉布局
    private RecyclerView nodeListView;//抽屉布局内部的recyclerview列表

    /**
     * Taken from the launch bundle; its task id drives the trajectory request and its fields fill
     * the driver and vehicle views and the copied text.
     */
    private TaskInfoBean taskInfoBean;//派车单信息
    private OrderDetailEntity orderDetailEntity;//订单详情信息

    private String orderNo;//订单号

    //轨迹
    private static final int REAL_LINE = 0;//实际行驶轨迹
    private static final int PLAN_LINE = 1;//规划路线
    /**
     * Set to true by getNodeList when a milestone titled 已完成 is present, and never reset, so a
     * reload keeps a true value from before.
     */
    private boolean isEnd;//是否已经运输完毕
    /**
     * Set to true by getNodeList when a milestone titled 已派车 is present; like isEnd it is only
     * ever switched on.
     */
    private boolean isStart;

    /**
     * startLatLng and endLatlng come from the route schedule and currentLatlng from the vehicle
     * position; each stays null when its coordinate is missing or MapUtils.getLatLng returns null.
     */
    private LatLng startLatLng, endLatlng, currentLatlng;

    /**
     * Builds the extras this page expects; the three keys must match the ones read in
     * getDataFormBundler, and both beans must be Serializable to go through putSerializable.
     */
    public static Bundle getBundle(String orderNo, TaskInfoBean taskInfoBean, OrderDetailEntity orderDetailEntity) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putSerializable("taskInfoBean", taskInfoBean);
        bundle.putSerializable("orderDetailEntity",orderDetailEntity);
        return bundle;
    }

    /**
     * Reads the order number and the two beans from the intent extras; if any is empty or null the
     * user sees a toast and the activity is asked to finish.
     */
    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
            taskInfoBean = (TaskInfoBean) bundle.getSerializable("taskInfoBean");
            orderDetailEntity = (OrderDetailEntity)bundle.getSerializable("orderDetailEntity");
        }
        // An empty order number counts as missing here as well, since the waybill list request in
        // initNodeList needs it.
        if (StringUtil.isEmpty(orderNo) || taskInfoBean == null||orderDetailEntity==null) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String tip) {

    }

    @Override
    public void toDoFail(String tip) {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_logistics_map_layout;
    }

    /**
     * Binds every view before refushBasicInfo writes to them, and attaches the adapter before
     * initData, whose callbacks fill it.
     */
    @Override
    public void init() {
        logisticsMapView = findViewById(R.id.activity_logistics_map_view);
        // Starts the map view's own lifecycle with the intent extras; the other lifecycle
        // overrides below keep forwarding onResume, onPause, onSaveInstanceState and onDestroy to
        // it.
        logisticsMapView.oncreate(getIntent().getExtras());
        coordinatorLayout = findViewById(R.id.activity_logistics_all_view);
        driveInfoView = findViewById(R.id.activity_logistics_driverinfo_view);
        phoneView = findViewById(R.id.activity_logistics_driverinfo_phone_icon_view);
        driverNameView = findViewById(R.id.activity_logistics_driverinfo_name_view);
        telView = findViewById(R.id.activity_logistics_driverinfo_tel_view);
        wayBillNoView = findViewById(R.id.activity_logistics_order_info_waybill_num_view);
        orderTimeView = findViewById(R.id.activity_logistics_order_info_time_view);
        carNoView = findViewById(R.id.activity_logistics_order_info_carnum_view);
        trailerNoView = findViewById(R.id.activity_logistics_order_info_trailernum_view);
        copyBtn = findViewById(R.id.activity_logistics_order_info_copy_btn);
        //底部列表
        shootBottomView = findViewById(R.id.activity_logistics_bottom_view);
        nodeListView = findViewById(R.id.activity_logistics_order_info_node_list_view);
        nodeListView.setLayoutManager(new LinearLayoutManager(this));
        //底部抽屉
        behavior = BottomSheetBehavior.from(shootBottomView);
        // Both callbacks are empty, so drawer movement triggers no extra work.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        // With hiding off, the drawer can shrink only to its peek height and never fully off
        // screen.
        behavior.setHideable(false);
        // The collapsed drawer stays 120 dp tall, converted to pixels for the current screen
        // density.
        behavior.setPeekHeight(ScreenUtil.dip2px(this, 120));

        adapter = new ProgressListAdapter(this);
        nodeListView.setAdapter(adapter);
        // Fills the drawer from the bundle data at once, so it shows content before any network
        // reply.
        refushBasicInfo(taskInfoBean,orderDetailEntity);
        // Loading stays visible until the trajectory request calls toShowData in either its
        // success or its failure callback.
        toShowLoading();
        initData();//初始化数据
    }

    /**
     * Registers for EventBus so handleData can react to login events; onDestroy unregisters to
     * balance this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * The map view is released before unregistering, and the null check covers a destroy that
     * happens before init found the view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logisticsMapView != null) {
            logisticsMapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The map view saves its own state into the same bundle the activity saves.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (logisticsMapView != null) {
            logisticsMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (logisticsMapView != null) {
            logisticsMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (logisticsMapView != null) {
            logisticsMapView.onResume();
        }
    }

    /**
     * Supplies the title bar shown above the content layout.
     */
    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBarForNew = new TitleBarForNew(this);
        titleBarForNew.setTitle("物流追踪");
        return titleBarForNew;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Starts the waybill milestone request first; the two requests run independently and each
        // fills only its own part of the screen.
        initNodeList();
        // Fetches start and end points, the current vehicle position, the driven track and the
        // planned route for the task in one response.
        MyRequestDispatch.excute(new OrderServerApi().findVehicleTrajectory(taskInfoBean.getTaskId()), new TradeSubscriber<VehicleTrajectoryBean>() {
            @Override
            public void call(VehicleTrajectoryBean data) {
                // Hides the loading state before drawing, so the map appears while the track
                // conversion runs in the background.
                toShowData();
                //初始化起点和终点
                initStartAndEndPoint(data.getRouteSchedule());
                //设置当前点
                initCurrentPosition(data.getVehiclePosition());
                //初始化实际路线
                if (data.getVehicleTrajectoryList() != null) {
                    // The driven track is converted off the main thread, and the Handler draws it
                    // as a REAL_LINE message.
                    MyThread thread = new MyThread(data.getVehicleTrajectoryList(), REAL_LINE);
                    thread.start();
                }
                //初始化预计路线轨迹
                if (data.getRoutePlan() != null) {
                    // The plan's arrival time replaces the one set by refushBasicInfo; if the plan
                    // has no time the view is hidden, even though the task may have one.
                    if (StringUtil.isEmpty(data.getRoutePlan().getPlanArrivalTime())) {
                        orderTimeView.setVisibility(View.GONE);
                    } else {
                        orderTimeView.setVisibility(View.VISIBLE);
                        orderTimeView.setText("预计到达时间：" + modifyStr(data.getRoutePlan().getPlanArrivalTime()));
                    }
                    if (data.getRoutePlan().getCoordinateList() != null) {
                        // The planned route uses its own worker and reaches the map as a PLAN_LINE
                        // message.
                        MyThread thread = new MyThread(data.getRoutePlan().getCoordinateList(), PLAN_LINE);
                        thread.start();
                    }
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                // Loading is cleared on failure too; the toast falls back to 数据请求失败 when the
                // server message is empty.
                toShowData();
                Toast.makeText(LogisticsActivity.this, StringUtil.isNotEmpty(failResponse.getFailMsg()) ? failResponse.getFailMsg() : "数据请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化节点信息
     */
    private void initNodeList() {
        // Requests the waybill milestones by order number; a null body or list leaves the drawer
        // list as it was.
        MyRequestDispatch.excute(new OrderServerApi().findWaybillList(orderNo), new TradeSubscriber<WayBillListBean>() {
            @Override
            public void call(WayBillListBean data) {
                if (data != null && data.getList() != null) {
                    initNodeList(data.getList());
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                // Unlike the trajectory failure, this toast has no fallback text, so an empty
                // server message gives an empty toast.
                Toast.makeText(LogisticsActivity.this, failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Worker that turns a raw point list into LatLng values off the main thread and posts the
     * result to handle, tagged with its line type.
     */
    private class MyThread extends Thread {

        /**
         * Raw list, because it may hold either VehicleTrajectoryItemBean or PositionBean items;
         * getTrajectoryList sorts them out by type.
         */
        private List list;
        private int lineType;

        public MyThread(List list, int lineType) {
            this.list = list;
            this.lineType = lineType;
        }

        @Override
        public void run() {
            super.run();
            List<LatLng> temp = getTrajectoryList(list);
            Message message = new Message();
            message.what = lineType;
            message.obj = temp;
            // The planned route reaches the Handler at least 1500 ms after its conversion ends,
            // while the driven track is posted at once.
            if (lineType == PLAN_LINE) {
                handle.sendMessageDelayed(message, 1500);//将规划路线的绘制任务延迟1500ms
            } else {
                handle.sendMessage(message);
            }
        }
    }

    /**
     * Built while the activity is created, so Looper.myLooper() is the main looper and
     * handleMessage runs on the UI thread, where map drawing has to happen.
     */
    private Handler handle = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast holds because getTrajectoryList always returns an ArrayList; the two line
            // types differ only by the colour string given to setTrajectory.
            if (msg.what == REAL_LINE) {
                ArrayList<LatLng> arrayList = (ArrayList<LatLng>) msg.obj;
                logisticsMapView.setTrajectory(arrayList, "#1a9bfe");
            }

            if (msg.what == PLAN_LINE) {
                ArrayList<LatLng> arrayList = (ArrayList<LatLng>) msg.obj;
                logisticsMapView.setTrajectory(arrayList, "#85defd");
            }
        }
    };

    /**
     * 初始化描点
     */
    private void initCurrentPosition(VehiclePositionBean positionBean) {
        // A missing position bean, or coordinates that MapUtils.getLatLng turns into null, leave
        // the car marker off the map.
        if (positionBean != null) {
            currentLatlng = MapUtils.getLatLng(positionBean.getCoordinateLatitude(), positionBean.getCoordinateLongitude());
            if (currentLatlng != null) {
                MarkerOptions options = MapUtils.getMarkerView(this, currentLatlng, "", R.mipmap.map_car_icon);
                // The car icon is turned by the heading minus 90 degrees; for example a heading of
                // 90 gives a rotation of 0 and a heading of 180 gives 90.
                options.rotateAngle(positionBean.getHeading() - 90);
                logisticsMapView.setPoint(options, "");
            }
        }
    }

    /**
     * 初始化起点终点描点
     */
    private void initStartAndEndPoint(RouteScheduleBean bean) {
        // A null schedule adds no markers; a null origin or destination coordinate leaves that
        // field as it was before getMarkerts builds the marker list.
        if (bean != null) {
            if (bean.getOriginCoordinate() != null) {
                startLatLng = MapUtils.getLatLng(bean.getOriginCoordinate().getLatitude(), bean.getOriginCoordinate().getLongitude());
            }
            if (bean.getDestinationCoordinate() != null) {
                endLatlng = MapUtils.getLatLng(bean.getDestinationCoordinate().getLatitude(), bean.getDestinationCoordinate().getLongitude());
            }
            // The end point is passed before the start point, in the order getMarkerts takes them.
            List<MarkerOptions> markerOptions = MapUtils.getMarkerts(this, endLatlng, startLatLng);
            logisticsMapView.setPoint(markerOptions);
        }
    }

    /**
     * 初始底部基本信息
     */
    private void refushBasicInfo(final TaskInfoBean taskInfoBean,final OrderDetailEntity orderDetailEntity) {
        // Hidden at first because the bundle time may not be final; initData shows it again once
        // the route plan gives an arrival time.
        orderTimeView.setVisibility(View.GONE);
        // An empty task id hides the whole driver block, and in that case neither the texts nor
        // the copy button listener below are set.
        if(StringUtil.isEmpty(taskInfoBean.getTaskId())){
            driveInfoView.setVisibility(View.GONE);
        }
        else{
            driveInfoView.setVisibility(View.VISIBLE);
            driverNameView.setText("驾驶员：" + modifyStr(taskInfoBean.getDriver()));
            // The call icon shows only when a phone number exists, and its listener reads the
            // number from the same bean when tapped.
            if (StringUtil.isEmpty(taskInfoBean.getTelNo())) {
                telView.setText("");
                phoneView.setVisibility(View.GONE);
            } else {
                telView.setText(taskInfoBean.getTelNo());
                phoneView.setVisibility(View.VISIBLE);
                phoneView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打电话
                        DeviceUtils.showzhidingDianhua(LogisticsActivity.this, taskInfoBean.getTelNo());
                    }
                });
            }
            // modifyStr gives 暂无 for empty values, so these labels always show text.
            wayBillNoView.setText("运单编号：" + modifyStr(taskInfoBean.getTaskNo()));
            orderTimeView.setText("预计到达时间：" + modifyStr(taskInfoBean.getPlanArrivalTime()));
            // Truck and tanker rows are hidden when empty rather than showing the 暂无 placeholder.
            if (StringUtil.isNotEmpty(taskInfoBean.getTruckNo())) {
                carNoView.setVisibility(View.VISIBLE);
                carNoView.setText("车牌号：" + modifyStr(taskInfoBean.getTruckNo()));
            } else {
                carNoView.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(taskInfoBean.getTankerNo())) {
                trailerNoView.setText("罐车号：" + modifyStr(taskInfoBean.getTankerNo()));
                trailerNoView.setVisibility(View.VISIBLE);
            } else {
                trailerNoView.setVisibility(View.GONE);
            }
            copyBtn.setVisibility(StringUtil.isNotEmpty(taskInfoBean.getTruckNo())||StringUtil.isNotEmpty(taskInfoBean.getTrailerNo())?View.VISIBLE:View.GONE);
            // Builds one multi-line text from the task and order fields, leaving out any that are
            // empty, and copies it for pasting elsewhere.
            copyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each included field adds a label, its value and a newline; the delivery-time
                    // field at the end has no newline.
                    StringBuffer sb=new StringBuffer("");
                    if(StringUtil.isNotEmpty(taskInfoBean.getDriver())){
                        sb.append("驾驶员姓名：");
                        sb.append(modifyStr(taskInfoBean.getDriver())+"\n");
                    }
                    if(StringUtil.isNotEmpty(taskInfoBean.getTelNo())){
                        sb.append("联系方式：");
                        sb.append(modifyStr(taskInfoBean.getTelNo())+"\n");
                    }
                    if(StringUtil.isNotEmpty(taskInfoBean.getTruckNo())){
                        sb.append("车牌号：");
                        sb.append(modifyStr(taskInfoBean.getTruckNo())+"\n");
                    }
                    if(StringUtil.isNotEmpty(taskInfoBean.getTankerNo())){
                        sb.append("罐车号：");
                        sb.append(modifyStr(taskInfoBean.getTankerNo())+"\n");
                    }
                    if(StringUtil.isNotEmpty(orderDetailEntity.getSourceName())){
                        sb.append("气源地：");
                        sb.append(modifyStr(orderDetailEntity.getSourceName())+"\n");
                    }
                    if(StringUtil.isNotEmpty(orderDetailEntity.getLoadEndTime())){
                        sb.append("装车时间：");
                        sb.append(modifyStr(orderDetailEntity.getLoadEndTime())+"\n");
                    }
                    if(StringUtil.isNotEmpty(taskInfoBean.getCarrier())){
                        sb.append("承运商公司：");
                        sb.append(modifyStr(taskInfoBean.getCarrier())+"\n");
                    }
                    if(StringUtil.isNotEmpty(orderDetailEntity.getBuyerCompanyName())){
                        sb.append("买方名称：");
                        sb.append(modifyStr(orderDetailEntity.getBuyerCompanyName())+"\n");
                    }
                    if(StringUtil.isNotEmpty(orderDetailEntity.getReceiptAddress())){
                        sb.append("用气场站：");
                        sb.append(modifyStr(orderDetailEntity.getReceiptAddress())+"\n");
                    }
                    if(StringUtil.isNotEmpty(taskInfoBean.getCoDriverName())){
                        sb.append("押运员姓名：");
                        sb.append(modifyStr(taskInfoBean.getCoDriverName())+"\n");
                    }
                    if(StringUtil.isNotEmpty(taskInfoBean.getCoDriverTel())){
                        sb.append("押运员联系方式：");
                        sb.append(modifyStr(taskInfoBean.getCoDriverTel())+"\n");
                    }
                    // Delivery mode 01 adds the expected pickup time and 02 adds the expected
                    // arrival time, each only when that time string is not empty; any other mode
                    // adds nothing.
                    if(StringUtil.isNotEmpty(orderDetailEntity.getDeliveryMode())){
                        //提货方式
                        if(StringUtil.isQualsStr(orderDetailEntity.getDeliveryMode(),"01")&&StringUtil.isNotEmpty(orderDetailEntity.getPlanDeliveryTimeStr())){
                            sb.append("期望提货时间：");
                            sb.append(modifyStr(orderDetailEntity.getPlanDeliveryTimeStr()));
                        }
                        else if(StringUtil.isQualsStr(orderDetailEntity.getDeliveryMode(),"02")&&StringUtil.isNotEmpty(orderDetailEntity.getPlanArriveTimeStr())){
                            sb.append("期望到站时间：");
                            sb.append(modifyStr(orderDetailEntity.getPlanArriveTimeStr()));
                        }
                    }
                    // copyContentToClipboard puts the text on the system clipboard as plain text
                    // under a fixed label, replacing what was there.
                    copyContentToClipboard(sb.toString(),LogisticsActivity.this);
                    Toast.makeText(LogisticsActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 初始化节点信息列表
     */
    private void initNodeList(List<WayBillItemBean> list) {
        // Replaces the adapter's whole list with the converted milestones, so a reload shows fresh
        // data instead of adding to it.
        List<ProgressListItem> objects = getNodeList(list);
        adapter.setData(objects);
    }

    /**
     * 根据后台返回的节点信息，转换成节点列表所需要的数据
     */
    private List<ProgressListItem> getNodeList(List<WayBillItemBean> data) {
        // Keeps server order and produces exactly one item for each bean.
        List<ProgressListItem> nodes = new ArrayList<>();
        for (WayBillItemBean bean : data) {
            // Description is the monitor text and the node time on separate lines; with only the
            // time, for example, it is just the time with no leading newline.
            StringBuffer sb = new StringBuffer();
            if (StringUtil.isNotEmpty(bean.getWaybillMonitorText())) {
                sb.append(bean.getWaybillMonitorText());
                sb.append("\n");
            }
            if (StringUtil.isNotEmpty(bean.getNodeDateTiem())) {
                sb.append(bean.getNodeDateTiem());
            }
            // The title drives the icon: each known milestone name gets its own drawable and, for
            // some, a one-character label.
            ProgressListItem.Build temp = new ProgressListItem.Build()
                    .setDesc(sb.toString())
                    .setTitle(bean.getWaybillMonitorStr());
            //如果节点名称为：已完成，则图标替换成完成图标
            if (StringUtil.isQualsStr("已完成", bean.getWaybillMonitorStr())) {
                temp.setDrwableId(R.mipmap.list_node_complete);
                // Marks the transport as finished for this page.
                isEnd = true;
            } else if (StringUtil.isQualsStr("已离站", bean.getWaybillMonitorStr())) {
                temp.setDrwableId(R.mipmap.list_node_n_icon);
                temp.setIconText("卸");
            } else if (StringUtil.isQualsStr("运输中", bean.getWaybillMonitorStr())) {
                temp.setDrwableId(R.mipmap.list_node_n_icon_1);
            } else if (StringUtil.isQualsStr("已离厂", bean.getWaybillMonitorStr())) {
                temp.setDrwableId(R.mipmap.list_node_n_icon);
                temp.setIconText("装");
            } else if (StringUtil.isQualsStr("已派车", bean.getWaybillMonitorStr())) {
                temp.setDrwableId(R.mipmap.list_node_n_icon);
                temp.setIconText("派");
                // Marks the transport as started for this page.
                isStart = true;
            } else if (StringUtil.isQualsStr("已下单", bean.getWaybillMonitorStr())) {
                temp.setDrwableId(R.mipmap.list_node_n_icon_2);//设置节点图标
                temp.setStart(true);
            } else {
                // Any title not matched above, including a null one, gets the special icon style.
                temp.setDrwableId(R.mipmap.list_node_s_icon);
                temp.setSpecilIcon(true);
            }
            nodes.add(temp.build());
        }
        return nodes;
    }


    /**
     * Builds nine identical sample milestones from getTestItem.
     */
    private List<ProgressListItem> getTestData() {
        List<ProgressListItem> progressListItemList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            progressListItemList.add(getTestItem());
        }
        return progressListItemList;
    }

    /**
     * One fixed sample milestone with a completed title and a fixed date text.
     */
    private ProgressListItem getTestItem() {
        return new ProgressListItem.Build()
                .setDesc("2019-10-20  00:00")
                .setTitle("已完成")
                .setDrwableId(R.mipmap.list_node_n_icon)
                .setIconText("完")
                .build();
    }

    /**
     * Builds track points with the Gaodei-named coordinate fields plus bearing, speed and time,
     * while getTrajectoryList reads the plain latitude and longitude fields.
     */
    private List<TraceLocation> getTraceLocationList(List<VehicleTrajectoryItemBean> data) {
        List<TraceLocation> objects = new ArrayList<>();
        for (VehicleTrajectoryItemBean bean : data) {
            TraceLocation t = new TraceLocation();
            t.setLatitude(StringUtil.toDouble(bean.getLatitudeGaodei()));
            t.setLongitude(StringUtil.toDouble(bean.getLongitudeGaodei()));
            t.setBearing(StringUtil.formFloat(bean.getDirection()));
            // The GPS time is parsed in yyyy-MM-dd HH:mm:ss form into a long for the point's time.
            long time = DateUtil.dateToHMS(bean.getGpsTime(), "yyyy-MM-dd HH:mm:ss");
            t.setTime(time);
            t.setSpeed(StringUtil.formFloat(bean.getSpeed()));
            objects.add(t);
        }
        return objects;
    }

    /**
     * Keeps the input order and skips items that are of neither known type or whose coordinates
     * give no LatLng; for example five beans where one has no usable coordinates give four points.
     */
    private List<LatLng> getTrajectoryList(List data) {
        int length = data.size();
        List<LatLng> latLngList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            LatLng ll = null;
            // Both bean types expose latitude and longitude getters, but they share no type here,
            // so each has to be cast on its own.
            if (data.get(i) instanceof VehicleTrajectoryItemBean) {
                VehicleTrajectoryItemBean bean = (VehicleTrajectoryItemBean) data.get(i);
                ll = MapUtils.getLatLng(bean.getLatitude(), bean.getLongitude());
            } else if (data.get(i) instanceof PositionBean) {
                PositionBean bean = (PositionBean) data.get(i);
                ll = MapUtils.getLatLng(bean.getLatitude(), bean.getLongitude());
            }
            if (ll != null) {
                latLngList.add(ll);
            }
        }
        return latLngList;
    }

    /**
     * Null or empty text becomes the 暂无 placeholder; any other value is returned unchanged.
     */
    private String modifyStr(String str) {
        return StringUtil.isEmpty(str) ? "暂无" : str;
    }

    /**
     * 复制文字到剪贴板
     */
    public void copyContentToClipboard(String content, Context context) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 读取定位器轨迹
     */
    private void readTrace() {
        // Reads a JSON trace from a file named trace at the root of external storage and draws it
        // as the driven track.
        String basePath = Environment.getExternalStorageDirectory() + File.separator + "trace";
        File genseeFile = new File(basePath);
        String json = FileUtils.fileReader(basePath);
        Gson gson = new Gson();
        // The JSON must carry code, message and data fields that match TraceBean; the data list
        // then goes through the same conversion as network points.
        TraceBean traceBean = gson.fromJson(json, TraceBean.class);
        List<VehicleTrajectoryItemBean> l = traceBean.getData();
        List<LatLng> data = getTrajectoryList(l);
        // Posts through handle with REAL_LINE so drawing happens on the main thread, the same path
        // MyThread uses.
        Message message = handle.obtainMessage();
        message.what = REAL_LINE;
        message.obj = data;
        message.sendToTarget();

    }

    /**
     * Gson target for the trace file; data holds the track points and the other two fields are
     * only parsed.
     */
    private static class TraceBean {
        private String code;
        private String message;
        private List<VehicleTrajectoryItemBean> data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<VehicleTrajectoryItemBean> getData() {
            return data;
        }

        public void setData(List<VehicleTrajectoryItemBean> data) {
            this.data = data;
        }
    }

    /**
     * 收到其他页面发来的自定义消息（根据不同的消息执行不同的操作）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent messageEvent) {
        // Runs on the main thread; a logout closes the page.
        if (messageEvent.getTYPE().equals("login_out")) {//如果接收到退出消息，则销毁
            finish();
        }

        if (messageEvent.getTYPE().equals("login_in")) {//如果收到登陆消息
            // On login, the page closes when the account changed or an individual account is in
            // use; otherwise it shows loading and reloads both requests.
            if (MutiAccountManger.getInstance().isAccountChange() || UserManger.getInstance().isIndividualAccount()) {
                //如果账号进行都变化，或者是登录的个人账号，则关闭页面
                finish();
            } else {
                toShowLoading();
                initData();
            }
        }
    }


}
