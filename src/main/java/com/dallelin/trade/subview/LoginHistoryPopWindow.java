/*
 * Builds a new content view holding a vertical list of previously used login user names, read from
 * MutiAccountManger on every call to getView. The returned view has no parent, so the caller must
 * place it.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.R;
import com.dallelin.trade.adapter.LoginHistoryListAdapter;
import com.dallelin.trade.manger.MutiAccountManger;

public class LoginHistoryPopWindow  {
    public LoginHistoryPopWindow() {
    }

    /**
     * Inflates with a null parent, so the root element's layout params are not applied until the
     * caller adds the view. The adapter gets its context before it is attached and its data last.
     */
    public View getView(Context context,boolean isLogining) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.subview_login_username_history_list, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.subview_login_userName_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LoginHistoryListAdapter adapter = new LoginHistoryListAdapter();
        adapter.setContext(context);
        recyclerView.setAdapter(adapter);
       adapter.setData(MutiAccountManger.getInstance().getLoginUserName(context));
        return contentView;
    }

}
