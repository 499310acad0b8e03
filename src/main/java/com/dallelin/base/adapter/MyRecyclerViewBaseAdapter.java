package com.dallelin.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Context is not set in a constructor; callers set it with setContext before use, or
 * getContext returns null.
 */
public abstract class MyRecyclerViewBaseAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {
    private Context context;
    private ArrayList<T> data;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * setter方法
     *
     * @param datas
     */
    public void setData(List<T> datas) {
        justSetDate(datas);
        notifyDataSetChanged();
    }

    /***
     *
     * 只设置数据的副本，不刷新
     * @param datas
     */
    @SuppressWarnings("unchecked")
    public void justSetDate(List<T> datas) {
        if (datas != null) {
            // Any List is copied into a new ArrayList. The copy is shallow.
            data = new ArrayList<>(datas);
        } else {
            data = null;
        }
    }

    public ArrayList<T> getData() {
        return data;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero items.
        return data == null ? 0 : data.size();
    }

    /**
     * 添加数据
     *
     * @param datas
     */
    public void upData(List<T> datas) {
        if (datas != null) {
            // With data still null, a new list is started.
            if (data == null) {
                data = new ArrayList<>();
            }
            data.addAll(datas);
        }
        notifyDataSetChanged();
    }

}
