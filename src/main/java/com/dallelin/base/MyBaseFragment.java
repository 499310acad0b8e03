/*
 * Builds a fragment view from the same base layout as the activity frame: the subclass reads
 * bundle data, supplies an optional 48dp title and a content layout id, then initialises its views
 * from the inflated root. There is no status-bar strip, so the content is pushed down by the title
 * height only. It reports page start and end on resume and pause when the subclass names the page.
 * It also offers a progress dialog that is created once, reused while it is kept, and dismissed
 * after a delay.
 */
package com.dallelin.base;

import android.app.ProgressDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dallelin.util.UmengUtils;
import com.dallelin.utils.ScreenUtil;

/**
 * (自定义通用的fragment基类)
 */
public abstract class MyBaseFragment extends Fragment {

    protected RelativeLayout contentRootLayout;//整个通用fragment的根布局
    protected TextView nodataLayout;//无数据提示
    protected View lodingView;//加载中界面
    private View titleView;
    protected View contentLayout;//子类的自己显示内容

    //在umeng统计中使用的类名
    private String className;

    /**
     * 框架执行顺序
     * -->onCreateView
     * -->getDataFormBundler()
     * -->initRootView  含有标题栏（如果有标题栏的话）
     * -->init()
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up from this root rather than from the activity, since the fragment's
        // view is not attached yet.
        View rootView = inflater.inflate(R.layout.lib_base_activity, null);
        getDataFormBundler();

        initRootView(rootView);
        init(rootView);
        // Read after init so a subclass can name the page from its bundle data; null turns off the
        // page reporting in onResume and onPause.
        className = getFragmentClassName();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (className != null) {
            UmengUtils.onPageStart(className);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (className != null) {
            UmengUtils.onPageEnd(className);
        }
    }

    /**
     * 在onCreateView方法中调用
     *
     * @param rootView
     */
    public void initRootView(View rootView) {
        contentRootLayout = (RelativeLayout) rootView.findViewById(R.id.base_activity_all_root_layout);
        titleView = setTitleLayout();
        int distance = 0;
        boolean isTitle = false;
        if (titleView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dip2px(getActivity(), 48f));
            // The title goes first and the content second, so the no-data and loading views from
            // the base layout stay after them and are drawn on top.
            contentRootLayout.addView(titleView, 0, params);
            isTitle = true;
        }
        if (setContentLayout() > 0) {
            RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (isTitle) {
                // Uses the same 48dp value as the title height, so the content starts right under
                // the title.
                distance = ScreenUtil.dip2px(getActivity(), 48f);
                contentParam.topMargin = distance;
            }
            contentLayout = LayoutInflater.from(getContext()).inflate(setContentLayout(), null);
            contentRootLayout.addView(contentLayout, isTitle ? 1 : 0, contentParam);
        }
        nodataLayout = (TextView) rootView.findViewById(R.id.base_activity_no_data_tv);
        nodataLayout.setVisibility(View.GONE);
        lodingView = rootView.findViewById(R.id.base_activity_loadView);
        lodingView.setVisibility(View.GONE);
    }

    /**显示没有数据*/
    public void toShowNodata() {
        nodataLayout.setVisibility(View.VISIBLE);
        lodingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示数据
     */
    public void toShowData() {
        contentLayout.setVisibility(View.VISIBLE);
        nodataLayout.setVisibility(View.GONE);
        lodingView.setVisibility(View.GONE);
    }

    /**
     * 开始动画加载
     */
    public void toShowLoading() {
        // GONE here, so the content gives up its space while loading, unlike the activity frame,
        // which hides it with INVISIBLE.
        contentLayout.setVisibility(View.GONE);
        nodataLayout.setVisibility(View.GONE);
        lodingView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 修改标题title的高度，内容布局的上边距随之调整
     *
     * @param barHeight
     */
    public void modifyTitleHeight(int barHeight) {
        // The title and the content get new params together so the content's top margin tracks the
        // title; e.g. a 150px title moves the content to start at 150px.
        if (titleView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.height = barHeight;
            titleView.setLayoutParams(params);
        }
        if (contentLayout != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = barHeight;
            contentLayout.setLayoutParams(params);
        }

    }

    //showloading的加载界面
    protected ProgressDialog loadingDialog;

    /**
     * The first call creates and shows the dialog with msg. While a dialog object is kept, later
     * calls only show it again and msg is not applied.
     */
    public void showLoadingDialogNSecLong(String msg) {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog = ProgressDialog.show(getActivity(), "", msg);
            Point outSize = new Point();
            getActivity().getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);
            // The dialog width is two thirds of the display width; e.g. 1080px gives 720px.
            int with = outSize.x;
            WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
            //设置不透明度
            lp.alpha = 0.8f;
            //设置位置
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            //设置对话框的宽高
            lp.width = (int) (with / 1.5);
            //设置窗口外的背景亮度
            lp.dimAmount = 0.5f;
            loadingDialog.getWindow().setAttributes(lp);

            // Not cancelable, so it stays until closeDialog dismisses it.
            loadingDialog.setCancelable(false);
        }
    }

    public void closeDialog(int sec) {
        // A Handler built here posts to the calling thread's looper, so this must run on a looper
        // thread such as the main thread. The delay is sec seconds; e.g. 3 gives 3000ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    // Dropping the reference makes the next showLoadingDialogNSecLong build a new
                    // dialog with its new message.
                    loadingDialog = null;
                }
            }
        }, sec * 1000);
    }


    /*********************************************供子类调用的抽象方法*********************************/

    /**
     * 回调2:初始化部件
     *
     * @param rootView
     */
    public abstract void init(View rootView);

    /**
     * 回调3
     * 设置标题，如果标题为null则不显示，需要子类重写
     */
    public abstract View setTitleLayout();

    /**
     * 回调4
     * 填写对应的填充布局的ID
     * 需要子类重写
     */
    public abstract int setContentLayout();


    /**
     * 回调1:从bundler中获取数据,需要子类重写
     */
    public abstract void getDataFormBundler();

    /**
     * umeng统计中的类名，子类可以重写也可以不重写
     */
    public String getFragmentClassName() {
        // The default null means no page reporting for this fragment.
        return null;
    }
}
