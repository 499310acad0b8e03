/*
 * View contract a presenter calls to redraw a goods list.
 */
package com.dallelin.trade.viewapi;

import com.dallelin.mvp.BaseView;
import com.dallelin.trade.entity.GoodsEntityBase;

import java.util.List;

public interface GoodsListView extends BaseView {
        void  refushUI(List<GoodsEntityBase> list);
}
