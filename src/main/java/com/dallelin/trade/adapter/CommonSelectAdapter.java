/*
 * Backs a pop-up option list whose items are maps: "value" is the shown text and "key" identifies
 * the option. In single-check mode the checkbox is hidden, and a row tap reports the position to
 * ItemClickListener and the value and key to ItemClickOnListener. In multi-check mode a tap
 * toggles the row's checkbox and adds or removes its map in the public dataListChecked, which
 * holds the selection. Rows reuse views through a ViewHolder kept in the view's tag.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.trade.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonSelectAdapter extends BaseAdapter {

    private List<Map<String, String>> dataList = new ArrayList<>();
    private Context context;
    /**
     * Selection for multi-check mode. contains and remove compare maps with equals, so two options
     * with identical entries share one checked state, and remove drops only the first equal map.
     */
    public List<Map<String,String>> dataListChecked = new ArrayList<>();
    private boolean singleCheck;

    /**
     * The given list is stored as is; a null list yields zero rows.
     */
    public CommonSelectAdapter(Context context, List<Map<String, String>> list, boolean singleCheck) {
        this.context = context;
        this.dataList = list;
        this.singleCheck = singleCheck;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change whenever the list order changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout params declared on the item's root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.popdialog_item, null);
            holder.tv_message = (TextView) view.findViewById(R.id.tv_message);
            holder.tv_line = (TextView) view.findViewById(R.id.tv_line);
            holder.messageRl = (RelativeLayout) view.findViewById(R.id.messageRl);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Listeners are set again on every bind, so a recycled view reports its current position.
        if (singleCheck){
            holder.checkBox.setVisibility(View.GONE);
            holder.messageRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.OnListItemClickListener(position);
                    }
                    if (null != itemClickOnListener) {
                        // The casts assume "value" and "key" hold Strings; a missing entry passes
                        // null.
                        itemClickOnListener.OnListItemClickListener((String) ((Map) getItem(position)).get("value"), (String) ((Map) getItem(position)).get("key"));
                    }
                }
            });
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(dataListChecked.contains(dataList.get(position)));
            final CheckBox checkBoxTemp = holder.checkBox ;
            holder.messageRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle reads the checkbox rather than dataListChecked. The two agree
                    // because the checkbox was set from that list at bind time.
                    boolean checked = !checkBoxTemp.isChecked();
                    checkBoxTemp.setChecked(checked);
                    if (checked){
                        // Checked items are kept by map reference; the checkbox state is set from
                        // dataListChecked each time a row is bound, so recycled views stay in
                        // step.
                        dataListChecked.add(dataList.get(position));
                    }else{
                        dataListChecked.remove(dataList.get(position));
                    }
                }
            });
        }

        // A missing "value" entry sets null text, which shows as empty.
        String str = (String) ((Map) getItem(position)).get("value");
        holder.tv_message.setText(str);
        // hide the divider under the last item only
        holder.tv_line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return view;
    }

    private ItemClickOnListener itemClickOnListener;

    public void setItemClickOnListener(ItemClickOnListener listener) {
        this.itemClickOnListener = listener;
    }

    public interface ItemClickOnListener {
        public void OnListItemClickListener(String text, String id);
    }


    private ItemClickListener itemClickListener;

    public void setOnItemClick(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        public void OnListItemClickListener(int i);
    }

    private class ViewHolder {
        private TextView tv_message;
        private TextView tv_line;
        private RelativeLayout messageRl;
        private CheckBox checkBox;
    }
}
