/*
 * Forwards each show or hide request for the qiyuan and more sections straight to the view given
 * at construction. It keeps no state beyond that view.
 */
package com.dallelin.trade.model.impl;

import com.dallelin.trade.model.api.QiugouModel;

public class QiugouModeImp implements QiugouModel {

    public QiugouModeImp(QiugouViewImp viewimp) {
        this.viewimp = viewimp;
    }

    /**
     * Must not be null, since every forwarding method calls it directly.
     */
    private QiugouViewImp viewimp;


    @Override

    public void showQiyuanViews() {
        viewimp.showqiyuanView();

    }

    @Override
    public void showMoreViews() {
        viewimp.showmoreView();
    }

    @Override
    public void hideMoreViews() {
        viewimp.hidemoreView();
    }

    @Override
    public void hideQiyuanViews() {
        viewimp.hideqiyuanView();
    }


    public interface QiugouViewImp {

        void showqiyuanView();

        void hideqiyuanView();

        void showmoreView();

        void hidemoreView();

        void showjiaofuView();

        void hidejiaofuView();

    }

}
