/*
 * Lists area entries as single text rows, each showing an AreaBean's area name, by filling in the
 * base adapter's layout-id, holder-creation, bind and fill hooks.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallelin.base.adapter.MyBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.local.AreaBean;

public class LocationAdapter extends MyBaseAdapter<AreaBean, LocationAdapter.ViewHolder> {
    public LocationAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, ViewHolder vh) {
        // bindView looks up the text view once per holder, so initView only has to set the text
        // for the given position.
        vh.tv = view.findViewById(R.id.t_adapter_city_view);
    }

    @Override
    public void initView(int position, ViewHolder vh) {
        vh.tv.setText(getItem(position).getArea_name());
    }

    @Override
    public ViewHolder getViewHodler() {
        return new ViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.t_layout_location_city_adapter;
    }


    public class ViewHolder {
        TextView tv;
    }
}
