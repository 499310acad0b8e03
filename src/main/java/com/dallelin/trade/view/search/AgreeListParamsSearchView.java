/*
 * Builds the filter panel for the agreement list. The constructor inflates a layout of reused
 * rows, labels each row and keeps that row's input or value view in a field, then wires the
 * selector rows to dialogs. Selector rows keep a display name as text and a code as the view's
 * tag, text rows are read as trimmed strings, and the delivery mode lives in a field set by three
 * toggle views. getEntity copies the current values into one cached SearchEntity, and initView
 * puts every control back to its default.
 */
package com.dallelin.trade.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.view.TimeSelectView;
import com.dallelin.trade.view.dialog.SelectWithLoadDialog;
import com.dallelin.viewunit.BorderTextView;

import java.util.ArrayList;
import java.util.List;

/*
 *
 *  协议列表查询条件
 *
 */
public class AgreeListParamsSearchView extends ListSearchViewBase implements View.OnClickListener {
    public AgreeListParamsSearchView(@NonNull Context context) {
        this(context, null);
    }

    public AgreeListParamsSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //加载视图
        LayoutInflater.from(context).inflate(R.layout.subview_agree_list_params_view, this);

        //进行创建时间的分类
        //注含在基类中
        //初始化文本
        TextView title = findViewById(R.id.subview_create_time_range_view).findViewById(R.id.view_select_params_title_tv);
        // The single title variable is reused for every row, because each row only needs its label
        // set once.
        title.setText("创建范围");
        // Every included row uses the same inner ids, so each lookup first finds the row container
        // and then searches inside it; a direct findViewById would return the first row's view.
        createRangeView = findViewById(R.id.subview_create_time_range_view).findViewById(R.id.view_select_params_value_tv);

        createTimeView = findViewById(R.id.subview_create_time_view);
        //初始化协议类型
        typeView = findViewById(R.id.subview_select_params_type_value_tv);

        //协议编号
        title = findViewById(R.id.subview_no_number_view).findViewById(R.id.subview_input_params_title_view);
        title.setText("订单编号");
        // Text rows keep their EditText, which getEntity reads and trims.
        orderNoView = findViewById(R.id.subview_no_number_view).findViewById(R.id.subview_input_params_input_view);

        //挂牌/活动
        title = findViewById(R.id.subview_goods_active_view).findViewById(R.id.subview_input_params_title_view);
        title.setText("挂牌/活动");
        activeView = findViewById(R.id.subview_goods_active_view).findViewById(R.id.subview_input_params_input_view);

        //配送状态
        deliveryModeAllView = findViewById(R.id.search_order_list_query_deliveryMode_all);
        deliveryModeDeliveryView = findViewById(R.id.search_order_list_query_deliveryMode_delivery);
        deliveryModeSelfView = findViewById(R.id.search_order_list_query_deliveryMode_self);

        //供气日期2
        supplyTimeView = findViewById(R.id.subview_select_time_2_view);

        //场站
        title = findViewById(R.id.subview_station_view).findViewById(R.id.subview_input_params_title_view);
        title.setText("场站");
        stationView = findViewById(R.id.subview_station_view).findViewById(R.id.subview_input_params_input_view);

        //买家
        title = findViewById(R.id.subview_buyer_view).findViewById(R.id.subview_input_params_title_view);
        title.setText("买家");
        buyerView = findViewById(R.id.subview_buyer_view).findViewById(R.id.subview_input_params_input_view);

        //卖家
        title = findViewById(R.id.subview_seller_view).findViewById(R.id.subview_input_params_title_view);
        title.setText("卖家");
        sellerView = findViewById(R.id.subview_seller_view).findViewById(R.id.subview_input_params_input_view);

        //商品类型
        title = findViewById(R.id.subview_source_type_select_view).findViewById(R.id.view_select_params_title_tv);
        title.setText("商品类型");
        sourceTypeView = findViewById(R.id.subview_source_type_select_view).findViewById(R.id.view_select_params_value_tv);

        //商品名称
        title = findViewById(R.id.subview_source_name_view).findViewById(R.id.subview_input_params_title_view);
        title.setText("商品名称");
        sourceNameView = findViewById(R.id.subview_source_name_view).findViewById(R.id.subview_input_params_input_view);

        //来源
        title = findViewById(R.id.subview_source_from_view).findViewById(R.id.view_select_params_title_tv);
        title.setText("来源");
        fromView = findViewById(R.id.subview_source_from_view).findViewById(R.id.view_select_params_value_tv);

        //初始化创建时间
        findViewById(R.id.subview_create_time_range_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is prepared with both target views before it is shown, so the chosen
                // range can update the label and the date picker together.
                intCreateRangeDialog(createRangeView, createTimeView);
                createRangeDialog.show();
            }
        });
        // These defaults match the ones initView applies: text "近三个月", tag "01", and the same
        // initDuringDate arguments.
        createRangeView.setText("近三个月");
        createRangeView.setTag("01");
        initDuringDate(createTimeView, 2, -3);

        //初始化订单类型
        findViewById(R.id.t_view_select_params_type_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                initTypeDialog(typeView);
                typeDialog.show();
            }
        });

        //初始化配送方式
        initDeliveryView();

        //商品类型
        findViewById(R.id.subview_source_type_select_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created only on the first tap and reused after that.
                initGoodsSourceDialog();
                goodsSourceDialog.show();
            }
        });

        //商品来源
        findViewById(R.id.subview_source_from_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                initSourceDialog(fromView);
                sourceDialog.show();
            }
        });
    }

    /**
     * 初始化配送方式
     */
    private void initDeliveryView() {
        //默认全部
        deliveryModeAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked toggle is always passed first and the other two after it. The mode
                // code is "" for all, "02" for delivery and "01" for self pickup.
                onClickBorderTextViewChange(deliveryModeAllView, deliveryModeDeliveryView, deliveryModeSelfView);
                deliveryMode = "";
            }
        });

        //送气
        deliveryModeDeliveryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBorderTextViewChange(deliveryModeDeliveryView, deliveryModeAllView, deliveryModeSelfView);
                deliveryMode = "02";
            }
        });

        //自提
        deliveryModeSelfView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBorderTextViewChange(deliveryModeSelfView, deliveryModeDeliveryView, deliveryModeAllView);
                deliveryMode = "01";
            }
        });
    }

    @Override
    public SearchEntity getEntity() {
        // One entity is created lazily and then refilled on every call, so callers receive the
        // same object each time.
        if (entity == null) {
            entity = new SearchEntity();
        }

        //进行创建时间的分类
        //注含在基类中
        if (createRangeView.getTag() != null && createRangeView.getTag() instanceof String) {
            entity.setCreateTimeRange((String) createRangeView.getTag());
        }
        // Date ranges and text fields are always overwritten, even when they are empty.
        entity.setStartdate(createTimeView.getStarTime());
        entity.setEnddate(createTimeView.getEndTime());

        if (typeView.getTag() != null && typeView.getTag() instanceof String) {
            entity.setOrderTypes((String) typeView.getTag());
        }
        //订单编号
        entity.setAgreeNo(orderNoView.getText().toString().trim());
        //挂牌/活动
        entity.setGoodsInstCode(activeView.getText().toString().trim());
        //配送状态
        entity.setDeliveryMode(deliveryMode);
        //供气日期2
        entity.setBeginArrivalTime(supplyTimeView.getStarTime());
        entity.setEndArrivalTime(supplyTimeView.getEndTime());
        //场站
        entity.setStationName(stationView.getText().toString().trim());
        //买家
        entity.setBuyerName(buyerView.getText().toString().trim());
        //卖家
        entity.setSellerName(sellerView.getText().toString().trim());
        //商品类型
        if (sourceTypeView.getTag() != null && sourceTypeView.getTag() instanceof String) {
            // After choosing "全部" the tag is "", so clsCode is set to an empty string rather than
            // left unchanged.
            entity.setClsCode((String) sourceTypeView.getTag());
        }
        //商品名称
        entity.setGoodsName(sourceNameView.getText().toString().trim());
        //来源
        if (fromView.getTag() != null && fromView.getTag() instanceof String) {
            entity.setOrderSources((String) fromView.getTag());
        }
        return entity;
    }

    @Override
    public void initView() {
        // The base reset runs first, and then every control owned by this panel is set back to its
        // default.
        super.initView();
        //初始化创建时间
        createRangeView.setText("近三个月");
        createRangeView.setTag("01");
        initDuringDate(createTimeView, 2, -3);
        typeView.setText("");
        // The tags are cleared to "" rather than null, so the next getEntity overwrites the cached
        // values with empty strings instead of keeping earlier selections.
        typeView.setTag("");
        orderNoView.setText("");
        activeView.setText("");

        deliveryMode = "";
        // This highlights "all" to match the empty deliveryMode set just above.
        onClickBorderTextViewChange(deliveryModeAllView, deliveryModeDeliveryView, deliveryModeSelfView);

        // Passing null for both ends clears the supply date range.
        supplyTimeView.updataStartAndEndTime(null, null);

        stationView.setText("");
        buyerView.setText("");
        sellerView.setText("");

        sourceTypeView.setText("");
        sourceTypeView.setTag("");

        sourceNameView.setText("");

        fromView.setTag("");
        fromView.setText("");
    }

    /**
     * Created lazily by initGoodsSourceDialog and kept for the life of the view.
     */
    private SelectWithLoadDialog goodsSourceDialog;

    private TextView createRangeView;
    private TimeSelectView createTimeView;
    private TextView typeView;
    private EditText orderNoView;
    //挂牌/活动
    private EditText activeView;
    //配送状态
    private BorderTextView deliveryModeAllView;
    private BorderTextView deliveryModeDeliveryView;
    private BorderTextView deliveryModeSelfView;
    //供气日期
    private TimeSelectView supplyTimeView;
    //场站
    private EditText stationView;
    //买家
    private EditText buyerView;
    //卖家
    private EditText sellerView;
    //商品类型
    private TextView sourceTypeView;
    //商品名称
    private EditText sourceNameView;
    //来源
    private TextView fromView;

    /**
     * A code string ("", "01" or "02") set by the toggles and read by getEntity.
     */
    private String deliveryMode;

    /**
     * 初始化商品列表
     */
    private void initGoodsSourceDialog() {
        // The null check means the dialog and its callbacks are built only once.
        if (goodsSourceDialog == null) {
            goodsSourceDialog = new SelectWithLoadDialog(getContext(), new SelectWithLoadDialog.DialogRefushHelp() {
                @Override
                public void getDataFromServer() {
                    //加载本地数据
                    goodsSourceDialog.onLoadData(getGoodsTypeList());
                }

                @Override
                public void onSelectItem(SelectShowEntity entity) {
                    // The name is shown to the user, and the value is stored as the tag that
                    // getEntity later sends as clsCode.
                    sourceTypeView.setText(entity.getName());
                    sourceTypeView.setTag(entity.getValue());
                }
            });
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 获取商品类型
     */
    private List<SelectShowEntity> getGoodsTypeList() {
        // The first entry, "全部", maps to "", which getEntity passes through as an empty clsCode.
        List<SelectShowEntity> datas = new ArrayList<>();
        datas.add(initItem("全部", ""));
        datas.add(initItem("燃气>>LNG>>槽车LNG", "SLOT_LNG"));
        datas.add(initItem("燃气>>LNG>>罐箱LNG", "TANK_LNG"));
        datas.add(initItem("燃气>>LNG>>船货", "SHIPLOAD"));
        datas.add(initItem("燃气>>PNG", "PNG"));
        datas.add(initItem("服务>>设施服务>>LNG接收站服务", "STATION"));
        return datas;
    }

    /**
     * The name and value are captured in an anonymous SelectShowEntity. The value is returned as
     * an Object, but it is always a String, so getEntity's instanceof check accepts it once it is
     * stored as a tag.
     */
    private SelectShowEntity initItem(final String name, final String value) {
        return new SelectShowEntity() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public Object getValue() {
                return value;
            }
        };
    }
}
