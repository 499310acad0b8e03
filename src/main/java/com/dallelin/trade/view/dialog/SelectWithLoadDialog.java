/*
 * Bottom-anchored list dialog that fetches its items through a DialogRefushHelp and reports the
 * tapped item back to it. onCreate builds the list and asks the helper to load data. The caller
 * then passes the result to onLoadData or onFail, which clear the adapter's start flag and show or
 * hide the no-data view. Tapping an item hands its SelectShowEntity to the helper and cancels the
 * dialog.
 */
package com.dallelin.trade.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.view.help.SelectRecyclerAdapter;

import java.util.List;

public class SelectWithLoadDialog extends Dialog {
    private RecyclerView listView;
    private SelectRecyclerAdapter adapter;
    private TextView noDataView;
    private DialogRefushHelp help;
    /**
     * Used only by the public constructor, which also stores the helper.
     */
    private SelectWithLoadDialog(@NonNull Context context) {
        super(context, R.style.notitledialog);
    }
    public SelectWithLoadDialog(@NonNull Context context,DialogRefushHelp help) {
        this(context);
        this.help = help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subview_select_dialog_layout);

        setCanceledOnTouchOutside(true);
        setView();
        setDialogStyle();
    }
    private void setDialogStyle(){
        Window window = getWindow();
        // Removing the decor's padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
    private void setView(){
        listView = findViewById(R.id.subview_select_listview);
        noDataView = findViewById(R.id.subview_select_noDate_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectRecyclerAdapter(getContext(),false);
        listView.setAdapter(adapter);
        // setIstart(true) here and setIstart(false) in onFail and onLoadData bracket each request.
        adapter.setIstart(true);
        // The fetch starts once the adapter and no-data view exist, so onLoadData and onFail must
        // only be called after onCreate.
        help.getDataFromServer();
        adapter.setOnItemClickLisenter(new SelectRecyclerAdapter.OnItemClickLisenter() {
            @Override
            public void onClick(int position) {
                // The position indexes the adapter's current list; cancel() closes the dialog
                // after the helper has the item.
                help.onSelectItem((SelectShowEntity)SelectWithLoadDialog.this.adapter.getListData().get(position));
                cancel();
            }
        });
    }

    public void onFail(){
        adapter.setIstart(false);
        // Clears any earlier items so a failure shows only the no-data view.
        adapter.setData(null);
        noDataView.setVisibility(View.VISIBLE);
    }
    public void onLoadData(List<? extends SelectShowEntity> list){
        adapter.setIstart(false);
        adapter.setData(list);
        // A null or empty list shows the no-data view; a list of 3 items hides it.
        noDataView.setVisibility(null != list && list.size() > 0 ? View.GONE : View.VISIBLE);
    }
    /**
     * Implemented by the caller: starts the load and receives the chosen entity.
     */
    public interface DialogRefushHelp{
        void getDataFromServer();
        void onSelectItem(SelectShowEntity entity);
    }
}
