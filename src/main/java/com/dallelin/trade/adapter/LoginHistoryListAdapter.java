/*
 * Shows the saved login names or phone numbers as a list of at most five rows, each with the name
 * and a delete control. Tapping a name reports it through OnClickItem.onSelect. Tapping delete
 * removes the entry from the stored accounts via MutiAccountManger, drops it from the data,
 * refreshes the list and reports the old position through onDelet. setLoginByUserName decides
 * whether deletion goes to the stored user names or the stored phones.
 */
package com.dallelin.trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.MutiAccountManger;

public class LoginHistoryListAdapter extends MyRecyclerViewBaseAdapter<String, LoginHistoryListAdapter.ViewHodler> {

    private boolean isLoginByUserName;

    public void setLoginByUserName(boolean loginByUserName) {
        isLoginByUserName = loginByUserName;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.adapter_login_history_item, parent, false);
        return new ViewHodler(v);
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.userNameView.setText(getData().get(position));
        // The listener captures this bind's position. After a removal, notifyDataSetChanged
        // rebinds every row, so the listeners are rebuilt with fresh positions.
        holder.delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoginByUserName) {
                    MutiAccountManger.getInstance().deleteLoginUserName(getContext(), getData().get(position));
                } else {
                    MutiAccountManger.getInstance().deleteLoginPhone(getContext(), getData().get(position));
                }
                getData().remove(position);
                LoginHistoryListAdapter.this.notifyDataSetChanged();
                if (onClickItemListener != null) {
                    // onDelet receives the index the entry had before removal. For example,
                    // deleting row 1 of [a,b,c] passes 1 while the data is now [a,c].
                    onClickItemListener.onDelet(position);
                }
            }
        });
        holder.userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemListener != null) {
                    onClickItemListener.onSelect(getData().get(position));
                }
            }
        });
        // The divider is hidden under the last row shown, which is row 4 when more than five
        // entries exist.
        holder.lineView.setVisibility(position == getItemCount() -1 ? View.GONE : View.VISIBLE);
    }



    @Override
    public int getItemCount() {
        if (getData() == null) {
            return 0;
        }
        // Entries beyond the first five stay in the data but are not shown.
        return getData().size() < 5 ? getData().size() : 5;
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        TextView userNameView;
        View delView;
        View lineView;
        public ViewHodler(View itemView) {
            super(itemView);
            userNameView = itemView.findViewById(R.id.adapter_login_username_tv);
            delView = itemView.findViewById(R.id.adapter_login_username_del_ig);
            lineView = itemView.findViewById(R.id.adapter_login_username_history_line);

        }
    }

    private OnClickItem onClickItemListener;

    public void setOnClickItemListener(OnClickItem onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItem {
        void onSelect(String selectName);

        void onDelet(int position);
    }
}
