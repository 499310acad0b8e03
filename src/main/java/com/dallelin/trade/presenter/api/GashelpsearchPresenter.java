/*
 * Presenter contract with two fetch methods and two upload methods, none taking arguments.
 */
package com.dallelin.trade.presenter.api;

public interface GashelpsearchPresenter {

    public void getSouceStations();

    public void getStaStations();

    public void upLoadSources();

    public void upLoadStations();
}
