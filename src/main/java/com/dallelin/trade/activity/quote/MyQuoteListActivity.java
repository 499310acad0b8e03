/*
 * Supplies the base list screen with four quote-list tabs. Each tab is a MyQuoteListFragment that
 * differs only in the value given to setArgment, paired with a label from getIndexStr.
 */
package com.dallelin.trade.activity.quote;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.BaseListActivity;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.fragment.quote.MyQuoteListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyQuoteListActivity extends BaseListActivity {

    @Override
    public String getActivityTitleStr() {
        return getString(R.string.t_my_quoted_price_list_title);
    }

    @Override
    public List<ListFragment> getFragments() {
        // The list order lines up with getIndexStr by index: "" goes with 全部, "01" with 报价中, "02"
        // with 已成交, and "05" with 未成交.
        List<ListFragment> mFragmentList = new ArrayList<>();
        MyQuoteListFragment bjzFragment = new MyQuoteListFragment();
        bjzFragment.setArgment("");
        MyQuoteListFragment bjFragment = new MyQuoteListFragment();
        bjFragment.setArgment("01");
        MyQuoteListFragment ycjFragment = new MyQuoteListFragment();
        ycjFragment.setArgment("02");
        MyQuoteListFragment wcjFragment = new MyQuoteListFragment();
        wcjFragment.setArgment("05");
        mFragmentList.add(bjzFragment);
        mFragmentList.add(bjFragment);
        mFragmentList.add(ycjFragment);
        mFragmentList.add(wcjFragment);
        return mFragmentList;
    }

    @Override
    public String[] getIndexStr() {
        // The array length must stay equal to the number of fragments returned by getFragments,
        // which is four.
        String[] strs = new String[4];
        strs[0] = "全部";
        strs[1] = "报价中";
        strs[2] = "已成交";
        strs[3] = "未成交";
        return strs;
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_my_goute_list);
    }

    @Override
    public boolean isShowSearch() {
        // Returning true turns on the base list screen's search option for these tabs.
        return true;
    }

}
