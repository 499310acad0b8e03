/*
 * Lists companies the user can pick as a buyer, filtered by a company-name keyword. setKeyWords
 * stores the keyword and reloads straight away. Each page load builds a
 * SelectBuyerCompanyListResquest with the page number, that name and a fixed page size of "15",
 * registering this help as its callback. Results come back through success or fail: success
 * appends the company list of the first result, and an empty or missing result ends loading with
 * false.
 */
package com.dallelin.trade.fragment.select;

import android.content.Context;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.adapter.GetBuyerAdapter;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.network.entity.CompanyBean;
import com.dallelin.trade.network.request.SelectBuyerCompanyListResquest;
import com.dallelin.trade.network.response.SelectBuyerCompanyListResponse;

/**
 * 选择买家界面
 */

public class SelectBuyerFragment extends ListFragment {
    /**
     * Null until setKeyWords is called, and sent as the company-name filter on every page request.
     */
    private String searchName;

    @Override
    public void setKeyWords(String keyWords) {
        searchName = keyWords;
        // Reloading at once makes every keyword change restart the list from its refresh state
        // with the new filter.
        refushData();
    }

    public class RefushListHelpForSelectBuyer extends RefushListHelp implements ICallback {

        public RefushListHelpForSelectBuyer(Context context, RefushListViewAPi viewAPi) {
            super(context, viewAPi);
        }

        @Override
        public void success(BaseRes baseRes) {
            // A response of any other type is ignored and does not complete loading.
            if (baseRes instanceof SelectBuyerCompanyListResponse) {
                SelectBuyerCompanyListResponse selectBuyerCompanyListResponse = (SelectBuyerCompanyListResponse) baseRes;
                // Only the first result is used; an empty list, a null first entry or a null
                // company list each end loading with false.
                if (selectBuyerCompanyListResponse.getResults() != null && selectBuyerCompanyListResponse.getResults().size() > 0 && selectBuyerCompanyListResponse.getResults().get(0) != null) {
                    CompanyBean companyBean = selectBuyerCompanyListResponse.getResults().get(0);
                    if (companyBean.getCompany() != null) {
                        addAllList(companyBean.getCompany());
                        onDataFinishComplete(true);
                    } else {
                        onDataFinishComplete(false);
                    }
                } else
                    onDataFinishComplete(false);
            }
        }

        @Override
        public void fail(FailMessageRes failMessageRes) {
            onDataFinishComplete(false);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return new GetBuyerAdapter(SelectBuyerFragment.this.getActivity());
        }

        @Override
        public void getDataFormServer(int pageIndex) {
            // This help object is passed as the callback, so the reply arrives in its success or
            // fail methods.
            SelectBuyerCompanyListResquest request = new SelectBuyerCompanyListResquest("SelectBuyerCompanyListResquest", this);
            // The index is sent as text, for example 2 becomes "2"; the page size is likewise the
            // fixed string "15".
            request.setPageNo(pageIndex + "");
            request.setCompanyName(searchName);
            request.setPageNumber("15");
            request.requestUIcallBack();
        }
    }

    @Override
    public RefushListHelp setRefushListHelp() {
        return new RefushListHelpForSelectBuyer(getActivity(), this);
    }

}
