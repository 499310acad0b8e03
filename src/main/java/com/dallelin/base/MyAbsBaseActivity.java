/*
 * Builds a shared screen frame for activities: after the base layout is set, the subclass reads
 * its bundle data, supplies an optional title view and a content layout id, and then initialises
 * its own views. Views are stacked inside the root RelativeLayout, with a coloured status-bar
 * strip and a 48dp title above the content, whose top margin is pushed down to clear them. The
 * toShow methods then switch between the content, a no-data hint and a loading view that all live
 * in the same root.
 */
package com.dallelin.base;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dallelin.mvp.BaseView;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.ScreenUtil;

/**
 * (自定义通用的activity基类)
 */
public abstract class MyAbsBaseActivity extends BaseActivity implements BaseView {

    private RelativeLayout contentRootLayout;//整个通用activity的根布局
    private View nodataLayout;//无数据提示
    private View lodingView;//加载中界面
    private View titleView;
    private View contentLayout;//子类的自己显示内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base layout must be set before initRootView looks up the root and the hint views by
        // id. getDataFormBundler runs first so that setTitleLayout and setContentLayout can depend
        // on bundle data, and init runs last, once every view exists.
        setContentView(R.layout.lib_base_activity);
        getDataFormBundler();
        initRootView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化部件
     */
    private void initRootView() {
        contentRootLayout = (RelativeLayout) findViewById(R.id.base_activity_all_root_layout);
        titleView = setTitleLayout();

        int topDistance = 0;
        int statusbarHeight = StatusBarCompat.getStatusBarHeight(this);
        boolean isAddTitle = false;

        if (titleView != null) {
            // The title is 48dp converted to pixels and sits just below the status bar; e.g. with
            // density 3.0 and a 72px status bar it is 144px tall with a 72px top margin.
            RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (48 * ScreenUtil.getDensity(this)));
            titleParam.topMargin = statusbarHeight;
            RelativeLayout.LayoutParams statusbarParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            statusbarParam.height = statusbarHeight;

            /**设置顶部的空出statusbar的高度*/
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundColor(setNavigationBarColor());
            // Adding at indexes 0 and 1 keeps the layout's own no-data and loading views after
            // these children, so they are drawn above them.
            contentRootLayout.addView(imageView, 0, statusbarParam);
            contentRootLayout.addView(titleView, 1, titleParam);
            isAddTitle = true;
        }
        if (setContentLayout() > 0) {
            RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            if (isAddTitle) {
                // The offset equals the status bar plus the title, 72 + 144 = 216px in the example
                // above.
                topDistance = StatusBarCompat.getStatusBarHeight(this) + (int) (48 * ScreenUtil.getDensity(this));
                contentParam.topMargin = topDistance;
            }
            // Only a positive layout id inflates content; the toShow methods below use
            // contentLayout, so they need a subclass that returns one.
            contentLayout = LayoutInflater.from(this).inflate(setContentLayout(), null);
            contentRootLayout.addView(contentLayout, isAddTitle ? 2 : 0, contentParam);
        }
        nodataLayout = findViewById(R.id.base_activity_no_data_tv);
        nodataLayout.setVisibility(View.GONE);
        lodingView = findViewById(R.id.base_activity_loadView);
        lodingView.setVisibility(View.GONE);

    }

    /**显示没有数据*/
    @Override
    public void toShowNodata() {
        nodataLayout.setVisibility(View.VISIBLE);
        lodingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**显示没有数据且该界面布局不显示*/
    public void toShowNodataNoScllow() {
        nodataLayout.setVisibility(View.VISIBLE);
        lodingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * 显示数据
     */
    @Override
    public void toShowData() {
        contentLayout.setVisibility(View.VISIBLE);
        nodataLayout.setVisibility(View.GONE);
        lodingView.setVisibility(View.GONE);
    }

    /**
     * 开始动画加载
     */
    @Override
    public void toShowLoading() {
        // INVISIBLE, unlike GONE, keeps the content's space in the layout while the loading view
        // shows.
        contentLayout.setVisibility(View.INVISIBLE);
        nodataLayout.setVisibility(View.GONE);
        lodingView.setVisibility(View.VISIBLE);

    }

    /**
     * 修改标题title的高度
     *
     * @param barHeight
     */
    public void modifyTitleHeight(int barHeight) {
        // Replaces the title's layout params but keeps the status-bar top margin; the content's
        // top margin set in initRootView is not changed here.
        if (titleView != null) {
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.height = barHeight;
            titleParams.topMargin = StatusBarCompat.getStatusBarHeight(this);
            titleView.setLayoutParams(titleParams);
        }

    }

    /*********************************************供子类调用的抽象方法*********************************/
    /**
     * 设置标题，如果标题为null则不显示，
     * 回调方法3
     */
    public abstract View setTitleLayout();

    /**
     * 回调4
     * 填写对应的填充布局的ID
     */
    public abstract int setContentLayout();


    /**
     * 设置标题栏上方状态栏占位区域的颜色
     *
     * @return 颜色值
     */
    public int setNavigationBarColor() {
        return Color.parseColor("#3a87ec");
    }


    /**
     * 回调1:从bundler中获取数据
     */
    public abstract void getDataFormBundler();


    /**
     * 初始化控件 回调5
     */
    public abstract void init();


    /*************************************权限控制*****************************************/
    public boolean isRequestPermission(String permission) {
        // True only when the permission is already granted; nothing is requested here.
        int result = ContextCompat.checkSelfPermission(this, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
