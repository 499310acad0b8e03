/*
 * Drives paging for a list screen. refushData resets to the start page and a fresh list, and
 * LoadData asks for the next page. Subclasses fetch each page in getDataFormServer, append its
 * rows with addAllList and then call onDataFinishComplete. That call steps the page back when
 * nothing came, then pushes the collected rows to the RefushListViewAPi adapter or shows its
 * no-data state.
 */
package com.dallelin.mvp.refush;

import android.content.Context;
import android.widget.AdapterView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;

import java.util.ArrayList;
import java.util.List;

//服务于列表，进行数据刷新与加载更多。
//泛型为该列表结果的Bean
public abstract class RefushListHelp<T> {
    /**
     * pageNo stays 0 until refushData sets it to startPageNo, which defaults to 1.
     */
    private int pageNo = 0;
    private int startPageNo = 1;
    private Context cx;
    protected RefushListViewAPi listView;
    private List<T> dataList;
    private String keyWords;
    /**
     * -1 means the total is unknown, which leaves load-more enabled however many rows are held.
     */
    private int totalNum = -1;


    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public RefushListHelp(Context cx, RefushListViewAPi listView) {
        this.cx = cx;
        this.listView = listView;
    }

    //设置起始的页码
    public void setStartPageNo(int startPageNo) {
        this.startPageNo = startPageNo;
    }

    //通过列表的position获取该条Bean
    public T getItem(int position) {
        if (dataList == null) return null;
        return dataList.get(position);
    }

    public Context getContext() {
        return cx;
    }

    //初始化列表并刷新数据
    public void initData() {
        listView.initView();
        listView.getAdapter().setData(null);
        refushData();
    }

    public abstract MyRecyclerViewBaseAdapter getBaseAdapter();

    //在子类中设置列表的ItemClick事件
    public void setOnItemClick(AdapterView.OnItemClickListener onItemClick) {

    }

    //刷新数据
    public void refushData() {
        pageNo = startPageNo;
        if (dataList != null) {
            dataList.clear();
        }
        listView.onLoadEnable(true);
        // The old list is cleared before a new one is made, so a list returned earlier by getData
        // is emptied, and later rows go into the new list.
        dataList = new ArrayList<>();
        getDataFormServer(pageNo);
    }

    //加载更多
    public void LoadData() {
        // Assumes refushData has already run, because addAllList writes into the list that
        // refushData creates.
        pageNo++;
        getDataFormServer(pageNo);
    }

    //给列表添加新数据
    public void addAllList(List<T> newList) {
        if (newList != null)
            this.dataList.addAll(newList);
    }

    //数据加载结束时调用，没有返回数据时回退页码
    public void onDataFinishComplete(boolean hasData) {
        if (!hasData) {
            // Example with startPageNo 1: if LoadData moves to page 3 and it returns nothing,
            // pageNo goes back to 2, so the next LoadData asks for page 3 again. The clamp keeps
            // pageNo from falling below the start page.
            pageNo--;
            if (pageNo <= startPageNo) {
                pageNo = startPageNo;
            }
        }

        //更新列表
        listView.onDataFinish();
        if (dataList == null || dataList.size() == 0) {
            listView.getAdapter().setData(null);
            listView.toshowNodata();
        } else {
            listView.showData();
            // The cast holds because refushData always creates dataList as an ArrayList.
            listView.getAdapter().setData((ArrayList) dataList);
            // With totalNum 20 and 20 or more rows held, load-more is switched off. It comes back
            // on only through refushData or onloadEnable.
            if (totalNum > 0) {
                if (totalNum <= dataList.size()) {
                    listView.onLoadEnable(false);
                }
            }
        }
    }

    public int getTotalSize() {
        if (dataList == null)
            return 0;
        else
            return dataList.size();
    }

    //从服务端获取数据
    public abstract void getDataFormServer(int pageNo);

    //设置上拉加载更多能否使用
    public void onloadEnable(boolean enable) {
        listView.onLoadEnable(enable);
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<T> getData() {
        return dataList;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
