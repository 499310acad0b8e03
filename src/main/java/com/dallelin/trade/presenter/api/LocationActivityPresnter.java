/*
 * Presenter contract that gives the current city name and lists AreaBean entries for a given
 * AreaBean; both calls need a Context.
 */
package com.dallelin.trade.presenter.api;

import android.content.Context;

import com.dallelin.trade.entity.local.AreaBean;

import java.util.List;

public interface LocationActivityPresnter {
    public String  getCurrentCity(Context context);
    public List<AreaBean> getCityList(AreaBean bean, Context context);
}
