/*
 * Lets the user edit the home menu by moving entries between two grids. Tapping an owned entry
 * sends it to the recommended grid, tapping a recommended entry sends it to the owned grid, and
 * Save uploads the owned grid's order. init asks MainMenuModelImpl for the menus, which come back
 * through getMenu and fill the two MenuDragAdapter instances. Each move appends the entry hidden
 * to the target adapter, waits 50 ms for layout, and animates a bitmap copy of the tapped cell in
 * a full-window overlay. Only when the animation ends is the new cell revealed and the marked
 * source entry dropped; a successful save sets the result code and closes the screen.
 */
package com.dallelin.trade.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.menu.MainMenuBean;
import com.dallelin.component.menu.MainMenuModel;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.MenuDragAdapter;
import com.dallelin.trade.entity.homepage.NavigationBean;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.impl.MainMenuModelImpl;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.ViewUtils;
import com.dallelin.viewunit.dragView.DragGridView;
import com.dallelin.viewunit.dragView.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MainMenuItemEditActivity extends MyAbsBaseActivity implements AdapterView.OnItemClickListener, MainMenuModel.MenuButtonListener {

    /**
     * Created in init; it loads both menus and, after a successful upload, receives both lists
     * through saveDefaultMyMenu.
     */
    private MainMenuModelImpl model;
    private DragGridView dragGridView;
    private MyGridView recommondGridView;

    private MenuDragAdapter dragadapter;//用户拥有菜单适配器
    private MenuDragAdapter recommondAdapter;//备选餐菜单适配器

    private TitleBarForNew bar;
    /**
     * 用户拥有的按钮列表
     */
    private ArrayList<MainMenuBean> usrlist;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_menu_edit;
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        bar.setTitle(getResources().getString(R.string.t_main_home_page_menu_item_edit));
        bar.getBtnRight().setVisibility(View.VISIBLE);
        bar.getBtnRight().setText("保存");
        // Save does nothing when the user is logged out or before init has built the model and
        // adapters, and an empty owned list only shows a toast asking the user to add an app.
        bar.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserManger.getInstance().isLogin()) {
                    if (null != model && null != dragadapter && null != recommondAdapter) {

                        if (null == dragadapter.getChannnelLst() || dragadapter.getChannnelLst().size() <= 0) {
                            ToastUtils.showS(MainMenuItemEditActivity.this, "请添加应用");
                            return;
                        }
                        UmengUtils.onCountEvent(MainMenuItemEditActivity.this, "0018");
                        // Stays disabled until the request's call or fail handler enables it
                        // again, so repeated taps can't send overlapping uploads.
                        bar.getBtnRight().setEnabled(false);
                        saveMyMenu();
                    }
                }
            }
        });
        return bar;
    }

    @Override
    public void init() {
        model = new MainMenuModelImpl(this);
        ((TextView) findViewById(R.id.t_activity_menu_edit_my_application_layout).findViewById(R.id.t_layout_title_content_view)).setText(getResources().getString(R.string.t_main_home_page_menu_my_application));
        ((TextView) findViewById(R.id.t_activity_menu_edit_my_application_layout).findViewById(R.id.t_layout_title_sub_view)).setText(getResources().getString(R.string.t_main_home_page_menu_my_application_sub));
        ((TextView) findViewById(R.id.t_activity_menu_edit_recommend_application_layout).findViewById(R.id.t_layout_title_content_view)).setText(getResources().getString(R.string.t_main_home_page_menu_recommend_application));
        // Both grids use this activity as click listener, and onItemClick tells them apart by the
        // parent's view id; the adapter flag is false for the owned grid and true for the
        // recommended one.
        dragGridView = (DragGridView) findViewById(R.id.t_activity_menu_edit_my_application_grid_view);
        recommondGridView = (MyGridView) findViewById(R.id.t_activity_menu_edit_recommend_grid_view);
        dragadapter = new MenuDragAdapter(this, false);
        recommondAdapter = new MenuDragAdapter(this, true);
        dragGridView.setAdapter(dragadapter);
        recommondGridView.setAdapter(recommondAdapter);
        dragGridView.setOnItemClickListener(this);
        recommondGridView.setOnItemClickListener(this);
        // The loading state lasts until the model answers through getMenu, which calls toShowData.
        toShowLoading();
        model.getMenuButton(MainMenuItemEditActivity.this, false);
    }

    /**
     * Model callback. With isRecommond false the list fills the recommended grid; with it true the
     * last entry is dropped and the rest fills the owned grid, so that list must hold at least one
     * entry.
     */
    @Override
    public void getMenu(boolean isRecommond, ArrayList<MainMenuBean> data) {
        toShowData();
        if (!isRecommond) {
            recommondAdapter.setListDate(data);
        } else {
            data.remove(data.size() - 1);
            dragadapter.setListDate(data);
        }
    }


    /**
     * Snapshots the tapped cell into a new ImageView. The old drawing cache is destroyed first so
     * a stale image isn't reused, and the bitmap is copied before the cache is disabled because
     * disabling it releases the cached bitmap.
     */
    private ImageView getView(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * Adds the snapshot to the overlay and pins it with margins at initLocation, the x and y read
     * from the snapshot's getLocationInWindow.
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * Each call puts a fresh full-size LinearLayout on the window's decor view, so the moving copy
     * is drawn above all of the activity's content.
     */
    private ViewGroup getMoveViewGroup() {
        //  window中最顶层的view视图
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        moveLinearLayout.setLayoutParams(mLayoutParams);
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * @param view      移动的itemview
     * @param startLocation                 起始位置
     * @param endLocation                   结束位置
     * @param text                          更新的文字内容
     * @param targetGridView                对应移动的界面对象
     * @param isUser                        是否由用户拥有菜单变为备选
     */
    private void MoveAnim(final View view, int[] startLocation, int[] endLocation,
                          final String text, final GridView targetGridView, final boolean
                                  isUser) {
        // Runs a 300 ms translation of the snapshot from startLocation to endLocation and
        // completes the move in onAnimationEnd; isUser true means an owned entry is going to the
        // recommended grid.
        int[] initLocation = new int[2];
        //  获取传递过来的view视图的位置（xy值）
        view.getLocationInWindow(initLocation);
        //  得到要移动的view视图
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, view, initLocation);
        //  创建平移动画
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        // With fillAfter false the copy would return to its laid-out place when done, but
        // onAnimationEnd removes it anyway.
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        // Registered just after startAnimation; the animation only begins when the view next
        // draws, so the end callback is still delivered.
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the floating copy, then shows the hidden appended cell in the target
                // grid and calls remove on the source adapter, which pairs with the
                // setRemove(position) call made when the move began.
                moveViewGroup.removeView(mMoveView);
                if (isUser) {
                    recommondAdapter.setVisible(true);
                    recommondAdapter.notifyDataSetChanged();
                    dragadapter.remove();
                } else {
                    dragadapter.setVisible(true);
                    dragadapter.notifyDataSetChanged();
                    recommondAdapter.remove();
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position,
                            long id) {
        if (!ViewUtils.isCanClick()) return;
        int resId = parent.getId();
        if (resId == R.id.t_activity_menu_edit_my_application_grid_view) {//拥有的
            // The owned grid can't drop below one entry: with a count of 1 the tap only shows a
            // toast.
            if (dragadapter.getCount() == 1) {
                ToastUtils.showS(this, "必须保留一个应用");
                return;
            }
            final ImageView moveImageView = getView(view);
            if (moveImageView != null) {
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.t_item_edite_main_menu_layout_view);
                final int[] startLocation = new int[2];
                // The start point is the window position of the cell's inner layout, read before
                // either adapter changes.
                layout.getLocationInWindow(startLocation);
                final MainMenuBean channel = ((MenuDragAdapter) parent.getAdapter()).getItem(position);//获取点击的频道内容
                // The entry is appended to the recommended adapter hidden and without a redraw, so
                // the target cell exists to measure the end point but is revealed only when the
                // animation ends.
                recommondAdapter.setVisible(false);
                //添加到最后一个
                recommondAdapter.addItemNotRefushUI(channel);
                // The 50 ms delay gives the recommended grid time to lay out the appended cell;
                // its last visible child is then taken as the end point, which is that cell when
                // it is on screen.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            //获取终点的坐标
                            int[] endLocation = new int[2];
                            // If the new cell is not yet laid out or is off screen, getChildAt can
                            // return null; the move is then completed without animation.
                            recommondGridView.getChildAt(recommondGridView.getLastVisiblePosition())
                                    .getLocationInWindow
                                            (endLocation);
                            // setRemove runs right after MoveAnim starts, well before the 300 ms
                            // animation ends, so the index is marked by the time onAnimationEnd
                            // calls remove.
                            MoveAnim(moveImageView, startLocation, endLocation, "", recommondGridView, true);
                            dragadapter.setRemove(position);
                        } catch (Exception localException) {
                            dragadapter.setRemove(position);
                            recommondAdapter.setVisible(true);
                            recommondAdapter.notifyDataSetChanged();
                            dragadapter.remove();
                        }
                    }
                }, 50L);
            }
        } else if (resId == R.id.t_activity_menu_edit_recommend_grid_view) {//推荐的，最多添加9个
            // At most 9 owned entries: with 9 already present, tapping a recommended one only
            // shows a toast and nothing moves.
            if (dragadapter.getCount() >= 9) {
                ToastUtils.showS(this, "只能添加9个应用");
                return;
            }
            final ImageView moveImageView = getView(view);
            if (moveImageView != null) {
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.t_item_edite_main_menu_layout_view);
                final int[] startLocation = new int[2];
                layout.getLocationInWindow(startLocation);


                final MainMenuBean channel = ((MenuDragAdapter) parent.getAdapter()).getItem
                        (position);//获取点击的频道内容
                // Mirrors the owned branch. The entry is appended hidden to the owned adapter and
                // revealed after the animation, and the source entry is marked with setRemove,
                // then removed when the animation ends or at once if finding the end cell throws.
                dragadapter.setVisible(false);
                //添加到最后一个
                dragadapter.addItemNotRefushUI(channel);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            //获取终点的坐标
                            int[] endLocation = new int[2];
                            dragGridView.getChildAt(dragGridView.getLastVisiblePosition())
                                    .getLocationInWindow
                                            (endLocation);
                            MoveAnim(moveImageView, startLocation, endLocation, "", dragGridView, false);
                            recommondAdapter.setRemove(position);
                        } catch (Exception localException) {
                            recommondAdapter.setRemove(position);
                            dragadapter.setVisible(true);
                            dragadapter.notifyDataSetChanged();
                            recommondAdapter.remove();
                        }
                    }
                }, 50L);
            }
        }
    }

    /**
     * 保存我的应用
     */
    private void saveMyMenu() {

        //保持此刻编辑的按钮状态
        final List<MainMenuBean> useMenu = dragadapter.getChannnelLst();
        // Builds the upload from the owned grid in its current order, numbered from 1 as strings:
        // three entries A, B and C become order numbers "1", "2" and "3", each with its entry's
        // base id.
        List<NavigationBean> needSave = new ArrayList<>();
        int size = useMenu.size();
        for (int i = 0; i < size; i++) {
            MainMenuBean item = useMenu.get(i);
            NavigationBean savebean = new NavigationBean();
            savebean.setCustomeOrderNum(i + 1 + "");
            savebean.setNavigationBaseId(item.getBaseid());
            needSave.add(savebean);
        }
        // Sent for the current user role. On success the model gets both lists as they stand at
        // that moment, the result code tells the caller the menu was saved, and the screen closes;
        // on failure only a toast shows and Save is enabled again.
        MyRequestDispatch.excute(new CommonServerApi().saveNavigationList(UserManger.getInstance().getCurrentRole(), needSave), new TradeSubscriber<Object>() {
            @Override
            public void call(Object data) {
                closeDialog(0);
                bar.getBtnRight().setEnabled(true);
                model.saveDefaultMyMenu(dragadapter.getChannnelLst(), recommondAdapter.getChannnelLst());
                ToastUtils.showS(MainMenuItemEditActivity.this, "保存成功");
                setResult(TradeConstance.RESULT_SUCEESEE_SAVE_MENU_CODE);
                finish();
            }

            @Override
            public void fail(FailResponse res) {
                closeDialog(0);
                bar.getBtnRight().setEnabled(true);
                ToastUtils.showS(MainMenuItemEditActivity.this, "保存失败");
            }
        });

        // The loading dialog is shown while the request is pending, and both handlers close it
        // with closeDialog(0).
        showLoadingDialogNSecLong("正在提交中");
    }


    @Override
    public void getDataFormBundler() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDoFail(String mes) {

    }

    @Override
    public void toDone(String mes) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_menu_item_edit);
    }
}
