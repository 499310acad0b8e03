/*
 * Lets the user add, delete and clear default areas, with DefaultAreaPersenterImpl owning the list
 * and driving this screen through the DefaultView callbacks. The presenter rebuilds the list with
 * removeView and addfaultView, then calls checkVie to swap between the data and empty panels, and
 * showClear to toggle the clear button. Adding opens a bottom popup city picker whose first chosen
 * area goes to the presenter. Deleting reads the area code stored on each row's delete icon.
 */
package com.dallelin.trade.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.presenter.CitySelectGasSearchhelp;
import com.dallelin.trade.presenter.impl.DefaultAreaPersenterImpl;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.DefaultAreaView;
import com.dallelin.trade.view.HorizontalSelectExpandView;
import com.dallelin.util.UmengUtils;

import java.util.List;

public class DefaultAreaSettingActivity extends MyAbsBaseActivity implements
        DefaultAreaPersenterImpl.DefaultView {
    private DefaultAreaPersenterImpl persenter;
    private Button btn_add;
    private Button btn_add2;
    private LinearLayout lin_data;
    private LinearLayout lin_notdata;
    private LinearLayout lin_list;
    /**
     * The title bar's right button, kept so showClear can hide it; it is set in setTitleLayout and
     * must exist before the presenter calls showClear.
     */
    private TextView rigBtn;





    @Override
    public void getDataFormBundler() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDoFail(String code) {
    }

    @Override
    public void toDone(String type) {
    }

    @Override
    public void toBegin() {
    }

    @Override
    public void init() {
        // The presenter is built before the views are found, but initView runs only after they are
        // all assigned, because its callbacks touch lin_list and the panels.
        persenter = new DefaultAreaPersenterImpl(this);
        btn_add = (Button) findViewById(R.id.qiugou_detail_btn_submit);
        btn_add2 = (Button) findViewById(R.id.qiugou_detail_btn_add);
        lin_data= (LinearLayout) findViewById(R.id.default_lin_data);
        lin_notdata= (LinearLayout) findViewById(R.id.default_lin_notdata);
        lin_list = (LinearLayout) findViewById(R.id.dafault_list_listview);
        // Both add buttons run the same check; one sits in the data panel and one in the empty
        // panel, so adding is possible in either state.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addArea();
            }
        });
        btn_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addArea();
            }
        });
        persenter.initView();
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_defaultarea;
    }

    private void addArea() {
        UmengUtils.onCountEvent(getApplicationContext(), "0117");//点击添加默认区域
        // The limit itself comes from isTooMore; the toast text states a maximum of five areas.
        if (!persenter.isTooMore()) {
            showAreaSelectView();
        } else {
            ToastUtils.showS(DefaultAreaSettingActivity.this, "默认区域数量不能超过5个");
        }
    }

    /**
     * 地址选择器
     *
     */
    private void showAreaSelectView() {


        final HorizontalSelectExpandView view = new HorizontalSelectExpandView(this);
        final CitySelectGasSearchhelp searchhelp = new CitySelectGasSearchhelp(
                this);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With outside touches allowed, tapping outside the popup can close it without choosing an
        // area.
        window.setOutsideTouchable(true);
        // The activity's decor view is attached to the window; it only serves as the parent
        // passed to showAtLocation.
        View windowView = getWindow().getDecorView();

        searchhelp.setListener(new  CitySelectGasSearchhelp.OnSelectsListener() {

            @Override
            public void todo(List<AreaBean> beans) {
                // An empty selection only shows a toast and leaves the popup open.
                if (beans.size() == 0) {
                    ToastUtils.showL(DefaultAreaSettingActivity.this, "您没有选择城市");
                } else {
                    UmengUtils.onCountEvent(DefaultAreaSettingActivity.this, "0032");


                    // Only the first selected area is used, and only if its name is non-empty;
                    // otherwise nothing is saved and the popup stays open.
                    if (!beans.get(0).getArea_name().equals("")) {
                        persenter.addDefaultArea(beans.get(0));
                        window.dismiss();
                    }

                }
            }
        });
        // Both 0 arguments are passed as given to the expand view and picker.
        view.setSelectExpandhelp(searchhelp, 0);
        view.setMutexPostion(0);
        window.showAtLocation(windowView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public View setTitleLayout() {

        TitleBarForNew titleBarForNew = new TitleBarForNew(this);
        rigBtn=titleBarForNew.getBtnRight();

        titleBarForNew.getBtnRight().setText("清空");
        titleBarForNew.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing asks for confirmation first; only the positive button calls clearAreas,
                // and cancelling changes nothing.
                DialogUtils.showAlertDialog(DefaultAreaSettingActivity.this, "", "删除默认区域", new AlertDialogFragment.AlertDialogOnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        persenter.clearAreas();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });

            }
        });
        titleBarForNew.setTitle("默认区域");
        return titleBarForNew;
    }

    @Override
    public void addfaultView(final AreaBean bean) {
            DefaultAreaView view = new DefaultAreaView(this);
            // The area code is stored as the icon's tag, so the shared click handler can read
            // which area to delete from the clicked view.
            view.getImg_delete().setTag(bean.getArea_code());
            String name = bean.getArea_name();
            // Underscores in the stored name are shown as spaces, so "A_B" displays as "A B".
            name = name.replace("_", " ");
            view.getTxt_name().setText(name);
            view.getImg_delete().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtils.onCountEvent(getApplicationContext(), "0118");//点击删除某一个默认区域
                    persenter.deleteArea((String) v.getTag());
                }
            });
            lin_list.addView(view);
    }


    @Override
    public void removeView() {
        lin_list.removeAllViews();
    }

    @Override
    public void checkVie() {
        // The panels follow the number of rows actually in lin_list, not a count from the
        // presenter, so this must run after the rows are rebuilt.
        if(lin_list.getChildCount()>0){
            lin_data.setVisibility(View.VISIBLE);
            lin_notdata.setVisibility(View.GONE);
        }else{
            lin_data.setVisibility(View.GONE);
            lin_notdata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showClear(int num) {
        // A count of zero or less hides the clear button, since there is nothing to clear.
        if(num>0){
            rigBtn.setVisibility(View.VISIBLE);
        }else{
            rigBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_map_price_area_set);
    }
}
