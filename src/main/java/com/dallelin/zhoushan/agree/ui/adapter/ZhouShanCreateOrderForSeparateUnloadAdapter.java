/*
 * Renders each delivery row of a separate-unloading order form in a RecyclerView and writes the
 * user's edits back into the order held by CreatOrderModel. On every bind, onBindViewHolder
 * rereads the order and page info from the model. It then wires the row's parts: the date picker
 * with its delivery-window checks, the quantity editor with clamped defaults, the station dialog,
 * the split-unload mileage selector, the unit price with its promotion popup, the remark and
 * contact fields, and the limit-load controls. The row callbacks look up their row through the
 * holder's current binding position, change the model's order list and report to
 * OnPageChangeLisenter so the host can recompute totals. Inner helpers gate clicks by view tag,
 * show promotion details, and load a station list from the server that is then filtered locally.
 */
package com.dallelin.zhoushan.agree.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.bean.agree.promotion.PromotionInfoLines;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.EditView;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.subview.TradeStationSelectDialog;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.trade.view.TimeSelectView;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.trade.view.help.SelectListAdapter;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;
import com.dallelin.zhoushan.agree.entity.CreateOrderInfoBean;
import com.dallelin.zhoushan.agree.entity.StationInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.CreateOrderViewItemBean;
import com.dallelin.zhoushan.agree.entity.creatorder.DateLimitInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.FxFeeItemBean;
import com.dallelin.zhoushan.agree.entity.creatorder.StationListBean;
import com.dallelin.zhoushan.agree.entity.creatorder.StationTradeListBean;
import com.dallelin.zhoushan.agree.entity.creatorder.ZhouShanCreatOrderBean;
import com.dallelin.zhoushan.agree.model.CreatOrderModel;
import com.dallelin.zhoushan.agree.ui.entity.PromotionInfoViewItem;
import com.dallelin.zhoushan.agree.ui.subview.MyEditView;
import com.dallelin.zhoushan.component.popwindow.DicountDetailView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Item适配器
 */
public class ZhouShanCreateOrderForSeparateUnloadAdapter extends MyRecyclerViewBaseAdapter<CreateOrderViewItemBean, ZhouShanCreateOrderForSeparateUnloadAdapter.ViewHoler> {

    /**
     * Host activity, used for inflating rows, showing toasts, reading resources and building
     * dialogs.
     */
    private Activity cx;
    /**
     * Shared source of truth for the order; row callbacks write into its order list rather than
     * into adapter-local copies.
     */
    private CreatOrderModel creatOrderModel;
    /**
     * Order being edited; setData assigns it, and onBindViewHolder overwrites it from the model on
     * every bind.
     */
    private ZhouShanCreatOrderBean entity;
    /**
     * Page-level order info holding delivery windows, purchase limits, transport standard and
     * price; reloaded from the model on each bind.
     */
    private CreateOrderInfoBean orderInfoBean;
    /**
     * Host callback that is told about deletions, date and station changes, and when totals must
     * be redrawn; every call is null-guarded.
     */
    private OnPageChangeLisenter lisenter;
    /**
     * Passed to the time picker so it can show its selection UI.
     */
    private FragmentManager manager;

    /**
     * Does not load data itself; rows appear only after setData is called.
     */
    public ZhouShanCreateOrderForSeparateUnloadAdapter(Activity cx, FragmentManager manager, CreatOrderModel creatOrderModel, OnPageChangeLisenter lisenter) {
        this.cx = cx;
        this.lisenter = lisenter;
        this.creatOrderModel = creatOrderModel;
        this.manager = manager;
    }

    /**
     * Keeps the order bean and hands its order list to the base adapter as the row data.
     */
    public void setData(ZhouShanCreatOrderBean entity) {
        this.entity = entity;
        setData(entity.getOrdeList());
    }

    @Override
    public ViewHoler onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates without attaching (false), as RecyclerView requires, so the parent's layout
        // params still apply.
        View view = LayoutInflater.from(cx).inflate(R.layout.adapter_create_order_subitem_separate_view, viewGroup, false);
        return new ViewHoler(view);
    }

    /**
     * Caches every sub-view of one row; the lines beginning with fxfee, lastPrice and limitLoad
     * are dividers shown or hidden together with their value views.
     */
    public class ViewHoler extends RecyclerView.ViewHolder {

        RelativeLayout deleteView;//删除按钮
        TextView timeTitleView;//日期名字
        TimeSelectView timeSelectView;//时间选择器
        TextView noSelectTimeView;//不可选时间提示
        TextView transportMileageView;//配送里程
        SelectValueView stationView;//站点
        MyEditView numEditView;//订单量
        View fxfeeLine;
        SelectValueView fxfeeSelectView;
        View timeLayoutView;
        SelectValueView lastPriceView;
        View lastPriceLine;
        SelectValueView remarkView;//备注
        SelectValueView contactView;//联系人
        SelectValueView contactTelView;//联系方式

        View limitLoadTypeLineView;
        SelectValueView limitLoadTypeValueView;
        View limitLoadNumLineView;
        View limitLoadNumLayout;
        MyEditView limitLoadNumView;

        public ViewHoler(View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(R.id.subitems_create_order_delete_view);
            timeTitleView = itemView.findViewById(R.id.subitems_create_order_time_title_view);
            timeSelectView = itemView.findViewById(R.id.subitems_create_order_time_view);
            stationView = itemView.findViewById(R.id.subitems_create_order_station_view);
            numEditView = itemView.findViewById(R.id.subitems_create_order_num_view);
            fxfeeLine = itemView.findViewById(R.id.subitem_create_separate_fxfee_line);
            fxfeeSelectView = itemView.findViewById(R.id.subitems_create_order_fxfee_select_view);
            timeLayoutView = itemView.findViewById(R.id.subitems_create_order_time_layout_view);
            lastPriceView = itemView.findViewById(R.id.subitems_create_order_last_price_view);
            lastPriceLine = itemView.findViewById(R.id.subitem_create_separate_last_price_line);
            noSelectTimeView = itemView.findViewById(R.id.subitems_create_order_can_not_select_time_view);
            remarkView = itemView.findViewById(R.id.subitems_create_order_remark_view);
            contactView = itemView.findViewById(R.id.subitems_create_order_contact_view);
            contactTelView = itemView.findViewById(R.id.subitems_create_order_contact_tel_view);
            transportMileageView = itemView.findViewById(R.id.subitems_create_transport_mileage_view);

            limitLoadTypeLineView = itemView.findViewById(R.id.subitems_create_order_limit_upload_type_line_view);
            limitLoadTypeValueView = itemView.findViewById(R.id.subitems_create_order_limit_upload_type_view);
            limitLoadNumLineView = itemView.findViewById(R.id.subitems_create_order_limit_upload_num_line_view);
            limitLoadNumLayout = itemView.findViewById(R.id.subitems_create_order_limit_upload_num_layout);
            limitLoadNumView = itemView.findViewById(R.id.subitems_create_order_limit_upload_num_view);
        }
    }


    @Override
    public void onBindViewHolder(ViewHoler holder, int i) {
        // The row is looked up by the holder's binding position rather than the passed index, so
        // the callbacks below and this lookup resolve the same row.
        CreateOrderViewItemBean itemBean = getData().get(holder.getBindingAdapterPosition());
        // Re-reading the order and page info here means that rows bound after a model change, such
        // as a delete or station pick, see the current state.
        entity = creatOrderModel.getCreatOrder();
        orderInfoBean = creatOrderModel.getCreateOrderPageInfo();
        // The host is asked to dismiss any open dialog each time a row is bound.
        if (lisenter != null) {
            lisenter.cancelDiaog();
        }
        // The first row has no delete button, so the form always keeps at least one delivery row.
        holder.deleteView.setVisibility(holder.getBindingAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ViewUtils.isCanClick()) {
                    return;
                }
                // Position check guards against a stale holder. The model removes the row first,
                // setData then reloads the list from the model, and only after that is the host
                // told which position went away.
                if (holder.getBindingAdapterPosition() <= getItemCount() - 1) {
                    creatOrderModel.modifyDataByDelete(holder.getBindingAdapterPosition());
                    setData(creatOrderModel.getCreatOrder());
                    if (lisenter != null) {
                        lisenter.deleteItem(holder.getBindingAdapterPosition());
                    }
                }
            }
        });
        // The time field's title depends on the delivery mode, so self-pickup and delivery rows
        // are labelled differently.
        holder.timeTitleView.setText(ToolUtils.getTimeTitleStr(entity.getDeliveryMode()));
        //初始化时间
        holder.timeSelectView.setSelectTimeAndDateForNoLogoWithHalf(manager);
        holder.timeSelectView.getStartTimeView().setHintTextColor(cx.getResources().getColor(R.color.t_color_Typeface_A));
        // Veto hook called before a picked date/time is accepted. It returns false, with a toast,
        // when the time falls outside the window for the current delivery mode.
        holder.timeSelectView.setOnLimitListener(new TimeSelectView.LimitListener() {
            @Override
            public boolean isCanTakeEffect(String date, String time) {
                // Mode "01" checks the pick-up arrival window. The candidate is built as date plus
                // time plus ":00", e.g. a time of "08:30" becomes "08:30:00", to match the
                // yyyy-MM-dd HH:mm:ss format used in the comparison.
                if ("01".equals(creatOrderModel.getCreatOrder().getDeliveryMode())) {
                    String newTimeStr = date + " " + time + ":00";
                    // An empty start bound skips the lower check, so only the non-empty bounds
                    // restrict the choice.
                    if (StringUtil.isNotEmpty(orderInfoBean.getOrderInfo().getPickUpArrivalStartDate())) {
                        int minInt = DateUtil.compareDate(newTimeStr, orderInfoBean.getOrderInfo().getPickUpArrivalStartDate(), "yyyy-MM-dd HH:mm:ss");
                        if (minInt < 0) {
                            Toast.makeText(cx, "不在可交货期间内，请重新选择", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                    // The end bound is moved forward one day before comparing. An end of midnight
                    // on day D therefore accepts any time up to midnight of day D+1, and rejects
                    // only later times (compare result > 0).
                    if (StringUtil.isNotEmpty(orderInfoBean.getOrderInfo().getPickUpArrivalEndDate())) {
                        Date endTime = DateUtil.getDateByFormat(orderInfoBean.getOrderInfo().getPickUpArrivalEndDate(), "yyyy-MM-dd HH:mm:ss");
                        endTime = DateUtil.getDateByOffset(endTime, Calendar.DATE, 1);
                        String endTimeStr = DateUtil.getStringByFormat(endTime, "yyyy-MM-dd HH:mm:ss");
                        int maxInt = DateUtil.compareDate(newTimeStr, endTimeStr, "yyyy-MM-dd HH:mm:ss");
                        if (maxInt > 0) {
                            Toast.makeText(cx, "不在可交货期间内，请重新选择", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }

                } else if ("02".equals(creatOrderModel.getCreatOrder().getDeliveryMode())) {
                    String newTimeStr = date + " " + time + ":00";
                    if (StringUtil.isNotEmpty(orderInfoBean.getOrderInfo().getArrivalStartDate())) {
                        int minInt = DateUtil.compareDate(newTimeStr, orderInfoBean.getOrderInfo().getArrivalStartDate(), "yyyy-MM-dd HH:mm:ss");
                        if (minInt < 0) {
                            Toast.makeText(cx, "不在可交货期间内，请重新选择", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                    if (StringUtil.isNotEmpty(orderInfoBean.getOrderInfo().getArrivalEndDate())) {
                        Date endTime = DateUtil.getDateByFormat(orderInfoBean.getOrderInfo().getArrivalEndDate(), "yyyy-MM-dd HH:mm:ss");
                        endTime = DateUtil.getDateByOffset(endTime, Calendar.DATE, 1);
                        String endTimeStr = DateUtil.getStringByFormat(endTime, "yyyy-MM-dd HH:mm:ss");
                        int maxInt = DateUtil.compareDate(newTimeStr, endTimeStr, "yyyy-MM-dd HH:mm:ss");
                        if (maxInt > 0) {
                            Toast.makeText(cx, "不在可交货期间内，请重新选择", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }

                }
                // Any other delivery mode, or a mode whose bounds are both empty, accepts every
                // selection.
                return true;
            }
        });
        holder.timeSelectView.setOnDateSelectChange(new TimeSelectView.OnDateSelectChange() {
            @Override
            public void onDateChange(String date, String time) {
                // A callback can fire after its row was removed. The bounds check stops a get()
                // with a position outside the order list.
                if (holder.getBindingAdapterPosition() < 0 || holder.getBindingAdapterPosition() >= getItemCount()) {
                    return;
                }
                // A stale position returns early above. If the value differs, the full "date
                // time:00" string is stored as the row's picking time, and the host is told before
                // the redraw.
                if (!StringUtil.isQualsStr(date, creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).getPickingTime())) {//日期被修改
                    creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setPickingTime(date + " " + time + ":00");
                    if (lisenter != null) {
                        lisenter.selectDate(holder.getBindingAdapterPosition(), date + " " + time + ":00");
                    }
                    // Rebinds every row, so each one rereads the model. The totals are refreshed
                    // after that.
                    notifyDataSetChanged();
                    if (lisenter != null) {
                        lisenter.refushTotalView();
                    }
                }
            }
        });
        // The stored picking time is split into the yyyy-MM-dd date and the HH:mm time for the
        // picker. An empty value clears both, so a recycled view does not keep an old row's time.
        if (StringUtil.isNotEmpty(itemBean.getPickingTime())) {
            String pickingDate = DateUtil.getDateStringByFormat(itemBean.getPickingTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            String pickingTime = DateUtil.getDateStringByFormat(itemBean.getPickingTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            holder.timeSelectView.updataTime(pickingDate, pickingTime);
        } else {
            holder.timeSelectView.updataTime("", "");
        }
        // The tag written here is compared with the position captured in TimeOnClickLiener; a
        // click opens the picker only when both agree.
        holder.timeLayoutView.setTag(holder.getBindingAdapterPosition());
        DateLimitInfoBean dateLimitInfoBean;
        // Self-pickup ("01") uses the pickup date limits; every other mode uses the delivery
        // limits.
        if (StringUtil.isQualsStr("01", entity.getDeliveryMode())) {
            dateLimitInfoBean = entity.getZtDateLimitInfo();
        } else {
            dateLimitInfoBean = entity.getPsDateLimitInfo();
        }
        // When selection is allowed, the picker is bounded by the min/max dates and the whole time
        // layout opens it on click.
        if (dateLimitInfoBean.isCanSelectTime()) {
            holder.timeSelectView.setLimitInfo(dateLimitInfoBean.getMinDate(), dateLimitInfoBean.getMaxDate());
            holder.timeSelectView.setVisibility(View.VISIBLE);
            holder.noSelectTimeView.setVisibility(View.GONE);
            holder.timeLayoutView.setOnClickListener(new TimeOnClickLiener(holder.timeSelectView, holder.getBindingAdapterPosition()));
        } else {
            holder.timeSelectView.setVisibility(View.GONE);
            holder.noSelectTimeView.setVisibility(View.VISIBLE);
            holder.timeLayoutView.setOnClickListener(null);
        }
        // Lower bound for the order quantity, derived below and capped by the agreed supply.
        double minDoq;

        // Split unloading ("01") allows a minimum of 1. Otherwise the minimum purchase applies.
        if (StringUtil.isQualsStr("01", entity.getIfUnloading())) {
            minDoq = 1;
        } else {
            minDoq = StringUtil.toDoubleInt(orderInfoBean.getOrderInfo().getMinPurchase());
        }
        double maxDoq = StringUtil.toDouble(orderInfoBean.getOrderInfo().getAgreeSupplyNum());
        // If the minimum exceeds what the agreement can still supply, it drops to the supply. For
        // example, a minimum purchase of 20 with a supply of 15 gives a minimum of 15.
        if (minDoq > maxDoq) {//不够批量
            minDoq = maxDoq;
        }
        //设置最大 最小值
        holder.numEditView.setParams(StringUtil.isQualsStr("01", entity.getIfUnloading()) ? 1 : StringUtil.str2Int(orderInfoBean.getOrderInfo().getTransportStandard()), maxDoq, minDoq);
        String numStr = "";
        // Works out the quantity to show. Split-unload rows are kept below one full transport
        // standard; other rows keep the entered value or fall back to the standard.
        if (StringUtil.isQualsStr("01", entity.getIfUnloading())) {
            if (StringUtil.isNotEmpty(itemBean.getPickingNum())) {//不为空
                // A single split-unload row always shows half the standard, rounded up by integer
                // division. A standard of 20 gives (20+1)/2 = 10, and 19 gives 10.
                if (getItemCount() == 1) {//仅为一个
                    numStr = Integer.toString((StringUtil.str2Int(orderInfoBean.getOrderInfo().getTransportStandard()) + 1) / 2);
                } else if (StringUtil.toInt(itemBean.getPickingNum()) > (StringUtil.toInt(orderInfoBean.getOrderInfo().getTransportStandard()) - 1)) {//不能超过运输标准-1
                    numStr = Integer.toString(StringUtil.toInt(orderInfoBean.getOrderInfo().getTransportStandard()) - 1);
                } else {
                    numStr = itemBean.getPickingNum();
                }
            } else {//为空
                // An empty split-unload quantity also starts at half the standard, rounded up.
                numStr = Integer.toString((StringUtil.str2Int(orderInfoBean.getOrderInfo().getTransportStandard()) + 1) / 2);
            }
        } else {
            // Without split unloading, an entered value is kept as is and an empty one becomes the
            // full transport standard.
            if (StringUtil.isNotEmpty(itemBean.getPickingNum())) {//不为空
                numStr = itemBean.getPickingNum();
            } else {//为空
                numStr = orderInfoBean.getOrderInfo().getTransportStandard();
            }
        }
        holder.numEditView.setText(numStr);
        // Writes the normalised quantity back into the row data, so the clamped or defaulted value
        // is kept even if the user never edits it.
        getData().get(holder.getBindingAdapterPosition()).setPickingNum(numStr);

        // Quantity edits go straight into the model's order list by current position, then the
        // host redraws totals.
        holder.numEditView.setOnEditTextChangeLinsenter(new EditView.OnEditTextChangeListener() {
            @Override
            public void onEditTextChange(String value) {
                if (holder.getBindingAdapterPosition() < 0 || holder.getBindingAdapterPosition() >= getItemCount()) {
                    return;
                }
                creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setPickingNum(value);
                if (lisenter != null) {
                    lisenter.refushTotalView();
                }
            }
        });
        if (creatOrderModel.isStationListByDelivery()) {//选择站点刷新
            if (StringUtil.isQualsStr("01", entity.getDeliveryMode())) {//自提
                orderInfoBean.getMemberStationList4Zt();
            } else {//配送
                orderInfoBean.getMemberStationList4Ps();
            }
        } else {
            orderInfoBean.getMemberStationList();
        }
        String stationNameStr = null;
        // The station label is built only when a station name exists. Otherwise a null value
        // leaves the field empty.
        if (StringUtil.isNotEmpty(itemBean.getStationName())) {
            StringBuffer buffer = new StringBuffer(itemBean.getStationName());
            if (creatOrderModel.isShowFreight() && itemBean.getFreight() != null) {
                buffer.append("   运费" + "¥");
                // For split unloading with an order-level maximum freight, that maximum is shown
                // instead of the row's own freight, giving e.g. "name   运费¥120/吨".
                if (StringUtil.isQualsStr("01", entity.getIfUnloading()) && StringUtil.isNotEmpty(entity.getMaxFreight())) {
                    buffer.append(StringUtil.floatTostring(entity.getMaxFreight()));
                } else {
                    buffer.append(StringUtil.floatTostring(itemBean.getFreight()));
                }
                buffer.append("/吨");
            }
            stationNameStr = buffer.toString();
        }
        // The station field cannot be typed into. A click opens a search dialog scoped to the
        // agreement, delivery mode and source, with the row's current station passed in.
        holder.stationView.initValue(false, "用气场站", stationNameStr, new View.OnClickListener() {//不可填写
            @Override
            public void onClick(View view) {
                //弹出框供选择
                TradeStationSelectDialog stationSelectDialog = new TradeStationSelectDialog(cx, creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getAgreeId(), entity.getDeliveryMode(), creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getSourcesId(), "未检索到相应的用气场站",
                        creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).getStationId(), creatOrderModel.getCreateOrderPageInfo().getOrderInfo());
                stationSelectDialog.setListener(new TradeStationSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(StationTradeListBean.StationInfoListBean selectItem) {
                        // This local variable hides the adapter's entity field inside the
                        // callback; it holds the chosen station's details.
                        StationInfoBean entity = selectItem.getStationInfo();
                        if (holder.getBindingAdapterPosition() < 0 || holder.getBindingAdapterPosition() >= getItemCount()) {
                            return;
                        }
                        // Only a different station changes the row, so re-picking the same station
                        // triggers no rebind.
                        if (!StringUtil.isQualsStr(entity.getValue(), creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).getStationId())) {
                            creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setStationId(entity.getValue());
                            creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setStationName(entity.getName());
                            // The station's reason, person and phone become the row's remark,
                            // contact and contact phone, overwriting anything the user typed.
                            creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setRemark(entity.getReason());
                            creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setContact(entity.getStationPerson());
                            creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setContactTel(entity.getStationTel());
                            if (lisenter != null) {
                                lisenter.selectStation(holder.getBindingAdapterPosition(), entity);
                            }
                            // A full rebind lets the freight label and other rows pick up the new
                            // station. Totals are redrawn afterwards.
                            notifyDataSetChanged();
                            if (lisenter != null) {
                                lisenter.refushTotalView();
                            }
                        }
                    }
                });
                stationSelectDialog.show();
            }
        });
        // Adds a right-arrow icon to the station value. setCompoundDrawables does not measure the
        // drawable, so its bounds must be set first or it would not be drawn.
        Drawable rightImg = cx.getResources().getDrawable(R.mipmap.black_right_arrow);
        rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
        holder.stationView.getValueView().setCompoundDrawables(null, null, rightImg, null);

        // The divider and the mileage selector are shown or hidden together, depending on the
        // model flag.
        holder.fxfeeLine.setVisibility(creatOrderModel.isShowFxFreeView() ? View.VISIBLE : View.GONE);
        holder.fxfeeSelectView.setVisibility(creatOrderModel.isShowFxFreeView() ? View.VISIBLE : View.GONE);
        // A selectable list appears only when the row has split-unload fee options. The current
        // label is shown, or null if nothing has been picked yet.
        if (itemBean.getFxFeeList() != null && itemBean.getFxFeeList().size() > 0) {
            List<? extends SelectShowEntity> list = itemBean.getFxFeeList();
            holder.fxfeeSelectView.initValue("分卸里程", list, itemBean.getSelectFxFeeBean() != null ? itemBean.getSelectFxFeeBean().getLable() : null, new TradeSelectDialog.SelectFinishClickListener() {
                @Override
                public void OnSelectFinishClickListener(List<SelectShowEntity> selectItems) {
                    if (holder.getBindingAdapterPosition() < 0 || holder.getBindingAdapterPosition() >= getItemCount()) {
                        return;
                    }
                    if (selectItems != null && selectItems.size() > 0) {
                        // Only the first selected item is stored, and it is cast to FxFeeItemBean.
                        // An empty selection keeps the previous choice, but totals are still
                        // refreshed.
                        creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setSelectFxFeeBean((FxFeeItemBean) selectItems.get(0));
                    }
                    if (lisenter != null) {
                        lisenter.refushTotalView();
                    }

                }
            });
            Drawable rightImg1 = cx.getResources().getDrawable(R.mipmap.black_right_arrow);
            rightImg1.setBounds(0, 0, rightImg1.getMinimumWidth(), rightImg1.getMinimumHeight());
            holder.fxfeeSelectView.getValueView().setCompoundDrawables(null, null, rightImg1, null);
        } else {
            // With no options, the field shows a fixed "no mileage available" text instead of a
            // selector.
            holder.fxfeeSelectView.initValue("分卸里程", "无可选择里程", 5);
        }
        // The price row is hidden only when the row has neither promotion lines nor a price of its
        // own.
        if (itemBean.getPromotionLineList() == null && itemBean.getCifcost() == null) {
            holder.lastPriceLine.setVisibility(View.GONE);
            holder.lastPriceView.setVisibility(View.GONE);
        } else {
            holder.lastPriceLine.setVisibility(View.VISIBLE);
            holder.lastPriceView.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer("");
            // The page-level price takes precedence over the row price. If both are empty, a
            // "price awaiting seller confirmation" text is shown instead.
            if (StringUtil.isNotEmpty(orderInfoBean.getOrderInfo().getCifcost()) || StringUtil.isNotEmpty(itemBean.getCifcost())) {//不为空
                //价格是已优惠的价格
                double lastPrice = StringUtil.toDouble(StringUtil.isNotEmpty(orderInfoBean.getOrderInfo().getCifcost()) ? orderInfoBean.getOrderInfo().getCifcost() : itemBean.getCifcost()) - StringUtil.toDouble(itemBean.getDiscountAmountSum());
                buffer.append("¥");
                buffer.append(lastPrice + "");
                buffer.append("/吨");
            } else {//为空
                buffer.append("价格待卖方确认");

            }
            holder.lastPriceView.initValue("单价", buffer.toString(), 5);
            // The price field is enabled only when promotion lines exist, so tapping it makes
            // sense only when a breakdown is available.
            holder.lastPriceView.setViewEnabled(itemBean.getPromotionLineList() != null && itemBean.getPromotionLineList().size() > 0, 5);
            // Both the field and its value view are tagged with the position and get a listener
            // that checks the tag, so either tap opens the promotion details. Without promotions,
            // both listeners are cleared for recycled rows.
            if (itemBean.getPromotionLineList() != null && itemBean.getPromotionLineList().size() > 0) {
                holder.lastPriceView.setTag(holder.getBindingAdapterPosition());
                holder.lastPriceView.setOnClickListener(new PromotionViewOnClickLisener(holder.getBindingAdapterPosition(), itemBean.getPromotionLineList()));
                holder.lastPriceView.getValueView().setTag(holder.getBindingAdapterPosition());
                holder.lastPriceView.getValueView().setOnClickListener(new PromotionViewOnClickLisener(holder.getBindingAdapterPosition(), itemBean.getPromotionLineList()));
            } else {
                holder.lastPriceView.setOnClickListener(null);
                holder.lastPriceView.getValueView().setOnClickListener(null);
            }
        }

        // The remark is free text, limited to 50 characters by the filter set below. Each change
        // is stored on the row at the holder's current position.
        holder.remarkView.initEditValue(false, "备注");//可填写
        holder.remarkView.getEidtText().setHint("请输入备注...");
        holder.remarkView.getEidtText().setText(StringUtil.isNotEmpty(itemBean.getRemark()) ? itemBean.getRemark() : "");
        // Setting the text before the listener is attached means that this bind-time fill is not
        // reported as a user edit through that listener.
        holder.remarkView.getEidtText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        holder.remarkView.setChangeListenter(new SelectValueView.EidtChangeListenter() {
            @Override
            public void onInputVauleChange(String value) {
                creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setRemark(value);
            }
        });
        holder.contactView.initEditValue(false, "联系人");//可填写
        holder.contactView.getEidtText().setHint("请输入联系人...");
        holder.contactView.getEidtText().setText(StringUtil.isNotEmpty(itemBean.getContact()) ? itemBean.getContact() : "");
        holder.contactView.setChangeListenter(new SelectValueView.EidtChangeListenter() {
            @Override
            public void onInputVauleChange(String value) {
                creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setContact(value);
            }
        });
        holder.contactTelView.initEditValue(false, "联系方式");//可填写
        holder.contactTelView.getEidtText().setHint("请输入联系方式...");
        holder.contactTelView.getEidtText().setText(StringUtil.isNotEmpty(itemBean.getContactTel()) ? itemBean.getContactTel() : "");
        holder.contactTelView.setChangeListenter(new SelectValueView.EidtChangeListenter() {
            @Override
            public void onInputVauleChange(String value) {
                creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setContactTel(value);
            }
        });

        // The delivery mileage line appears only when a value exists. ToolUtils.subZeroAndDot
        // formats the number before the km suffix.
        if (StringUtil.isNotEmpty(itemBean.getTransportMileage())) {//配送里程 有值
            holder.transportMileageView.setVisibility(View.VISIBLE);
            holder.transportMileageView.setText("配送里程：" + ToolUtils.subZeroAndDot(itemBean.getTransportMileage()) + "公里");
        } else {
            holder.transportMileageView.setVisibility(View.GONE);
        }
        // The limit-load controls appear only when the order allows limit loading, the delivery
        // mode is "02" and split unloading is "02"; in every other case all four views are hidden.
        if (creatOrderModel.getCreateOrderPageInfo().getOrderInfo().isLimitLoad() && StringUtil.isQualsStr("02", creatOrderModel.getCreatOrder().getDeliveryMode()) &&
                StringUtil.isQualsStr("02", creatOrderModel.getCreatOrder().getIfUnloading())) {//是否显示限装
            holder.limitLoadNumLayout.setVisibility(itemBean.isLimitLoad() ? View.VISIBLE : View.GONE);
            holder.limitLoadNumLineView.setVisibility(itemBean.isLimitLoad() ? View.VISIBLE : View.GONE);
            holder.limitLoadTypeLineView.setVisibility(View.VISIBLE);
            holder.limitLoadTypeValueView.setVisibility(View.VISIBLE);
            // The yes/no selector shows "是" or "否" from the row flag. Its options come from the
            // model's limit-load type list.
            holder.limitLoadTypeValueView.initValue("是否限装", creatOrderModel.getLimitLoadTypeList(), itemBean.isLimitLoad() ? "是" : "否", new TradeSelectDialog.SelectFinishClickListener() {
                @Override
                public void OnSelectFinishClickListener(List<SelectShowEntity> selectItems) {
                    if (selectItems != null && selectItems.size() > 0) {
                        // The chosen option's value is cast to boolean. It sets whether the count
                        // field is shown and is also stored as the row's limit-load flag.
                        if ((boolean) selectItems.get(0).getValue()) {
                            holder.limitLoadNumLayout.setVisibility(View.VISIBLE);
                            holder.limitLoadNumLineView.setVisibility(View.VISIBLE);
                        } else {
                            holder.limitLoadNumLayout.setVisibility(View.GONE);
                            holder.limitLoadNumLineView.setVisibility(View.GONE);
                        }
                        creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setLimitLoad((boolean) selectItems.get(0).getValue());
                    }
                }
            });
            // Uses the same argument order as the quantity editor, so the limit-load count runs
            // from 1 to 19.
            holder.limitLoadNumView.setParams(1, 19, 1);
            holder.limitLoadNumView.setText(itemBean.getLimitLoadNum());
            // Count edits are bounds-checked against the current position before they are stored
            // on the row.
            holder.limitLoadNumView.setOnEditTextChangeLinsenter(new EditView.OnEditTextChangeListener() {
                @Override
                public void onEditTextChange(String value) {
                    if (holder.getBindingAdapterPosition() < 0 || holder.getBindingAdapterPosition() >= getItemCount()) {
                        return;
                    }
                    creatOrderModel.getCreatOrder().getOrdeList().get(holder.getBindingAdapterPosition()).setLimitLoadNum(value);
                }
            });
        } else {
            holder.limitLoadNumLayout.setVisibility(View.GONE);
            holder.limitLoadNumLineView.setVisibility(View.GONE);
            holder.limitLoadTypeLineView.setVisibility(View.GONE);
            holder.limitLoadTypeValueView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the time picker for a row. The position is captured when the row is bound, and the
     * click is compared with the view's tag at click time.
     */
    public class TimeOnClickLiener implements View.OnClickListener {

        private TimeSelectView timeSelectView;
        private int position;

        public TimeOnClickLiener(TimeSelectView timeSelectView, int position) {
            this.timeSelectView = timeSelectView;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The tag must be present and equal to the captured position; otherwise the click is
            // ignored.
            if (view.getTag() != null && ((int) view.getTag()) == this.position) {
                timeSelectView.setOnClick();
            }
        }
    }

    /**
     * Shows the promotion breakdown for one row in a message dialog. It uses the same
     * tag-against-position gate as TimeOnClickLiener.
     */
    public class PromotionViewOnClickLisener implements View.OnClickListener {
        private int position;
        private List<PromotionInfoLines> promotionInfoLinesList;

        public PromotionViewOnClickLisener(int position, List<PromotionInfoLines> promotionInfoLinesList) {
            this.position = position;
            this.promotionInfoLinesList = promotionInfoLinesList;
        }

        @Override
        public void onClick(View view) {
            // A new detail view and dialog are built on each accepted click, and the close button
            // cancels that dialog.
            if (view.getTag() != null && ((int) view.getTag()) == this.position) {
                DicountDetailView promotionDetailView = new DicountDetailView(cx);
                promotionDetailView.setData(modifyData());
                Dialog contactPopuWindow = DialogUtils.getMsgDialog(cx, promotionDetailView);
                // The close button cancels this dialog instance, which the inner listener
                // captures.
                promotionDetailView.getCloseView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        contactPopuWindow.cancel();
                    }
                });
                contactPopuWindow.show();
            }
        }

        //数据修正
        private List<PromotionInfoViewItem> modifyData() {
            // Turns each promotion line into its own display group, titled by the line's remark
            // and coded by its policy type, holding a one-element list. N lines give N groups.
            List<PromotionInfoViewItem> items = new ArrayList<>();
            for (PromotionInfoLines itemInfo : promotionInfoLinesList) {
                PromotionInfoViewItem entity = new PromotionInfoViewItem();
                entity.setTitleName(itemInfo.getRemark());
                entity.setCode(itemInfo.getPolicyType());
                List<PromotionInfoLines> endList = new ArrayList<>();
                endList.add(itemInfo);
                entity.setItems(endList);
                items.add(entity);
            }
            return items;
        }

        /**
         * Maps policy codes "01" to "05" to customer-type, specific-customer, specific-station,
         * coupon and regional discount labels; any other code, including null, gets the generic
         * label.
         */
        private String getTypeName(String type) {
            String typeName = "优惠信息";
            if (StringUtil.isQualsStr("01", type)) {
                typeName = "客户类型优惠";
            } else if (StringUtil.isQualsStr("02", type)) {
                typeName = "指定客户优惠";
            } else if (StringUtil.isQualsStr("03", type)) {
                typeName = "指定站点优惠";
            } else if (StringUtil.isQualsStr("04", type)) {
                typeName = "指定客户发放优惠券";
            } else if (StringUtil.isQualsStr("05", type)) {
                typeName = "区域优惠";
            }
            return typeName;
        }
    }

    /**
     * Paged list helper for picking stations. A request without keywords loads the station list
     * for a delivery mode from the server; a keyword search filters the last loaded list locally
     * without a request.
     */
    public class CreatOrderRefushListHelp extends RefushListHelp {
        /**
         * Cache of the last successful server result. It starts empty and is only replaced by a
         * non-empty list.
         */
        private List<SelectShowEntity> list = new ArrayList<>();
        private SelectListAdapter adapter = new SelectListAdapter(getContext());
        /**
         * Delivery mode sent with the station-list request, fixed when the helper is created.
         */
        private String deliveryMode;

        public CreatOrderRefushListHelp(Context context, RefushListViewAPi listViewAPi, String deliveryMode) {
            super(context, listViewAPi);
            this.deliveryMode = deliveryMode;
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return adapter;
        }

        @Override
        public void getDataFormServer(int pageNum) {
            // An empty keyword triggers a server request using the page's agreement id, this
            // helper's delivery mode and the source id.
            if (!StringUtil.isNotEmpty(getKeyWords())) {
                //请求数据
                CreateOrderInfoBean createOrderPageInfo = creatOrderModel.getCreateOrderPageInfo();
                AgreeServerApi api = new AgreeServerApi();
                MyRequestDispatch.excute(api.getStationListByDelivery(createOrderPageInfo.getOrderInfo().getAgreeId(), deliveryMode, createOrderPageInfo.getOrderInfo().getSourcesId(), null, null), new TradeSubscriber<StationListBean>() {
                    @Override
                    public void call(StationListBean bean) {
                        // A non-empty result is cached, added to the list and counted, and success
                        // is reported. A null or empty result, or a failed request, reports no
                        // data.
                        if (bean != null && bean.getSelectList() != null && bean.getSelectList().size() > 0) {
                            list = bean.getSelectList();
                            addAllList(bean.getSelectList());
                            setTotalNum(bean.getSelectList().size());
                            onDataFinishComplete(true);
                        } else {
                            onDataFinishComplete(false);
                        }
                    }

                    @Override
                    public void fail(FailResponse failResponse) {
                        onDataFinishComplete(false);
                    }
                });
            } else {
                // Before the first successful load the cache is empty, so a keyword search finds
                // nothing while still reporting success with a total of 0.
                if (list != null) {
                    List<SelectShowEntity> resultList = search(getKeyWords());
                    addAllList(resultList);
                    setTotalNum(resultList.size());
                    onDataFinishComplete(true);
                } else {
                    onDataFinishComplete(false);
                }
            }
        }

        /**
         * Case-sensitive substring match on each cached entry's name, keeping the cache order. An
         * empty keyword returns an empty list.
         */
        private List<SelectShowEntity> search(String keys) {
            List<SelectShowEntity> keysList = new ArrayList<>();
            if (list != null && StringUtil.isNotEmpty(keys)) {
                for (SelectShowEntity itemBean : list) {
                    if (itemBean.getName().contains(keys)) {
                        keysList.add(itemBean);
                    }
                }
            }
            return keysList;
        }
    }

    /**
     * Implemented by the host page. The bind callbacks use it to have totals redrawn after
     * quantity, date, station or mileage changes, to report deleted rows and to dismiss dialogs.
     */
    public interface OnPageChangeLisenter {
        /*
        刷新合计
         */
        void refushTotalView();

        /*
        删除item
         */
        void deleteItem(int position);

        /*
        取消弹框
         */
        void cancelDiaog();

        /*
        显示提示框
         */
        void showDialog(String hintstr);

        /*
        选择时间
         */
        void selectDate(int position, String time);

        /*
        选择站点
         */
        void selectStation(int position, SelectShowEntity entity);

    }
}
