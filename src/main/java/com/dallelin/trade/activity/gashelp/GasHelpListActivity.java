/*
 * Shows a paged list of either gas sources (mode 1) or stations (mode 2), chosen by the "mode"
 * extra. The inner GasHelpRefushListHelp supplies the adapter, builds the request for the current
 * mode for each page, and serves as that request's callback. success and fail add rows through
 * addAllList and tell the list helper through onDataFinishComplete whether the page produced data.
 * mode must be read before the title bar is built and before any page loads.
 */
package com.dallelin.trade.activity.gashelp;

import android.content.Context;
import android.view.View;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.activity.MyBaseListAvtivity;
import com.dallelin.trade.adapter.GasHelpListAdapter;
import com.dallelin.trade.model.api.UpLoadData;
import com.dallelin.trade.network.request.GasSourceForHelpRequest;
import com.dallelin.trade.network.request.GasStationForHelpRequest;
import com.dallelin.trade.network.response.SourceForHelpResponse;
import com.dallelin.trade.network.response.StationForHelpResponse;

public class GasHelpListActivity extends MyBaseListAvtivity {

    private int mode;

    @Override
    public RefushListHelp setRefushListHelp() {
        return new GasHelpRefushListHelp(this, this);
    }

    @Override
    public void getDataFormBundler() {
        // Defaults to 1 (sources). A value other than 1 or 2 leaves the title unset and sends no
        // request.
        mode = this.getIntent().getIntExtra("mode", 1);
    }

    @Override
    public void initView() {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titlebarfornew = new TitleBarForNew(this);
        if (mode == 1) {
            titlebarfornew.setTitle("气源地");
        } else if (mode == 2) {
            titlebarfornew.setTitle("泄气点");
        }
        return titlebarfornew;
    }

    @Override
    public void onDataFinish() {

    }

    @Override
    public void toDoFail(String info) {

    }

    @Override
    public void toDone(String info) {

    }

    /**
     * An inner class, so it reads the activity's mode field on every load.
     */
    public class GasHelpRefushListHelp extends RefushListHelp implements UpLoadData, ICallback {

        public GasHelpRefushListHelp(Context context, RefushListViewAPi refushListViewAPi) {
            super(context, refushListViewAPi);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return new GasHelpListAdapter(GasHelpListActivity.this, this);
        }

        /**
         * Requests page beginNumber (from 1), 15 rows for sources and 10 for stations; the
         * server's beginNumber is the row to start at, 0 for the first page.
         */
        @Override
        public void getDataFormServer(int beginNumber) {
            // If mode is neither 1 nor 2, no request is sent and onDataFinishComplete is never
            // called for this load.
            if (mode == 1) {
                GasSourceForHelpRequest request = new GasSourceForHelpRequest("gassourceforhelp", this);
                request.setSourceName("");
                // Page 3 gives (3 - 1) * 15 = 30, so the server starts at row 30.
                request.setBeginNumber(String.valueOf((beginNumber - 1) * 15));
                request.setPageLength("15");
                request.requestUIcallBack();
            } else if (mode == 2) {
                GasStationForHelpRequest request = new GasStationForHelpRequest("gasstationforhelp", this);
                request.setStationName("");
                // Stations use a page size of 10: page 3 gives (3 - 1) * 10 = 20.
                request.setBeginNumber(String.valueOf((beginNumber - 1) * 10));
                request.setPageLength("10");
                request.requestUIcallBack();
            }

        }

        @Override
        public void upData() {
            // Reloads the list through the helper's refresh path.
            refushData();
        }

        @Override
        public void success(BaseRes baseRes) {

            // A single callback serves both request types, so the branch is chosen by the response
            // class. Any other class is ignored.
            if (baseRes instanceof SourceForHelpResponse) {
                SourceForHelpResponse response = (SourceForHelpResponse) baseRes;
                // The stack's success state; any other state, or an empty first result list,
                // ends loading with onDataFinishComplete(false).
                if (response.getState().equals(response.getSuccessCode())) {
                    if (response.getResults().get(0).getEnnStdGasSourceList().size() > 0) {
                        addAllList(response.getResults().get(0).getEnnStdGasSourceList());
                        onDataFinishComplete(true);
                    } else {
                        onDataFinishComplete(false);
                    }
                } else {
                    onDataFinishComplete(false);
                }
            } else if (baseRes instanceof StationForHelpResponse) {
                StationForHelpResponse response = (StationForHelpResponse) baseRes;
                // Same success and empty handling as the source branch, but reads the station
                // list.
                if (response.getState().equals(response.getSuccessCode())) {
                    if (response.getResults().get(0).getEnnStdGasStationList().size() > 0) {
                        addAllList(response.getResults().get(0).getEnnStdGasStationList());
                        onDataFinishComplete(true);
                    } else {
                        onDataFinishComplete(false);
                    }
                } else {
                    onDataFinishComplete(false);
                }
            }

        }

        @Override
        public void fail(FailMessageRes failMessageRes) {
            // A failed request ends loading the same way as an empty page.
            onDataFinishComplete(false);
        }
    }
}
