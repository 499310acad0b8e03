/*
 * Lets the user switch SMS and push notifications on or off, either all at once with one main
 * checkbox or per item in a list. The radio group picks the mode, the presenter loads the current
 * settings and sends each change, and updateView folds the returned list into two cached totals
 * that drive both the checkbox and the adapter. The main checkbox is clickable only for an account
 * with no parent id. Login events from EventBus either close the screen or reload the settings.
 */
package com.dallelin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.NotedAdapter;
import com.dallelin.trade.entity.PushSettingEntity;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.message.NotedSetBean;
import com.dallelin.trade.presenter.impl.PushSettingPresenterImp;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推送，短信设置
 */

public class PushSettingActivity extends MyAbsBaseActivity implements RadioGroup.OnCheckedChangeListener,
                View.OnClickListener, PushSettingPresenterImp.ViewListener, NotedAdapter.OnClickView {
    /**
     * The other fields read this mode to pick which total to show and which request type to send.
     */
    private int mode = 0;//0 为短信设置，1为推送设置
    private RadioGroup rag_mode;
    private CheckBox chx_main;
    private RecyclerView listView;
    private TextView txt_name;
    private PushSettingPresenterImp presenter;
    private NotedAdapter adapter;
    /**
     * Cached totals for each mode. They start true, are recomputed on each updateView(List), and
     * let a tab switch set the checkbox without a new request.
     */
    private boolean isSmsCheck = true;
    private boolean isPushCheck = true;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_pushsetting;
    }

    @Override
    public void getDataFormBundler() {

    }

    /**
     * The main-account flag is passed to the adapter and also gates the main checkbox, which stays
     * disabled with no click listener when a parent id exists. The first settings request is sent
     * here.
     */
    @Override
    public void init() {
        // 没有上级账号时才可修改总开关
        boolean isMainAccount = StringUtil.isEmpty(UserManger.getInstance().getParentId());
        presenter = new PushSettingPresenterImp(this);
        rag_mode = (RadioGroup) findViewById(R.id.t_pushsetting_mode);
        chx_main = (CheckBox) findViewById(R.id.t_pushsetting_duanxing);
        txt_name = (TextView) findViewById(R.id.t_pushsetting_name);
        listView = (RecyclerView) findViewById(R.id.t_noted_list_view);
        adapter = new NotedAdapter(this, this, isMainAccount);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        rag_mode.setOnCheckedChangeListener(this);
        chx_main.setOnClickListener(isMainAccount ? this : null);
        chx_main.setEnabled(isMainAccount);
        presenter.getSettting();
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBarForNew = new TitleBarForNew(this);
        titleBarForNew.setTitle("消息推送设置");
        return titleBarForNew;
    }

    @Override
    public void torefush() {
    }

    @Override
    public void toDone(String toastStr) {

    }

    @Override
    public void toDoFail(String failMsg) {

    }

    @Override
    public void toBegin() {

    }

    /**
     * Swapping tabs only changes the label and the checkbox from the cached totals. The adapter's
     * mode is set only in updateView(List), so the presenter call is what brings the list in line
     * with the new mode.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if (id == R.id.t_pushsetting_rad_duanxing) {
            mode = 0;
            txt_name.setText("短信消息");
            chx_main.setChecked(isSmsCheck);
        } else if (id == R.id.t_pushsetting_rad_push) {
            mode = 1;
            txt_name.setText("推送消息");
            chx_main.setChecked(isPushCheck);
        }
        presenter.updateView();
    }

    /**
     * Records a separate analytics count for each mode before a change to the main switch is sent.
     */
    private void setUmeng() {
        if (mode == 0) {
            UmengUtils.onCountEvent(this, "0062");
        } else {
            UmengUtils.onCountEvent(this, "0063");
        }
    }

    /**
     * A CheckBox has already toggled itself when its click listener runs, so isChecked() is the
     * new state the user asked for: checked sends "1", unchecked sends "0".
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.t_pushsetting_duanxing) {
            setUmeng();
            NotedSetBean setBean = new NotedSetBean();
            setBean.setType(mode == 0?"phoneAll":"appAll");
            setBean.setValue(chx_main.isChecked()?"1":"0");
            showLoadingDialogNSecLong("正在修改中");
            presenter.changePushSetting(setBean);
        }
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_setting_push_msg_set);
    }

    @Override
    public void showLoading() {
        toShowLoading();
    }

    @Override
    public void showData() {
        toShowData();
    }

    @Override
    public void shownoData() {
        toShowNodataNoScllow();
    }

    /**
     * Each total is true if at least one entity has its send flag at "1" and is not disabled for
     * that channel. For example, entities {send "0"} and {send "1", not disabled} give true, and
     * an empty list gives false for both modes. Closing the dialog here also ends the "refreshing"
     * dialog opened by showMessage.
     */
    @Override
    public void updateView(List<PushSettingEntity> settingEntityList) {
        closeDialog(0);
        isSmsCheck = false;
        isPushCheck = false;
        for (PushSettingEntity entity: settingEntityList) {
            isSmsCheck = isSmsCheck || (StringUtil.isQualsStr(entity.getMobilePhoneSend(), "1")
                        && !entity.isDisabledSms());
            isPushCheck = isPushCheck || (StringUtil.isQualsStr(entity.getIfSend(), "1") && !entity.isDisabledMobile());
        }

        chx_main.setChecked(mode == 0?isSmsCheck:isPushCheck);
        adapter.setMode(mode, mode == 0?isSmsCheck:isPushCheck);
        adapter.setData(settingEntityList);
    }

    /**
     * A success message leaves a loading dialog open and waits for the reload to reach
     * updateView(List), which closes it. Any other message is shown as a toast and the dialog is
     * closed at once.
     */
    @Override
    public void showMessage(String info) {
        if (StringUtil.isQualsStr(info, "修改成功")) {
            showLoadingDialogNSecLong("刷新数据，请稍后");
        } else {
            ToastUtils.showS(this, info);
            closeDialog(0);
        }
    }

    /**
     * The request asks for the opposite of the item's current state: an item reported as selected
     * is sent "0" and an unselected one is sent "1", typed "phone" or "app" by the current mode.
     */
    @Override
    public void onClick(int position, String setId, boolean selected) {
        NotedSetBean setBean = new NotedSetBean();
        setBean.setValue(selected?"0":"1");
        if (mode == 0) {
            setBean.setType("phone");
        } else {
            setBean.setType("app");
        }
        setBean.setSetId(setId);
        showLoadingDialogNSecLong("正在修改中");
        presenter.changePushSetting(setBean);
    }


    /**
     * Registration here is paired with unregistration in onDestroy, so handleData only receives
     * events while this screen exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A logout always closes the screen. A login to a different account closes it too, while a
     * login to the same account reloads the settings, provided init has already created the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent messageEvent) {
        if (messageEvent.getTYPE().equals("login_out")) {
            finish();
        }
        if (messageEvent.getTYPE().equals("login_in")) {
            if (MutiAccountManger.getInstance().isAccountChange()) {
                finish();
            } else if(presenter != null){
                presenter.getSettting();
            }
        }
    }
}
