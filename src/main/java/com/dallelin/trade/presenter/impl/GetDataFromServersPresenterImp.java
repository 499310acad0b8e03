/*
 * Holds the paging state shared by list presenters that load page by page: the first page number,
 * the current page, the view and the Context. getDataFromServer is not implemented here.
 * refushData resets to the first page before loading, while getNext loads the current page without
 * advancing, so addPageNum has to be called to move forward and resumePageNum to step back.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;

import com.li.network.http.ICallback;
import com.dallelin.trade.presenter.api.IGetDataFromServersPresenter;

public abstract class GetDataFromServersPresenterImp<T> implements IGetDataFromServersPresenter, ICallback {
    protected int firstPageNum=1;
    protected T mView;
    protected Context mContext;
    protected int currentNo=1;

    public GetDataFromServersPresenterImp(Context context, T view) {
        mContext=context;
        mView=view;
        // initPageNum calls initFirstPageNume, which can be overridden. Such an override runs
        // before the subclass's own fields and constructor body are set up.
        initPageNum();
    }

    public int initFirstPageNume(){
        return firstPageNum;
    }
    @Override
    public void refushData() {
        initPageNum();
        getDataFromServer(currentNo);
    }

    @Override
    public void getNext() {
       getDataFromServer(currentNo);
    }

    @Override
    public void setSearchKey(String key) {

    }

    public T getmView() {
        return mView;
    }

    public void addPageNum(){
        currentNo++;
    }

    /**
     * Steps back one page but never below the first page; for example, with a first page of 1 and
     * a current page of 1, it stays at 1.
     */
    public void resumePageNum(){
        currentNo--;
        if(currentNo<firstPageNum)
            currentNo=firstPageNum;
    }

    public void initPageNum(){
        firstPageNum=initFirstPageNume();
        currentNo=firstPageNum;
    }
}
