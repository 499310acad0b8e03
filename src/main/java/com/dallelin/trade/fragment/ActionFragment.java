/*
 * Shows a ZixunListFragment list under a custom header: a coloured strip the height of the status
 * bar, stacked over a 48dp title bar titled 活动 with its left area hidden. init gives the list the
 * argument "09" and then tells the parent how tall that header is.
 */
package com.dallelin.trade.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.ScreenUtil;

public class ActionFragment extends ZixunListFragment {
    @Override
    public String getFragmentClassName() {
        return getResources().getString(R.string.u_t_main_page_action);
    }

    @Override
    public void init(View view) {
        // Set before super.init so the argument is already in place when the inherited setup runs.
        setArguments("09");
        super.init(view);
        // The header height is the status bar plus 48dp in pixels, the same two heights
        // setTitleLayout gives its views. For example, a 72px status bar at density 3 gives 72 +
        // 144 = 216.
        modifyTitleHeight(StatusBarCompat.getStatusBarHeight(getActivity())+(int) (ScreenUtil.getDensity(getActivity()) * 48));
    }






    @Override
    public View setTitleLayout() {
        TitleBarForNew bar = new TitleBarForNew(getActivity());
        bar.setTitle("活动");
        bar.getLeftlayout().setVisibility(View.GONE);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.height = StatusBarCompat.getStatusBarHeight(getActivity());
        ImageView mContentView = new ImageView(getActivity());
        mContentView.setBackgroundResource(R.color.bule_bg);
        layout.addView(mContentView, params1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 48dp becomes pixels by multiplying by the screen density and truncating to int.
        params.height = (int) (ScreenUtil.getDensity(getActivity()) * 48);
        layout.addView(bar, params);
        return layout;
    }
}
