/*
 * Changes the customer's personal name, with SMS verification. One button asks GetVerifyCodeAPi
 * for a code and starts a countdown; the commit button sends the new name and the code through
 * UserServerApi. The name field starts with a desensitized form of the cached name, and the commit
 * check treats both that form and the raw name as unchanged. After a successful change, the cached
 * customer record is updated in place and "MODIFY_USERNAME" is posted before the screen finishes.
 * As in the other user screens, a logout or an account-changing login closes it.
 */
package com.dallelin.trade.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.GetVerifyCodeAPi;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.EncipherUtils;
import com.dallelin.trade.utils.TimeCountUtil;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyUserNameActivity extends MyAbsBaseActivity{
    private EditText editText;
    private View commitBtn;
    private EditText edt_yanzheng;
    private Button btn_yanzheng;
    /**
     * Shared by the code button's callbacks, startTimer and resetTimer; built once in init.
     */
    private TimeCountUtil timeCountUtil;

    /**
     * Kept as a field and reused for every code request.
     */
    private GetVerifyCodeAPi mGetVerifyCodeAPi;

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_modify_username;
    }

    @Override
    public void init() {
        editText = findViewById(R.id.t_change_user_name_input_view);
        commitBtn = findViewById(R.id.btv_change_user_name_submit);
        edt_yanzheng = findViewById(R.id.t_changeName_inputyanzheng);
        btn_yanzheng = findViewById(R.id.t_changeName_getyanzheng);
        // Created before either click listener is set, so startTimer and resetTimer find it in
        // place.
        timeCountUtil = new TimeCountUtil(60000, 1000, ModifyUserNameActivity.this, btn_yanzheng);

        // The field is filled only when both the user message and its customer exist; otherwise it
        // stays as the layout leaves it.
        if(UserManger.getInstance().getUserMessage()!=null && UserManger.getInstance().getUserMessage().getCustomer()!=null)
        editText.setText(EncipherUtils.desensitizeName(UserManger.getInstance().getUserMessage().getCustomer().getCustomerPersonalName()));

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // value is final so the success callback can store exactly the name that was sent.
                // The name is checked untrimmed, while the code is trimmed.
                final String value = editText.getText().toString();
                String code =edt_yanzheng.getText().toString().trim();
                if(StringUtil.isEmpty(value)){
                    Toast.makeText(ModifyUserNameActivity.this,"用户名不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // This compares against both the raw name and the desensitized text shown, and unlike
                // init it reads the customer without a null check.
                if(StringUtil.isQualsStr(value,UserManger.getInstance().getUserMessage().getCustomer().getCustomerPersonalName())
                        || StringUtil.isQualsStr(value,EncipherUtils.desensitizeName(UserManger.getInstance().getUserMessage().getCustomer().getCustomerPersonalName()))){
                    Toast.makeText(ModifyUserNameActivity.this,"用户名没有修改",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The code check comes after the name checks, so an unchanged name is reported
                // even when no code was typed.
                if (StringUtil.isEmpty(code)) {
                    Toast.makeText(ModifyUserNameActivity.this, "请输入验证码!", Toast.LENGTH_SHORT).show();
                    return;
                    
                } else {
                    showLoadingDialogNSecLong("正在修改中");

                    UserServerApi userServerApi = new UserServerApi();

                    TradeSubscriber sub = new TradeSubscriber<Object>(){
                        @Override
                        public void call(Object obj) {
                            closeDialog(0);
                            Toast.makeText(ModifyUserNameActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                            // The cached name is updated before "MODIFY_USERNAME" is posted, so
                            // anything that reads the cache on that event gets the new value.
                            UserManger.getInstance().getUserMessage().getCustomer().setCustomerPersonalName(value);
                            EventBus.getDefault().post(new MessageEvent("MODIFY_USERNAME"));
                            finish();
                        }

                        @Override
                        public void fail(FailResponse response) {
                            closeDialog(0);
                            // Falls back to a fixed message when the server gives an empty one; on
                            // failure the screen stays open for another try.
                            Toast.makeText(ModifyUserNameActivity.this,StringUtil.isEmpty(response.getFailMsg())?"修改失败":response.getFailMsg(),Toast.LENGTH_SHORT).show();
                        }
                    };
                    MyRequestDispatch.excute(userServerApi.modifyAccountInfo(value, code), sub);
                }
            }
        });

        mGetVerifyCodeAPi = new GetVerifyCodeAPi();
        btn_yanzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShowLoading();
                // The code request takes no phone number argument, and the loading view shown just
                // before it is cleared on both outcomes.
                mGetVerifyCodeAPi.getSmsChangeNameVerifyCode().subscribe(new TradeSubscriber<Object>(){
                    @Override
                    public void call(Object obj) {
                        toShowData();
                        startTimer();
                        Toast.makeText(ModifyUserNameActivity.this,"验证码已通过短信方式发送",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void fail(FailResponse response) {
                        toShowData();
                        // On failure the countdown is stopped and any typed code is cleared, so no
                        // stale code is left in the field.
                        resetTimer();
                        Toast.makeText(ModifyUserNameActivity.this,StringUtil.isEmpty(response.getFailMsg())?"验证码获取失败":response.getFailMsg(),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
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
        tbfn.setTitle("修改姓名");
        return tbfn;
    }
    /**
     * Cancels, then calls onFinish directly so the countdown's end handling runs now, then clears
     * the code field.
     */
    private void resetTimer() {
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil.onFinish();
        }
        edt_yanzheng.setText("");
    }

    private void startTimer(){
        // The button is made unclickable before the countdown starts, so repeated taps do not send
        // another request while it runs.
        btn_yanzheng.setClickable(false);
        timeCountUtil.start();
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent msg) {
        // A "login_out" event always finishes the screen; a "login_in" event finishes it only when
        // MutiAccountManger reports an account change.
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
