/*
 * Template for the screens shown after an action completes. A subclass supplies the title,
 * headline, detail text, both button labels and what each button and back do. init looks up the
 * four views, and initView fills them from the abstract getters and wires the buttons and the
 * title-bar back to the matching callbacks. initView then calls initSecondeView as a hook for
 * per-screen tweaks. The hardware back key goes to the same OnClickOnBack, so each subclass alone
 * decides the result returned to the caller.
 */
package com.dallelin.trade.activity.success;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;

/**
 * success界面
 *
 */

public abstract class SuccessActivity extends MyAbsBaseActivity {

    /**
     * Set in init; the public getters return null until then.
     */
    private TextView titleTvView, detailTvView, leftBtnView, rightBtnView;
    /**
     * Created in setTitleLayout. initView dereferences it, so if init ran before setTitleLayout,
     * bar.setTitle would throw NullPointerException.
     */
    private TitleBarForNew bar;

    @Override
    public void getDataFormBundler() {

    }

    //子类实现
    public abstract void OnClickOnLeftBtn(Activity activity);

    public abstract void OnClickOnRightBtn(Activity activity);

    public abstract void OnClickOnBack(Activity activity);

    //左右button
    public abstract String getLeftBtnStr();

    public abstract String getRigthBtnStr();

    //标题 index 正文detail
    public abstract String getTitleName();

    public abstract String getIndex();

    public abstract String getDetail();

    @Override
    public void init() {
        titleTvView = (TextView) findViewById(R.id.t_activity_success_title_view);
        detailTvView = (TextView) findViewById(R.id.t_activity_success_detail_view);
        leftBtnView = (TextView) findViewById(R.id.t_activity_left_btn_view);
        rightBtnView = (TextView) findViewById(R.id.t_activity_right_btn_view);
        initView();
    }

    /**
     * Each getter is called once here, so text built from bundle data shows whatever
     * getDataFormBundler stored before init.
     */
    private void initView() {
        bar.setTitle(getTitleName());
        titleTvView.setText(getIndex());
        detailTvView.setText(getDetail());
        leftBtnView.setText(getLeftBtnStr());
        rightBtnView.setText(getRigthBtnStr());
        leftBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClickOnLeftBtn(SuccessActivity.this);
            }
        });
        rightBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClickOnRightBtn(SuccessActivity.this);
            }
        });

        //back
        bar.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClickOnBack(SuccessActivity.this);
            }
        });

        // Runs after the texts and listeners are set, so an override can hide or restyle a view
        // without being overwritten.
        initSecondeView();
    }

    /**
     * 只要有差异即可复写
     */
    public void initSecondeView() {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String result) {

    }

    @Override
    public void toDoFail(String error) {

    }

    @Override
    public void torefush() {

    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(SuccessActivity.this);
        return bar;
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_success_layout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed; if a subclass's OnClickOnBack does not call finish(), pressing
        // back leaves the screen open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OnClickOnBack(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Exposed so that initSecondeView overrides can adjust the views after they are filled.
     */
    public TextView getLeftBtnView() {
        return leftBtnView;
    }

    public TextView getRightBtnView() {
        return rightBtnView;
    }

    public TextView getDetailTvView() {
        return detailTvView;
    }
}
