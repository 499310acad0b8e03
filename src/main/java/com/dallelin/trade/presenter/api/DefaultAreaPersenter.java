/*
 * Presenter contract for a list of default areas: add an AreaBean, delete by id, clear, and check
 * the size.
 */
package com.dallelin.trade.presenter.api;

import com.dallelin.trade.entity.local.AreaBean;

/**
 * 默认区域收藏逻辑
 */
public interface DefaultAreaPersenter {

    void initView();

    void showClearButton();

    void clearAreas();

    void addDefaultArea(AreaBean bean);

    void deleteArea(String id);

    boolean isTooMore();
}
