/*
 * Adds a new goods item, or edits an existing one when the inherited bean is non-null. init titles
 * the screen and fills the form. It wires the report-photo view so that each tap makes a fresh
 * temp file with initUri and then opens the picker. onActivityResult brings the picked or shot
 * image into that file, and uploadImg sends it and stores the returned file id and url on
 * myGoodsModel. The commit button runs submitGoods, which adds or updates, posts
 * MODIFY_GOODS_SECCESS and closes the screen. The activity is registered on EventBus from init
 * until onDestroy.
 */
package com.dallelin.trade.activity.goods;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import com.renladex.response.FailResponse;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.AppConfig;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.GoodsServerApi;
import com.dallelin.trade.net.bean.common.UploadResBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.DeviceUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.FileUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:新增商品
 */
public class CreatGoodsActivity extends BaseAddGoodsActivity {
    /**
     * Created in setTitleLayout; init calls setTitle on it, so it relies on setTitleLayout having
     * run first.
     */
    private TitleBarForNew bar;

    @Override
    public void init() {
        super.init();
        EventBus.getDefault().register(this);
        // Editing: the model takes the existing item's data before the form is filled.
        if (bean != null) {
            myGoodsModel.setCustomerGoodsData(bean);
            bar.setTitle("修改商品");
        } else {
            bar.setTitle("新增商品");
        }
        // true here; the detail screen passes false and hides the commit button.
        initView(bean, true);
        myGoodsModel.initData();
        // Both listeners do the same thing. Each tap calls initUri first, so file and imageuri
        // always belong to the latest photo request.
        gasSourcesReportView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initUri();
                DeviceUtils.getPhonePhoto(CreatGoodsActivity.this, imageuri);
            }
        });
        gasSourcesReportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传图片
                initUri();
                DeviceUtils.getPhonePhoto(CreatGoodsActivity.this, imageuri);
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanCommit gates submission; when it returns false nothing is sent.
                if (isCanCommit()) {
                    submitGoods();
                }
            }
        });

        // On API 30 and up, without all-files access it opens the system settings page for this
        // package and does not wait for the user's choice. On API 23 to 29 it asks for camera and
        // storage at runtime; onRequestPermissionsResult reacts only to request code 0.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        return bar;
    }

    private void delTempFile() {
        FileUtils.delFile(AppConfig.getAppPhotoPath(this));
    }

    /**
     * Uploads the local file made by initUri. On success the model keeps the server's file id and
     * url, while the preview shows the local copy. The dialog is closed in both branches, and on
     * failure the model is left unchanged.
     */
    private void uploadImg() {
        showLoadingDialogNSecLong("正在上传中，请稍后");
        MyRequestDispatch.excute(new CommonServerApi().uploadFileNormal(file.getAbsolutePath()), new TradeSubscriber<UploadResBean>() {
            @Override
            public void call(UploadResBean bean) {
                closeDialog(0);
                myGoodsModel.setReportId(bean.getFileId(), bean.getUrl());
                gasSourcesReportView.showPhoto("file://" + file.getAbsolutePath());
            }

            @Override
            public void fail(FailResponse response) {
                closeDialog(0);
                ToastUtils.showS(getBaseContext(), response.getFailMsg());
            }
        });
    }

    /**
     * bean decides the call: updataGoods when editing, addGoods when creating. Both send the
     * model's current form data. On success the broadcast event reaches both this activity's
     * handleData and MyGoodsActivity, which reloads its list, and then the screen finishes. On
     * failure the screen stays open with the server message.
     */
    private void submitGoods() {
        showLoadingDialogNSecLong("提交中……");
        if (bean != null) {
            MyRequestDispatch.excute(new GoodsServerApi().updataGoods(myGoodsModel.getSubmintGoodsInfBean()), new TradeSubscriber<Object>() {
                @Override
                public void call(Object o) {
                    closeDialog(0);
                    ToastUtils.showL(getBaseContext(), "修改成功");
                    EventBus.getDefault().post(new MessageEvent("MODIFY_GOODS_SECCESS"));
                    finish();
                }

                @Override
                public void fail(FailResponse response) {
                    closeDialog(0);
                    ToastUtils.showL(getBaseContext(), response.getFailMsg());
                }
            });
        } else {
            MyRequestDispatch.excute(new GoodsServerApi().addGoods(myGoodsModel.getSubmintGoodsInfBean()), new TradeSubscriber<Object>() {
                @Override
                public void call(Object o) {
                    closeDialog(0);
                    ToastUtils.showL(getBaseContext(), "添加成功");
                    EventBus.getDefault().post(new MessageEvent("MODIFY_GOODS_SECCESS"));
                    finish();
                }

                @Override
                public void fail(FailResponse response) {
                    closeDialog(0);
                    ToastUtils.showL(getBaseContext(), response.getFailMsg());
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves the empty file made by initUri in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 从相册选择
                case DeviceUtils.REQUEST_CODE_ALBUM:
                    // Album route: the picked uri is resolved to a filesystem path through the
                    // DATA column and copied into file, so the upload reads the same path as the
                    // camera route. Any exception, such as a null cursor or path, is printed and
                    // the upload is skipped.
                    Uri originalUri = data.getData();        //获得图片的uri
                    if (originalUri != null) {
                        try {
                            Cursor cursor = managedQuery(originalUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            String path = cursor.getString(column_index);
                            File file1 = new File(path);
                            DeviceUtils.copyFile(file1, file);
                            // imageuri is set by initUri just before the picker opens.
                            if (imageuri != null) {
                                uploadImg();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // 拍照
                case DeviceUtils.REQUEST_CODE_CAMERA:
                    if (imageuri != null) {
                        uploadImg();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // permissions and grantResults are parallel arrays. Each denied permission gets its
            // own toast, and nothing is requested again.
            for (int i = 0, len = permissions.length; i < len; i++) {
                if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showS(this, "申请失败，应用不能使用相机，请在应用管理中打开“相机”访问权限！");
                    }
                }
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showS(this, "申请失败，应用将不能选择文件上传，请在应用管理中打开“文件”访问权限！");
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private Uri imageuri;
    private File file;

    private void initUri() {
        FileUtils.createFileDir(AppConfig.getAppPhotoPath(this));
        String path = AppConfig.getAppPhotoPath(this) + "/report" + DateUtil.getLongTimeForCurrent() + ".png";
        file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageuri = Uri.parse("file://" + file.getAbsolutePath());
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_add_my_goods);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MODIFY_GOODS_SECCESS reloads model data, and login_out closes the screen. login_in closes it
     * when the account changed or the user is not a seller; otherwise it reloads.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent messageEvent) {
        if (messageEvent.getTYPE().equals("MODIFY_GOODS_SECCESS")) {
            myGoodsModel.initData();
        }
        if (messageEvent.getTYPE().equals("login_out")) {
            finish();
        }
        if (messageEvent.getTYPE().equals("login_in")) {
            if (MutiAccountManger.getInstance().isAccountChange() || !UserManger.getInstance().isSeller()) {
                finish();
            } else {
                myGoodsModel.initData();
            }
        }

    }
}
