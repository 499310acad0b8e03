/*
 * Shows one quote as two tabs. Callers build the extras with getMyBundle, getDataFormBundler reads
 * the two ids back, and getFragments passes each id to its own fragment: the quote id to the quote
 * detail tab and the requirement id to the requirement tab.
 */
package com.dallelin.trade.activity.quote;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.BaseListActivity;
import com.dallelin.trade.fragment.QiugouDetailFragment;
import com.dallelin.trade.fragment.QiugoubaojiaDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class QuoteDetailActivity extends BaseListActivity {
    private String quoteId, requirementId;


    /**
     * The keys "quoteId" and "requirementId" must match the ones read in getDataFormBundler.
     */
    public static Bundle getMyBundle(String quoteId, String requirementId) {
        Bundle mybBundle = new Bundle();
        mybBundle.putString("quoteId", quoteId);
        mybBundle.putString("requirementId", requirementId);
        return mybBundle;
    }

    @Override
    public void getDataFormBundler() {
        Bundle b = getIntent().getExtras();
        // Without extras both ids stay null and are passed to the fragments as null.
        if (b != null) {
            quoteId = b.getString("quoteId");
            requirementId = b.getString("requirementId");
        }
    }

    @Override
    public String getActivityTitleStr() {
        // The title reuses the same string resource as the my-quote list screen.
        return getResources().getString(R.string.t_my_quoted_price_list_title);
    }

    @Override
    public List<? extends Fragment> getFragments() {
        List<Fragment> mFragmentList = new ArrayList<>();
        QiugouDetailFragment qiugouFragment = new QiugouDetailFragment();
        Bundle mybBundle = new Bundle();
        mybBundle.putString("requirementId", requirementId);
        qiugouFragment.setArguments(mybBundle);
        QiugoubaojiaDetailFragment baojiaFragment = new QiugoubaojiaDetailFragment();
        Bundle baojiaBundle = new Bundle();
        // The quote fragment reads its id under the lowercase key "quoteid", not the activity's
        // "quoteId". All three of its flags are false.
        baojiaBundle.putString("quoteid", quoteId);
        baojiaBundle.putBoolean("issetfinish", false);
        baojiaBundle.putBoolean("isbuyer", false);
        baojiaBundle.putBoolean("isAction", false);
        baojiaFragment.setArguments(baojiaBundle);

        // The quote tab comes first and the requirement tab second, matching the label order in
        // getIndexStr.
        mFragmentList.add((Fragment) baojiaFragment);
        mFragmentList.add((Fragment) qiugouFragment);

        return mFragmentList;
    }

    @Override
    public String[] getIndexStr() {
        String[] strs = new String[2];
        strs[0] = "报价详情";
        strs[1] = "招采详情";
        return strs;
    }


}
