/*
 * Shows the logged-in member's profile and lets them change the avatar, phone number, password and
 * real name. Profile fields are read from UserManger, and the phone and address are reloaded in
 * onResume so values changed elsewhere appear on return. To change the avatar, the user picks or
 * captures an image into the file field, which is compressed and uploaded with CommonServerApi.
 * The returned file id is then set as the head image with UserServerApi, and the cached profile
 * and stored account are updated. EventBus is registered in init and unregistered in onDestroy,
 * where file is also deleted; handleData closes the screen on logout or account change and
 * refreshes the masked name.
 */
package com.dallelin.trade.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlalia.jsbridge.utils.FileUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.user.PersonalInfoBean;
import com.dallelin.trade.manger.AppConfig;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.bean.common.UploadResBean;
import com.dallelin.trade.net.bean.user.CustomerIconPathBean;
import com.dallelin.trade.net.bean.user.UserSessionBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.DeviceUtils;
import com.dallelin.trade.utils.EncipherUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.LogUtil;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDataActivity extends MyAbsBaseActivity implements View.OnClickListener {


    private ImageView img_head;

    private TextView typetv, phonetv, companytv, areatv, addtv;

    private RelativeLayout rel_phone, rel_pwd;

    /**
     * Image for the avatar upload: set to a new timestamped file by initUri or to the picked path
     * by the picker callback, then read by onActivityResult and upLoadPhoto.
     */
    private File file;

    /**
     * Non-null only once initUri has run; onActivityResult treats it as the sign that an avatar
     * change was started here.
     */
    private Uri imageuri;

    private View rel_userName;
    private TextView userNameView;
    /**
     * The same placeholder is shown while loading and on failure; the second displayer call
     * replaces the SimpleBitmapDisplayer, so the avatar is drawn by RoundedBitmapDisplayer with a
     * corner radius of 360.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false).delayBeforeLoading(0).showImageOnLoading(R.drawable.t_default_avatar).showImageOnFail(R.drawable.t_default_avatar).cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer())
            .displayer(new RoundedBitmapDisplayer(360))
            .build();

    private UserManger manger = UserManger.getInstance();

    private String fileinput = "";

    @Override
    public void init() {
        img_head = (ImageView) findViewById(R.id.t_userdate_img_head);
        phonetv = (TextView) findViewById(R.id.t_userdate_txt_phone);
        companytv = (TextView) findViewById(R.id.t_userdate_txt_company);
        typetv = (TextView) findViewById(R.id.t_userdate_txt_type);
        areatv = (TextView) findViewById(R.id.t_userdate_txt_area);
        addtv = (TextView) findViewById(R.id.t_userdate_txt_address);
        rel_phone = (RelativeLayout) findViewById(R.id.t_userdate_rel_phone);
        rel_pwd = (RelativeLayout) findViewById(R.id.t_userdate_rel_pwd);
        rel_pwd.setOnClickListener(this);
        rel_phone.setOnClickListener(this);
        userNameView = (TextView) findViewById(R.id.t_userdate_user_real_name_view);
        rel_userName = findViewById(R.id.t_userdate_modify_user_real_name_view);
        hiddenRelView();
        img_head.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Records the avatar tap as an analytics event before the picker opens.
                UmengUtils.onCountEvent(UserDataActivity.this, "0059");// 设置头像
                // Prepares a fresh target file and imageuri before the picker starts, so an album
                // result has a file to copy into.
                initUri();
                DeviceUtils.getPhonePhoto(UserDataActivity.this, new DeviceUtils.ISelectPictureUriBack() {
                    @Override
                    public void selectUri(String path) {
                        // No upload happens for a null path; otherwise the returned path replaces
                        // the prepared file as the upload source.
                        if (path != null) {
                            showLoadingDialogNSecLong("正在提交中。。。");
                            file = new File(path);
                            upLoadPhoto();
                        }
                    }
                });
            }
        });
        // The real name is shown only when the whole session chain down to the name is present,
        // and always masked by desensitizeName.
        if (UserManger.getInstance().getUserMessage() != null && UserManger.getInstance().getUserMessage().getCustomer() != null
                && UserManger.getInstance().getUserMessage().getCustomer().getCustomerPersonalName() != null) {
            userNameView.setText(EncipherUtils.desensitizeName(UserManger.getInstance().getUserMessage().getCustomer().getCustomerPersonalName()));
        }
        rel_userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDataActivity.this, ModifyUserNameActivity.class);
                startActivity(intent);
            }
        });
        // Company, avatar and company type are filled once here; phone and address are left to
        // refushUi, which onResume calls.
        setView();
        EventBus.getDefault().register(this);
    }

    /**
     * When isFromeIcome is true the phone and password rows and both divider lines are hidden,
     * otherwise all four are shown; the last line inverts the test but gives the same result.
     */
    private void hiddenRelView() {
        rel_phone.setVisibility(UserManger.getInstance().isFromeIcome(this) ? View.GONE : View.VISIBLE);
        rel_pwd.setVisibility(UserManger.getInstance().isFromeIcome(this) ? View.GONE : View.VISIBLE);
        findViewById(R.id.t_userdate_rel_phone_line).setVisibility(UserManger.getInstance().isFromeIcome(this) ? View.GONE : View.VISIBLE);
        findViewById(R.id.t_userdate_rel_pwd_line).setVisibility(!UserManger.getInstance().isFromeIcome(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes phone and address each time the screen returns to the foreground.
        refushUi();
    }

    private void initUri() {
        // Creates the photo directory first so the file below can be created; a failed
        // createNewFile is only logged and the file is still used.
        FileUtils.createFileDir(AppConfig.getAppPhotoPath(this));
        file = new File(AppConfig.getAppPhotoPath(this) + "/" + DateUtil.getLongTimeForCurrent() + ".png");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        imageuri = Uri.parse("file://" + file.getAbsolutePath());
    }

    private void setView() {
        companytv.setText(manger.getCompanyName());
        PersonalInfoBean bean = manger.getPersonalInfoBean();
        // Without cached personal info the avatar is left as the layout shows it.
        if (bean != null) {
            ImageLoader.getInstance().displayImage(
                    bean.getHeadPhoto(),
                    img_head, options);
        }
        // Maps the stored company type code to its display name through TradeStanderManger, using
        // the company style list for this context.
        typetv.setText(TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getCompanyStyle(this), manger.getCompanyType()));
    }

    private void refushUi() {
        // Once a session exists, getCustomer and getCustomerExt are read without null checks.
        UserSessionBean bean = manger.getUserMessage();
        if (bean != null) {
            phonetv.setText(EncipherUtils.desensitizePhone(bean.getCustomer().getCustomerMobile()));
            areatv.setText(bean.getCustomer().getCustomerExt().getCompanyAddr());
            addtv.setText(bean.getCustomer().getCustomerExt().getCompanyAddr());
        }
    }

    @Override
    public void torefush() {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("会员资料");
        return tbfn;

    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_userdata;
    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String msg) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void onClick(View v) {
        // Request code 100 is not handled in onActivityResult; the new number appears through
        // refushUi in onResume.
        if (v.getId() == R.id.t_userdate_rel_phone) {// 修改手机号
            UmengUtils.onCountEvent(this, "0061");
            Intent intent = new Intent(UserDataActivity.this, ChangePhoneActivity.class);
            startActivityForResult(intent, 100);
        } else if (v.getId() == R.id.t_userdate_rel_pwd) {//修改密码
            UmengUtils.onCountEvent(this, "0060");
            startActivity(new Intent(UserDataActivity.this, ChangePwdActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled pick uploads nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {// 判断哪个界面的返回
                case DeviceUtils.REQUEST_CODE_ALBUM:
                    // Album pick: the content URI is resolved to a file path through the media
                    // DATA column and the image copied into file, so upLoadPhoto reads the copy.
                    // Any exception along the way is caught and only logged, and no upload starts.
                    Uri uri = data.getData();
                    if (null != uri) {
                        try {
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = managedQuery(uri, proj, null, null, null);
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String img_path = cursor.getString(column_index);
                            DeviceUtils.copyFile(new File(img_path), file);
                            // An upload starts only if initUri ran first, i.e. the pick began from
                            // the avatar tap.
                            if (imageuri != null) {
                                showLoadingDialogNSecLong("正在提交中。。。");
                                LogUtil.d("头像上传", "已有图片");
                                upLoadPhoto();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case DeviceUtils.REQUEST_CODE_CAMERA:
                    // Camera result: there is no copy step; upLoadPhoto reads file as it stands.
                    if (imageuri != null) {
                        showLoadingDialogNSecLong("正在提交中。。。");
                        upLoadPhoto();
                    }
                    break;
            }
        }
    }


    /**
     * Two chained requests: the upload returns a file id, and modifyHeadImg then sets it as the
     * head image. The loading dialog is closed on success and on either failure, and on failure
     * the server's message is shown.
     */
    private void upLoadPhoto() {
        final UserServerApi userServerApi = new UserServerApi();
        // 压缩到不超过 2MB 后上传
        String path = FileUtil.compareImageForFile(file.getPath(), 2097152);
        CommonServerApi commonServerApi = new CommonServerApi();
        MyRequestDispatch.excute(commonServerApi.uploadFileNormal(path), new TradeSubscriber<UploadResBean>() {
            @Override
            public void call(UploadResBean uploadResBean) {
                MyRequestDispatch.excute(userServerApi.modifyHeadImg(uploadResBean.getFileId()), new TradeSubscriber<CustomerIconPathBean>() {
                    @Override
                    public void call(CustomerIconPathBean customerIconPathBean) {
                        closeDialog(0);
                        toShowData();
                        // Updates both cached fields that hold the icon path, so other readers of
                        // the personal info see the new one.
                        if (UserManger.getInstance().getPersonalInfoBean() != null) {
                            UserManger.getInstance().getPersonalInfoBean().getCustomer().setCustomerIconPath(customerIconPathBean.getCustomerIconPath());
                            UserManger.getInstance().getPersonalInfoBean().setHeadPhoto(customerIconPathBean.getCustomerIconPath());
                        }
                        // Keeps the stored account list's avatar in step for the multi-account
                        // screen.
                        MutiAccountManger.getInstance().modifyAccountPhotoUrl(UserDataActivity.this, UserManger.getInstance().getCustomerId(false), customerIconPathBean.getCustomerIconPath());
                        // Shows the local file rather than the returned path, so no download is
                        // needed for the image just uploaded.
                        ImageLoader.getInstance().displayImage("file://" + file.getPath(), img_head, options);
                        // Announces the new photo to listeners of "main_page_type_photo_change".
                        EventBus.getDefault().post(new MessageEvent("main_page_type_photo_change"));
                    }

                    @Override
                    public void fail(FailResponse response) {
                        closeDialog(0);
                        toShowData();
                        ToastUtils.showS(UserDataActivity.this, response.getFailMsg());
                    }
                });
            }

            @Override
            public void fail(FailResponse response) {
                closeDialog(0);
                toShowData();
                ToastUtils.showS(UserDataActivity.this, response.getFailMsg());
            }
        });
    }

    @Override
    public void toShowData() {

        super.toShowData();
    }


    /**
     * 结束时注销EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // file stays null until an avatar change has started.
        if (file != null) {
            file.delete();
        }
    }

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public String getClassname() {
        return this.getResources().getString(R.string.u_t_user_data_info);
    }

    /**
     * 处理EventBus的事件
     *
     * @param event 用于处理handle的实体
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {
        if (event.getTYPE().equals("login_out")) {
            finish();
        } else if (event.getTYPE().equals("MODIFY_USERNAME")) {
            // On MODIFY_USERNAME the masked real name is re-read from the current session.
            userNameView.setText(EncipherUtils.desensitizeName(UserManger.getInstance().getUserMessage().getCustomer().getCustomerPersonalName()));
        }
        if (event.getTYPE().equals("login_in")) {
            // If MutiAccountManger reports an account change on login, the screen closes rather
            // than refreshing.
            if (MutiAccountManger.getInstance().isAccountChange()) {
                finish();
            }
        }
    }
}
