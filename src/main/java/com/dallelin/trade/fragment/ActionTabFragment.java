/*
 * Builds a two-tab page on BaseTabFragment. Each tab is a ZixunListFragment set up with its own
 * argument string, and the tabs are labelled 热点新闻 and 专家文章. The header stacks a status-bar-high
 * strip over a 48dp title bar whose right button posts an EventBus message rather than acting
 * itself. init sizes the parent's title area to match that header.
 */
package com.dallelin.trade.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActionTabFragment extends BaseTabFragment {
    @Override
    public List<? extends Fragment> getFragments() {
        ZixunListFragment activityfragmen = new ZixunListFragment();
        activityfragmen.setArguments("08");

        ZixunListFragment invitatnFragment = new ZixunListFragment();
        invitatnFragment.setArguments("10");

        ZixunListFragment integalFragment = new ZixunListFragment();
        integalFragment.setArguments("notice");
        // The list gets activityfragmen and then invitatnFragment, one page for each tab name.
        List<Fragment> list = new ArrayList<>();
        list.add(activityfragmen);
        list.add(invitatnFragment);
        return list;
    }

    @Override
    public String[] getIndexStr() {
        // Index 0 labels the "08" page and index 1 labels the "10" page.
        return new String[]{"热点新闻", "专家文章"};
    }

    @Override
    public void init(View view) {
        super.init(view);
        // This height matches setTitleLayout: the status bar height plus 48dp in pixels.
        modifyTitleHeight(StatusBarCompat.getStatusBarHeight(getActivity())+(int) (ScreenUtil.getDensity(getActivity()) * 48));
    }

    @Override
    public String getFragmentClassName() {
        return getResources().getString(R.string.u_t_main_page_action);
    }

    @Override
    public void getDataFormBundler() {

    }

    public void torefush() {

    }


    /**
     * Kept as a field once setTitleLayout has built it.
     */
    private TitleBarForNew bar;
    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(getActivity());
        bar.setTitle(getResources().getString(R.string.t_main_ac));
        bar.getLeftlayout().setVisibility(View.GONE);

        bar.getBtnRight().setText("回到新版");
        bar.getBtnRight().setVisibility(View.VISIBLE);
        bar.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only posts a MessageEvent with key "main_page_type_h5" on the default
                // EventBus; whichever subscriber is registered decides what happens next.
                EventBus.getDefault().post(new MessageEvent("main_page_type_h5"));
            }
        });

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top strip is exactly the status bar height and filled with the bule_bg colour, so
        // the title bar sits just below it.
        params1.height = StatusBarCompat.getStatusBarHeight(getActivity());
        ImageView mContentView = new ImageView(getActivity());
        mContentView.setBackgroundResource(R.color.bule_bg);
        layout.addView(mContentView, params1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = (int) (ScreenUtil.getDensity(getActivity()) * 48);
        layout.addView(bar, params);
        return layout;
    }
}
