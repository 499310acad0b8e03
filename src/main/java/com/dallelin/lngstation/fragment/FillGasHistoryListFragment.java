/*
 * Shows the station's fill-gas history as a refreshable list. Setting a keyword opens a loading
 * dialog and reloads from the server through the inner helper, which asks LngActionModel for
 * records. The helper's callBack closes the dialog, appends the records and stores the accumulated
 * list in the fragment's data field. locationSearch then filters that cached list by truck number
 * on the device, with no request. setRefushListHelp must run first, because it creates both the
 * helper and the model.
 */
package com.dallelin.lngstation.fragment;

import android.content.Context;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.lngstation.adapter.FillGasHistoryAdapter;
import com.dallelin.lngstation.entity.FillGasHistoryEntity;
import com.dallelin.lngstation.model.LngActionModel;
import com.dallelin.lngstation.model.LngGasFillListCallBack;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FillGasHistoryListFragment extends ListFragment {
    private MyRefushListHelp refushListHelp;
    private String keyWords;
    private LngActionModel model;
    private List<FillGasHistoryEntity> data;

    @Override
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
        // The dialog stays up until the helper's callBack calls closeDialog(0), on success or
        // failure.
        showLoadingDialogNSecLong("正在查询中，请稍后");
        refushData();
    }

    public void locationSearch(String keyWords) {
        refushListHelp.LocationSearch(keyWords);
    }

    public String getKeyWords() {
        return keyWords;
    }


    @Override
    public RefushListHelp setRefushListHelp() {
        refushListHelp = new MyRefushListHelp(getContext(), this);
        return refushListHelp;
    }

    /**
     * Acts as both the list's paging helper and the model's history callback, so server results
     * land straight in its own list.
     */
    public class MyRefushListHelp extends RefushListHelp implements LngGasFillListCallBack {
        private FillGasHistoryAdapter adapter;
        private boolean isCanLocationSearch = true;

        public MyRefushListHelp(Context cot, RefushListViewAPi refushListView) {
            super(cot, refushListView);
            // Creates the model field of the outer fragment, so getDataFormServer can only work
            // once this helper has been built.
            FillGasHistoryListFragment.this.model = new LngActionModel();
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            adapter = new FillGasHistoryAdapter(getContext());
            return adapter;
        }

        @Override
        public void getDataFormServer(int pageIndex) {
            // Only the keyword and this helper travel to the model; the model does not forward
            // pageIndex to the request.
            model.getGasHistoryList(keyWords, pageIndex, this);
        }

        public void LocationSearch(String keyWords) {
            // Filtering needs at least one loaded record; with a null or empty cache the adapter
            // is left as it is.
            if (isCanLocationSearch && data != null && data.size() > 0) {
                isCanLocationSearch = false;
                // An empty keyword restores the full cached list.
                if (StringUtil.isEmpty(keyWords)) {
                    adapter.setData(data);
                } else {
                    List<FillGasHistoryEntity> datas = new ArrayList<>();
                    for (FillGasHistoryEntity entity : data) {
                        // This is a case-sensitive substring match: the keyword "12" keeps truck
                        // "A123" and drops "B456".
                        if (entity.getTruckNo().contains(keyWords))
                            datas.add(entity);
                    }
                    adapter.setData(datas);
                }
                isCanLocationSearch = true;
            }
        }


        @Override
        public void callBack(boolean isSuc, List<FillGasHistoryEntity> data, int loatSize, String msg) {
            closeDialog(0);
            if (isSuc && data != null) {
                addAllList(data);
            }
            onDataFinishComplete(isSuc);
            // Keeps the fragment's cache pointing at the helper's accumulated list, which
            // locationSearch filters.
            FillGasHistoryListFragment.this.data = this.getData();
            // loatSize is the count the model just returned, or -1 on failure. If 20 records
            // arrive, the list holds 20, and 20 >= 20 turns further loading off. On failure, any
            // non-null list turns it off.
            if (this.getData() != null && this.getData().size() >= loatSize) {
                onLoadEnable(false);
            }
        }
    }
}
