/*
 * Base for order-detail screens that share one presenter and switch between a no-data view and a
 * content view. setArgments stores the presenter and registers this fragment with it. It must run
 * before the view is built, because subclasses use imp while creating the view and onDestroyView
 * unregisters from it. The two child views are looked up lazily and the cached references are
 * cleared on destroy, so a rebuilt view is searched again.
 */
package com.dallelin.trade.fragment.order;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dallelin.trade.R;
import com.dallelin.trade.presenter.impl.OrderDetailPresenterImp;
import com.dallelin.trade.viewapi.OrderDetaiView;

public abstract class BaseOrderDetaiFragment extends Fragment implements OrderDetaiView {

    protected OrderDetailPresenterImp imp;
    protected View noDataView;
    protected View contentLayout;

    public void setArgments(OrderDetailPresenterImp imp) {
        this.imp = imp;
        this.imp.addOrderDetaiView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        noDataView = null;
        contentLayout = null;
        // Undoes the addOrderDetaiView registration made in setArgments.
        imp.removeDetailView(this);
    }

    public void refushNoData() {
        // Both views are always looked up together, so checking one is enough. getView() must be
        // non-null here, so call this only while the view exists.
        if (noDataView == null) {
            noDataView = getView().findViewById(R.id.no_data_view);
            contentLayout = getView().findViewById(R.id.content_view);
        }
        contentLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    public void showContentView() {
        if (noDataView == null) {
            noDataView = getView().findViewById(R.id.no_data_view);
            contentLayout = getView().findViewById(R.id.content_view);
        }
        contentLayout.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }
}
