/*
 * Binds one order goods item per row of a list of OrderGoodItemBean. The four-argument setData
 * stores the agreement type, delivery mode and purchase type before it hands the list to the base
 * setData, so binding reads the mode of the current list. onBindViewHolder first fills the rows
 * common to every type and then branches on agreeType. "05" shows comparison sources and the
 * per-cubic-metre price. "02" and "03" show unit price, freight, mileage and unloading fee, and
 * every other type hides the optional price rows. Contact, remark and telephone rows show only
 * when their bean value is non-empty.
 */
package com.dallelin.zhoushan.agree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.OrderGoodItemBean;
import com.dallelin.zhoushan.agree.ui.utils.Utils;

import java.util.List;

public class AgreeOrderDetailAdapter extends MyRecyclerViewBaseAdapter<OrderGoodItemBean, AgreeOrderDetailAdapter.ViewHolder> {
	private Context cx;
	private String agreeType;
	private String deliveryMode;
	private String purchaseType;
	private String contact;
	private String contactTel;

	public AgreeOrderDetailAdapter(Context cx) {
		this.cx = cx;
	}

	/**
	 * The extra values must be set before the list, because the base setData is what starts the
	 * rebinding that reads them.
	 */
	public void setData(List<OrderGoodItemBean> list, String agreeType, String deliveryMode, String purchaseType) {
		this.agreeType = agreeType;
		this.deliveryMode = deliveryMode;
		this.purchaseType = purchaseType;
		setData(list);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(cx).inflate(R.layout.adapter_order_detail_item, parent, false);
		ViewHolder holder = new ViewHolder(itemView);
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		OrderGoodItemBean bean = getData().get(position);
		String deliveryTimeOld = bean.getPickingTime();
		// The pick-up time is reformatted to drop the seconds. An empty result is shown as "--",
		// and an empty station name is shown the same way.
		String deliveryTimeNew = DateUtil.getDateStringByFormat(deliveryTimeOld, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
		StringBuilder stationSb = new StringBuilder();
		stationSb.append(StringUtil.isEmpty(deliveryTimeNew) ? "--" : deliveryTimeNew).append("/").append(StringUtil.isEmpty(bean.getStationName()) ? "--" : bean.getStationName());
		holder.timeStationView.setText(stationSb.toString());
		holder.timeStationTitleView.setText(ToolUtils.getTimeTitleStr(deliveryMode) + "/用气场站");
		StringBuffer priceSb = new StringBuffer("");
		// The price text is built for every row but used only in the "05" branch. For example,
		// squarePrice "3.5" and ratio "1400" give "3.5元/方（气化率1400m³/t）".
		priceSb.append(StringUtil.isEmpty(bean.getSquarePrice()) ? "--" : bean.getSquarePrice()).append("元/方（气化率").append(StringUtil.isNotEmpty(bean.getGasSourcesRatio()) ? bean.getGasSourcesRatio() + "m³/t）" : "--m³/t）");


		holder.countView.setText(bean.getPickingNum() + "吨");
		holder.resourceTitleView.setText("商品气源：");
		holder.resourceView.setText(bean.getGoodsName());
		// These defaults for the estimated-delivery row are written first, so the "02"/"03" branch
		// below can overwrite the same views with the unit price.
		holder.preTimeTilteView.setText("预计发货：");
		holder.preTimeView.setText(StringUtil.isEmpty(bean.getDeliveryTime()) ? "--" : bean.getDeliveryTime());
		if (StringUtil.isQualsStr("05", agreeType)) {
			holder.matchResourcelayout.setVisibility(View.VISIBLE);
			holder.selfGasRatioTitleView.setVisibility(View.VISIBLE);
			holder.selfGasRatioView.setVisibility(View.VISIBLE);
			if (StringUtil.isNotEmpty(bean.getCompareSourcePrice())) {
				// The comparison text is split on the full-width semicolon and joined with
				// newlines, and no newline follows the last part. For example, "A；B；C" becomes
				// "A\nB\nC".
				String compareSource[] = bean.getCompareSourcePrice().split("；");
				StringBuffer sb = new StringBuffer("");
				int i = 0, len = compareSource.length;
				for (String s : compareSource) {
					sb.append(s);
					if (i != len - 1) {
						sb.append("\n");
					}
					i++;
				}
				// When there is no comparison text the view is cleared below, so a recycled row
				// does not show the previous item's text.
				holder.matchResourceView.setText(sb.toString());
			} else {
				holder.matchResourceView.setText("");
			}
			holder.selfGasRatioTitleView.setText("本气源方价：");
			holder.selfGasRatioView.setText(priceSb.toString());
		} else if (StringUtil.isQualsStr("02", agreeType) || StringUtil.isQualsStr("03", agreeType)) {
			holder.matchResourcelayout.setVisibility(View.GONE);
			holder.preTimeTilteView.setText("商品单价：");
			if (StringUtil.isEmpty(bean.getCommodityPrice())) {
				holder.preTimeView.setText("待定");
			} else {
				holder.preTimeView.setText("\u00a5" + StringUtil.toDouble(bean.getCommodityPrice()) / 100 + "/吨");
			}
			// Freight is shown only for delivery mode "02"; in other modes both freight views are
			// hidden.
			if (StringUtil.isQualsStr("02", deliveryMode)) {
				holder.selfGasRatioTitleView.setVisibility(View.VISIBLE);
				holder.selfGasRatioView.setVisibility(View.VISIBLE);
				holder.selfGasRatioTitleView.setText("运  费：");
				holder.selfGasRatioView.setText("\u00a5" + StringUtil.toDouble(bean.getFreight()) / 100 + "/吨");
			} else {
				holder.selfGasRatioTitleView.setVisibility(View.GONE);
				holder.selfGasRatioView.setVisibility(View.GONE);
			}
			if (StringUtil.isNotEmpty(bean.getTransportMileageText())) {
				holder.transportMileageView.setVisibility(View.VISIBLE);
				holder.transpotMileageTileView.setText("配送里程：");
				holder.transpotMileageValueView.setText(bean.getTransportMileageText() + "公里");
			} else {
				holder.transportMileageView.setVisibility(View.GONE);
			}
			// The unloading fee reuses the comparison-source row and relabels its title. It
			// appears only when the item unloads ("01") and delivery mode is "02"; otherwise that
			// row stays hidden from the earlier GONE.
			if (StringUtil.isQualsStr("01", bean.getIfUnloading()) && StringUtil
					.isQualsStr("02", deliveryMode)) {
				holder.matchResourcelayout.setVisibility(View.VISIBLE);
				holder.matchResourceTitleView.setText("分卸费：");
				holder.matchResourceView.setText("\u00a5" + StringUtil.toDouble(bean.getUnloadingPrice()) / 100 + "/吨");
			}
		} else {
			holder.matchResourcelayout.setVisibility(View.GONE);
			holder.selfGasRatioTitleView.setVisibility(View.GONE);
			holder.selfGasRatioView.setVisibility(View.GONE);
		}
		// In the "02"/"03" case the amount shows "待定" whenever the commodity price is empty, even
		// if a total amount exists. Otherwise the total is divided by 100 in the same way as the
		// unit price.
		if (StringUtil.isQualsStr("02", agreeType) || StringUtil.isQualsStr("03", agreeType)) {
			holder.priceTitleView.setText("成交金额：");
			if (StringUtil.isEmpty(bean.getCommodityPrice())) {
				holder.priceView.setText("待定");
			} else {
				holder.priceView.setText("\u00a5" + StringUtil.toDouble(bean.getTotalAmount()) / 100);
			}

		} else {
			// Types other than "02"/"03" show the CIF cost per ton, formatted by
			// Utils.modifyPriceStr. The cost is turned into a string by concatenation before
			// formatting.
			holder.priceView.setText("\u00a5" + Utils.modifyPriceStr(bean.getCifcost() + "") + "/吨");
		}
		// Each optional field sets its text to "" and hides its whole row when empty, so a
		// recycled row never keeps the previous item's remark, contact or phone.
		holder.remarkView.setText(StringUtil.isNotEmpty(bean.getRemark()) ? bean.getRemark() : "");
		holder.remarkAllView.setVisibility(StringUtil.isNotEmpty(bean.getRemark()) ? View.VISIBLE : View.GONE);
		holder.contactView.setText(StringUtil.isNotEmpty(bean.getContact()) ? bean.getContact() : "");
		holder.contactAllView.setVisibility(StringUtil.isNotEmpty(bean.getContact()) ? View.VISIBLE : View.GONE);
		holder.contactTelView.setText(StringUtil.isNotEmpty(bean.getContactTel()) ? bean.getContactTel() : "");
		holder.telAllView.setVisibility(StringUtil.isNotEmpty(bean.getContactTel()) ? View.VISIBLE : View.GONE);
	}


	/**
	 * Several rows are shared sub-layouts that each hold a title_view and a detail_view. Those
	 * children are found through their container id first, since the same child id appears in more
	 * than one row.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView timeStationView;
		TextView countView;
		TextView resourceTitleView;
		TextView resourceView;
		TextView preTimeView;
		TextView transpotMileageTileView;
		TextView transpotMileageValueView;
		TextView matchResourceTitleView;
		TextView matchResourceView;
		TextView selfGasRatioTitleView;
		TextView selfGasRatioView;
		TextView priceTitleView;
		TextView priceView;
		TextView remarkView;
		TextView contactView;
		TextView contactTelView;
		LinearLayout telAllView;
		LinearLayout remarkAllView;
		LinearLayout contactAllView;
		View matchResourcelayout;
		TextView timeStationTitleView;
		TextView preTimeTilteView;
		View transportMileageView;

		public ViewHolder(View itemView) {
			super(itemView);
			timeStationView = itemView.findViewById(R.id.order_detail_item_time_station_view);
			countView = itemView.findViewById(R.id.order_detail_item_count_view);
			resourceTitleView =  itemView.findViewById(R.id.order_detail_item_goods_name_view).findViewById(R.id.title_view);
			resourceView =  itemView.findViewById(R.id.order_detail_item_goods_name_view).findViewById(R.id.detail_view);
			preTimeTilteView =  itemView.findViewById(R.id.order_detail_item_time_view).findViewById(R.id.title_view);;
			preTimeView =  itemView.findViewById(R.id.order_detail_item_time_view).findViewById(R.id.detail_view);
			matchResourceView = itemView.findViewById(R.id.order_detail_item_matchresouce_view);
			selfGasRatioTitleView =  itemView.findViewById(R.id.order_detail_item_self_gasrate_view).findViewById(R.id.title_view);
			transportMileageView =  itemView.findViewById(R.id.order_detail_item_transport_mileage_view);
			transpotMileageValueView =  itemView.findViewById(R.id.order_detail_item_transport_mileage_view).findViewById(R.id.detail_view);
			transpotMileageTileView =  itemView.findViewById(R.id.order_detail_item_transport_mileage_view).findViewById(R.id.title_view);
			selfGasRatioView =  itemView.findViewById(R.id.order_detail_item_self_gasrate_view).findViewById(R.id.detail_view);
			priceTitleView = itemView.findViewById(R.id.order_detail_item_price_title_view);
			priceView = itemView.findViewById(R.id.order_detail_item_price_view);
			matchResourcelayout = itemView.findViewById(R.id.order_detail_item_matchresouce_layout);
			timeStationTitleView = itemView.findViewById(R.id.order_detail_item_time_station_title_view);
			matchResourceTitleView = itemView.findViewById(R.id.order_detail_item_matchresouce_title_view);
			remarkView = itemView.findViewById(R.id.order_detail_item_remark_view);
			contactView = itemView.findViewById(R.id.order_detail_item_contact_view);
			contactTelView = itemView.findViewById(R.id.order_detail_item_contact_tel_view);
			contactAllView = itemView.findViewById(R.id.order_detail_item_contact_all_view);
			telAllView = itemView.findViewById(R.id.order_detail_item_contact_tel_all_view);
			remarkAllView = itemView.findViewById(R.id.order_detail_item_remark_all_view);
		}
	}
}
