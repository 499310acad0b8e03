/*
 * Binds a list of StationInfoBean unloading stations into rows that show the station name, a
 * sequence number, a quantity and an address, inflated from one row layout. Each text picks the
 * first non-empty of several bean fields, so beans filled in different ways still display. When
 * setQuoteScan(true) is set and a station has a latitude, the row shows an arrow and a tap opens
 * LocationMapActivity with the station's name, address and coordinates; otherwise taps do nothing.
 * The arrow is set only while binding, so changing the flag needs a rebind for arrows to match.
 */
package com.dallelin.trade.requirement.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.map.LocationMapActivity;
import com.dallelin.trade.net.bean.publish.StationInfoBean;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;

public class LoadStationAdapter extends MyRecyclerViewBaseAdapter<StationInfoBean, LoadStationAdapter.ViewHodler> {

    /**
     * Used both to inflate rows and to start the map screen when a row is tapped.
     */
    private Context context;
    /**
     * False by default, which keeps taps inert and the arrow hidden.
     */
    private boolean isQuoteScan=false;

    public LoadStationAdapter(Context context) {
        this.context = context;
    }

    public void setQuoteScan(boolean quoteScan){
        this.isQuoteScan=quoteScan;
    }

    @Override
    public LoadStationAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_quote_load_station_item, parent, false);
        return new LoadStationAdapter.ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(LoadStationAdapter.ViewHodler hodler, int position) {
        final StationInfoBean bean = getData().get(position);
        hodler.stationNameView.setText(bean.getStationName());
        // The sequence number comes from getStationSort and falls back to getSort when that is
        // empty; e.g. an empty stationSort and a sort of "2" show the prefix literal, then 2, then
        // the suffix literal.
        hodler.stattionNoView.setText("分卸" + (StringUtil.isNotEmpty(bean.getStationSort()) ? bean.getStationSort() : bean.getSort()) + "号");
        // The quantity is the first non-empty of station supply, requirement, seller supply and
        // plain supply number, checked in that order; getSupplyNum is the last resort and is used
        // without a check.
        hodler.supplyNumView.setText((StringUtil.isNotEmpty(bean.getStationSupplyNum()) ? bean.getStationSupplyNum() : StringUtil.isNotEmpty(bean.getRequirementNum()) ? bean.getRequirementNum() : StringUtil.isNotEmpty(bean.getSellerSupplyNum()) ? bean.getSellerSupplyNum() : bean.getSupplyNum()) + "吨");
        // The district wins over the full address when present; an empty district falls back to
        // getStationAddr.
        hodler.detailAddressView.setText(StringUtil.isEmpty(bean.getStationDistrict()) ? bean.getStationAddr() : bean.getStationDistrict());

        // Both branches set visibility because holders are recycled, so a divider hidden for the
        // last row must be shown again when the holder moves to another position.
        if (position == getItemCount() - 1) {
            hodler.lineView.setVisibility(View.GONE);
        } else {
            hodler.lineView.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind and captures this position's bean, so a
        // recycled holder opens the station it now shows.
        hodler.contentItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three must hold: scan mode on, the ViewUtils.isCanClick gate passing, and a
                // non-empty latitude; longitude is not checked.
                if (isQuoteScan && ViewUtils.isCanClick() && StringUtil.isNotEmpty(bean.getStationLatitude())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LocationMapActivity.class);
                    intent.putExtras(LocationMapActivity.getMyBundle(bean.getStationName(), bean.getStationAddr(), bean.getStationLongitude(), bean.getStationLatitude()));
                    context.startActivity(intent);
                }
            }
        });

        // The arrow uses the same scan-mode and latitude test as the tap, so it marks the rows
        // that can open the map.
        hodler.arrowleftView.setVisibility(isQuoteScan && StringUtil.isNotEmpty(bean.getStationLatitude()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up the row's child views once from the inflated layout so binding can reuse them.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {

        TextView stationNameView;
        TextView stattionNoView;
        TextView supplyNumView;
        TextView detailAddressView;
        View lineView;
        View contentItemView;
        View arrowleftView;

        public ViewHodler(View view) {
            super(view);
            stationNameView = (TextView) view.findViewById(R.id.adapter_quote_load_station_name_view);
            stattionNoView = (TextView) view.findViewById(R.id.adapter_quote_load_station_no_view);
            supplyNumView = (TextView) view.findViewById(R.id.adapter_quote_load_station_supply_num_view);
            detailAddressView = (TextView) view.findViewById(R.id.adapter_quote_load_station_detail_address_view);
            lineView = view.findViewById(R.id.adapter_quote_load_station_line_view);
            contentItemView=view.findViewById(R.id.adapter_content_itemview);
            arrowleftView=view.findViewById(R.id.adapter_content_arrow_leftView);
        }

    }

}
