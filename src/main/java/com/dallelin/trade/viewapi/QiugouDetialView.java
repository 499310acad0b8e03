/*
 * Marker view contract adding nothing beyond BaseView.
 */
package com.dallelin.trade.viewapi;

import com.dallelin.mvp.BaseView;

public interface QiugouDetialView extends BaseView {
}
