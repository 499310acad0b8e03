/*
 * Adapts a list of items to list rows using a holder kept as each row's tag. New rows get a holder
 * from getViewHodler and have it bound to their views, recycled rows reuse theirs, and initView
 * fills the holder for the position. The data is held as a copy set through setData.
 */
package com.dallelin.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dallelin.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 类说明:封装通用的Adapter
 */
public abstract class MyBaseAdapter<T, K> extends BaseAdapter {

    protected Context cx;

    public MyBaseAdapter(Context context) {
        cx = context;
    }

    /**
     * 数据列表
     */
    protected ArrayList<T> listData;

    /**
     * 设置数据（保存副本）并刷新
     *
     * @param obj 数据
     */
    @SuppressWarnings("unchecked")
    public void setData(ArrayList<T> obj) {
        if (obj != null) {
            // ArrayList.clone is shallow: later adds or removes on the caller's list do not show
            // until setData is called again, but the item objects are shared.
            listData = (ArrayList<T>) obj.clone();
        } else {
            listData = null;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no data set, or after setData(null), the list reports zero rows.
        if (listData != null) {
            return listData.size();
        }
        return 0;
    }

    @Override
    public T getItem(int position) {
        if (listData != null) {
            return listData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        K holder = null;
        if (convertView == null) {
            holder = getViewHodler();
            convertView = LayoutInflater.from(cx).inflate(getLayoutId(), null);
            bindView(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (K) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so it must reset every field that differs by
        // position.
        initView(position, holder);
        return convertView;
    }

    /**
     * 查找view
     *
     * @param parent
     * @param id
     * @return
     */
    public <T extends View> T findView(View parent, int id) {
        return ViewUtils.findViewById(parent, id);
    }

    /**
     * 获得View Hodler
     *
     * @return
     */
    public abstract K getViewHodler();

    /**
     * 将hodler与view绑定
     */
    public abstract void bindView(View parentView, K hodler);

    /**
     * 初始化 view
     *
     * @param pos
     */
    public abstract void initView(int pos, K hodler);

    /**
     * 获得layout的id
     *
     * @return
     */
    public abstract int getLayoutId();
}
