/*
 * Presenter contract for loading server data by type, with next, refresh and a search key.
 */
package com.dallelin.trade.presenter.api;

public interface IGetDataFromServersPresenter {
    public void getDataFromServer(int type);

    public void getNext();

    public void refushData();

    public void setSearchKey(String key);
}
