/*
 * Adds another login to the multi-account store. The submit click checks the typed name and
 * password, and addAccount logs in with them through LoginServerApi. On success it records the
 * returned customer's id, icon, grant code and mobile through MutiAccountManger, then closes the
 * screen. A loading dialog covers the request and is closed on both the success and the fail path.
 * The activity also listens on the default EventBus from onCreate to onDestroy, so a logout closes
 * it, and so does a login that MutiAccountManger reports as an account change.
 */
package com.dallelin.trade.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.LoginValidModel;
import com.dallelin.trade.net.api.LoginServerApi;
import com.dallelin.trade.net.bean.user.UserSessionBeanResultBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：添加用户
 */
public class AddAccountActivity extends MyAbsBaseActivity {

    private EditText userNameView;
    private EditText pwdView;
    private View submitView;

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_add_account_layout;
    }

    @Override
    public void init() {
        userNameView = findViewById(R.id.account_name_view);
        pwdView = findViewById(R.id.account_pwd_view);
        submitView = findViewById(R.id.account_submit_view);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure: empty name, name already
                // stored as an account, then empty password. So a duplicate is reported even when
                // the password field is blank.
                if(StringUtil.isEmpty(userNameView.getText().toString())){
                    Toast.makeText(AddAccountActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(MutiAccountManger.getInstance().isExitAccount(userNameView.getText().toString())){
                    Toast.makeText(AddAccountActivity.this, "该账号已存在，不用重复添加", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(StringUtil.isEmpty(pwdView.getText().toString())){
                    Toast.makeText(AddAccountActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                addAccount(userNameView.getText().toString(),pwdView.getText().toString());
            }
        });
    }

    /**
     * username is final because the anonymous subscriber reads it after the request returns; pwd
     * is used only to build the request.
     */
    private void addAccount(final String username,String pwd){
        showLoadingDialogNSecLong("正在添加，请稍后");
        LoginServerApi api = new LoginServerApi(username,pwd);
        TradeSubscriber sub = new TradeSubscriber<UserSessionBeanResultBean>() {
            @Override
            public void call(UserSessionBeanResultBean bean) {
                // The login time and the account record are both keyed by the customer id from the
                // response; only the user name comes from the typed text.
                LoginValidModel.saveLoginTime(UserManger.getInstance().getContext(),
                        bean.getUserSession().getCustomer().getCustomerId());

                MutiAccountManger.getInstance().saveAccount(UserManger.getInstance().getContext(),
                        bean.getUserSession().getCustomer().getCustomerId(),
                        username,
                        bean.getUserSession().getCustomer().getCustomerIconPath(),
                        bean.getAuthentication().getGrantCode(),
                        bean.getUserSession().getCustomer().getCustomerMobile()
                        );

                Toast.makeText(AddAccountActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                // The "addCount" event is posted before finish, and the dialog is closed before
                // the activity goes away.
                EventBus.getDefault().post(new MessageEvent("addCount"));
                closeDialog(0);
                finish();
            }

            @Override
            public void fail(FailResponse response) {
                // On failure nothing is cleared and the screen stays open, so the user can correct
                // the inputs and submit again.
                closeDialog(0);
                Toast.makeText(AddAccountActivity.this,response.getFailMsg(),Toast.LENGTH_SHORT).show();
            }
        };
        api.login().subscribe(sub);

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String message) {

    }

    @Override
    public void toDoFail(String message) {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("添加账号");
        return tbfn;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate and is undone in onDestroy, which ties the
        // subscription to the activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent msg) {
        // getTYPE must not return null, since equals is called on it; the two checks are
        // independent, and a type matching neither is ignored.
        if (msg.getTYPE().equals("login_out")) {
            finish();
        }
        if (msg.getTYPE().equals("login_in")) {
            if(MutiAccountManger.getInstance().isAccountChange()){
                finish();
            }
        }
    }
}
