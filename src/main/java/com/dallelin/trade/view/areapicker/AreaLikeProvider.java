/*
 * Supplies data for the two-level picker. Provinces are loaded once in the constructor, and the
 * cities of a province are fetched by its area code whenever the first wheel needs linked data.
 * The third level is empty and hidden.
 */
package com.dallelin.trade.view.areapicker;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.model.impl.LocationModelImp;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址多级选择的接口
 */
public class AreaLikeProvider implements LinkageProvider {
    private LocationModelImp locationModelImp;
    private Context cx;
    private List<AreaBean> provideList;

    public AreaLikeProvider(Context cx) {
        this.cx = cx;
        locationModelImp = new LocationModelImp(false);
        provideList = locationModelImp.getProvinceList(cx);
    }

    @Override
    public List<AreaBean> provideFirstData() {
        return provideList;
    }

    /**
     * firstIndex must lie inside provideList; the city list comes from a fresh LocationModelImp
     * lookup on each call, not from a cache.
     */
    @Override
    public List<AreaBean> linkageSecondData(int firstIndex) {
        String area_code = provideList.get(firstIndex).getArea_code();
        return locationModelImp.getCityList(cx, area_code);

    }

    @Override
    public List<String> linkageThirdData(int firstIndex, int secondIndex) {
        return new ArrayList<>();
    }

    /**
     * Each find method returns 0 whatever value is passed, so the wheels start at the first
     * province and first city.
     */
    @Override
    public int findFirstIndex(Object firstValue) {
        return 0;
    }

    @Override
    public int findSecondIndex(int firstIndex, Object secondValue) {
        return 0;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
        return 0;
    }

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return false;
    }


}
