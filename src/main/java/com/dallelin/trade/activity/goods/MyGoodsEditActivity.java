/*
 * Form screen that either adds a platform goods item or shows and edits an existing customer goods
 * item, depending on which intent extra it receives. A "goods" extra fills the form for adding,
 * and an "edit" extra fills it for updating; the "isReview" flag makes the edit case read-only.
 * Both cases copy identifiers into submitRequest. The user then completes edt_qihua, edt_yewen and
 * edt_rezhi and supplies a report image from the camera or album. The image is written to a temp
 * file, uploaded, and its returned file id becomes the report id. Submitting validates the inputs
 * and calls addGoods when goods is set or updataGoods otherwise. Temp photos are deleted on
 * destroy.
 */
package com.dallelin.trade.activity.goods;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.GoodsEntity;
import com.dallelin.trade.entity.gasSource.GasResouceEntityFadd;
import com.dallelin.trade.manger.AppConfig;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.GoodsServerApi;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;
import com.dallelin.trade.net.bean.common.UploadResBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.SelectPhotoView;
import com.dallelin.trade.utils.DeviceUtils;
import com.dallelin.trade.utils.NumberInputFilter;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;

import java.io.File;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class MyGoodsEditActivity extends MyAbsBaseActivity implements View.OnClickListener {

    /**
     * Set only when opened from MyGoodsChoeseActivity; its non-null value selects add mode here
     * and in submitGoods.
     */
    private GasResouceEntityFadd goods;
    /**
     * Set when opened with the "edit" extra; it supplies cgoodsId and any existing report for the
     * update request.
     */
    private GoodsEntity entity;
    private TextView txt_goodsname;
    private TextView txt_soucename;
    private TextView txt_type;
    private EditText edt_qihua;
    private EditText edt_yewen;
    private EditText edt_rezhi;
    private Button btn_sub;
    private Uri imageuri;
    private TitleBarForNew bar;
    private boolean isReview = false;
    private CommonServerApi commonServerApi;
    private GoodsServerApi goodsServerApi;
    private SelectPhotoView reportView;
    /**
     * Request body built up in stages: ids in setView, report id and URL in uploadImg, and the
     * three typed values in submitGoods.
     */
    private CustomerGoodsInfBean submitRequest;
    /**
     * Target file created by initUri for each photo pick; album images are copied into it, and
     * uploadImg sends it.
     */
    private File file;

    @Override
    public void getDataFormBundler() {
        // Either or both extras may be absent; setView fills the form from whichever is non-null,
        // applying the "edit" entity last so its values win.
        goods = (GasResouceEntityFadd) getIntent().getSerializableExtra("goods");
        entity = (GoodsEntity) getIntent().getSerializableExtra("edit");
        isReview = getIntent().getBooleanExtra("isReview", false);
    }

    @Override
    public void init() {
        txt_goodsname = (TextView) findViewById(R.id.goods_edit_edt_name);

        edt_qihua = (EditText) findViewById(R.id.goods_edit_edt_qihua);

        edt_yewen = (EditText) findViewById(R.id.goods_edit_edt_yewen);

        edt_rezhi = (EditText) findViewById(R.id.goods_edit_edt_rezhi);

        btn_sub = (Button) findViewById(R.id.goods_edit_submit);

        txt_soucename = (TextView) findViewById(R.id.goods_edit_txt_soucename);

        txt_type = (TextView) findViewById(R.id.goods_edit_txt_type);

        reportView = (SelectPhotoView) findViewById(R.id.goods_edit_rel_qizhi);

        commonServerApi = new CommonServerApi();

        goodsServerApi = new GoodsServerApi();

        submitRequest = new CustomerGoodsInfBean();

        // setView calls bar.setTitle, so bar must already have been created by setTitleLayout
        // before init runs.
        setView();
    }

    private void setView() {
        if (goods != null) {
            bar.setTitle("新增商品");
            txt_goodsname.setText(goods.getGoodsName());
            if (goods.getGoodsName() != null) {
                txt_soucename.setText(goods.getGoodsName());
            }
            edt_qihua.setText(goods.getGasifRatio());
            txt_type.setText(goods.getSourceGasTypeName());
            // Drops the first character of the stored value. Combined with the "-" that
            // submitGoods prepends, a stored "-162" is shown as "162" and sent back as "-162".
            edt_yewen.setText(StringUtil.isEmpty(goods.getLiquitTemperature())
                    ? "" : goods.getLiquitTemperature().substring(1));
            edt_rezhi.setText(goods.getQdw());
            reportView.setTitle("气质报告：", true);
            submitRequest.setSourceName(goods.getGoodsName());
            submitRequest.setSourceId(goods.getSourceId());
            submitRequest.setGasSourcesType(goods.getSourceGasType());
            submitRequest.setGoodsName(goods.getGoodsName());
            submitRequest.setPgoodsId(goods.getGoodsId());
            // An empty unit falls back to "01"; the edit branch below applies the same default.
            submitRequest.setGasHeatValueUnit
                    (StringUtil.isEmpty(goods.getQdwUnit())
                            ? "01" : goods.getQdwUnit());
        }
        if (entity != null) {
            bar.setTitle("商品详情");
            txt_goodsname.setText(entity.getGoodsName());
            if (entity.getSourceName() != null) {
                txt_soucename.setText(entity.getSourceName());
            }
            txt_type.setText(getGasTypeName(entity.getGasSourcesType()));
            edt_qihua.setText(entity.getGasSourcesRatio());
            edt_yewen.setText(StringUtil.isEmpty(entity.getGasLtempValue())
                    ? "" : entity.getGasLtempValue().substring(1));
            edt_rezhi.setText(entity.getGasHeatValue());
            submitRequest.setSourceName(entity.getGoodsName());
            submitRequest.setSourceId(entity.getSourceId());
            submitRequest.setGasSourcesType(entity.getGasSourcesType());
            submitRequest.setGoodsName(entity.getGoodsName());
            submitRequest.setPgoodsId(entity.getPgoodsId());
            submitRequest.setGasHeatValueUnit
                    (StringUtil.isEmpty(entity.getGasHeatValueUnit())
                            ? "01" : entity.getGasHeatValueUnit());
            // cgoodsId is set only in this branch and goes with updataGoods, which submitGoods
            // uses when goods is null.
            submitRequest.setCgoodsId(entity.getCgoodsId());

            // Review mode disables every input, hides submit and the required-field markers, so
            // the screen only displays the entity.
            if (isReview) {
                edt_qihua.setEnabled(false);
                edt_yewen.setEnabled(false);
                edt_rezhi.setEnabled(false);
                reportView.setEnabled(false);
                reportView.setClickable(false);
                btn_sub.setVisibility(View.GONE);
                findViewById(R.id.goods_edit_edt_name_ismust_view).setVisibility(View.GONE);
                findViewById(R.id.goods_edit_txt_soucename_ismust_view).setVisibility(View.GONE);
                findViewById(R.id.goods_edit_txt_type_isMust_view).setVisibility(View.GONE);
                findViewById(R.id.txt1_qihua_isMust_view).setVisibility(View.GONE);
                findViewById(R.id.txt1_yewen_isMust_view).setVisibility(View.GONE);
                findViewById(R.id.txt1_rezhi_ismust_view).setVisibility(View.GONE);
            }
            reportView.setTitle("气质报告：", false);
            // A report already on file pre-fills the report id, so checkInput passes without a new
            // upload.
            if (StringUtil.isNotEmpty(entity.getGasSourcesReport())) {
                reportView.showPhoto(entity.getGasSourcesReport(), "气质报告");
                submitRequest.setGasSourcesReport(entity.getGasSourcesReport());
                submitRequest.setReportId(entity.getReportId());
            }
        }

        // setFilters replaces any filters from the layout, so each of these three fields is
        // limited to 8 characters plus whatever NumberInputFilter allows.
        edt_qihua.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new NumberInputFilter()});
        edt_yewen.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new NumberInputFilter()});
        edt_rezhi.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new NumberInputFilter()});

        btn_sub.setOnClickListener(this);

        // Each tap calls initUri first, so every pick gets a fresh timestamped file before the
        // camera or album is opened.
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initUri();
                DeviceUtils.getPhonePhoto(MyGoodsEditActivity.this, imageuri);
            }
        });

        // The outcome is reported to onRequestPermissionsResult, which only inspects request code
        // 0.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 获得气源类型
     */
    private String getGasTypeName(String gasSourcesType) {
        // Maps codes "00" through "05" to display labels. For example, "02" yields 页岩气. A null,
        // empty or unknown code yields "".
        String gasSourcesTypeString = "";
        if (!StringUtil.isEmpty(gasSourcesType)) {
            if ("00".equals(gasSourcesType)) {
                gasSourcesTypeString = "煤层气";
            } else if ("01".equals(gasSourcesType)) {
                gasSourcesTypeString = "焦炉煤气";
            } else if ("02".equals(gasSourcesType)) {
                gasSourcesTypeString = "页岩气";
            } else if ("03".equals(gasSourcesType)) {
                gasSourcesTypeString = "进口气";
            } else if ("04".equals(gasSourcesType)) {
                gasSourcesTypeString = "管道气";
            } else if ("05".equals(gasSourcesType)) {
                gasSourcesTypeString = "其他";
            }
        }
        return gasSourcesTypeString;
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        return bar;
    }

    @Override
    public void torefush() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_goodsedit;
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String call) {
    }

    @Override
    public void toDoFail(String call) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_edit_submit:
                // Submission goes ahead only when ViewUtils.isCanClick() allows it and every check
                // in checkInput passes.
                if (ViewUtils.isCanClick()) {
                    boolean check = checkInput();
                    if (check) {
                        submitGoods();
                    }
                }
                break;
            case R.id.goods_edit_rel_qizhi:
                initUri();
                DeviceUtils.getPhonePhoto(this, imageuri);
                break;
        }
    }


    /**
     * Fields are checked in a fixed order, and the first empty one produces its own toast and
     * false. A report id is also required, set either by a successful upload or by an existing
     * entity report.
     */
    private boolean checkInput() {
        String qihua = edt_qihua.getText().toString().trim();
        String yewen = edt_yewen.getText().toString().trim();
        String rezhi = edt_rezhi.getText().toString().trim();
        if (StringUtil.isEmpty(qihua)) {
            ToastUtils.showL(this, "请输入气化率");
            return false;
        }

        if (StringUtil.isEmpty(yewen)) {
            ToastUtils.showL(this, "请输入液温");
            return false;
        }

        if (StringUtil.isEmpty(rezhi)) {
            ToastUtils.showL(this, "请输入热值");
            return false;
        }
        if (StringUtil.isEmpty(submitRequest.getReportId())) {
            ToastUtils.showL(this, "请选择气质报告");
            return false;
        }
        return true;
    }

    private void submitGoods() {
        showLoadingDialogNSecLong("提交中……");

        // The typed liquid temperature is stored with a "-" prefix, reversing the substring(1)
        // applied when the form was filled.
        submitRequest.setGasLtempValue("-" + edt_yewen.getText().toString().trim());
        submitRequest.setGasHeatValue(edt_rezhi.getText().toString().trim());
        submitRequest.setGasSourcesRatio(edt_qihua.getText().toString().trim());

        // Null goods means the screen was opened for an existing entity, so the update call is
        // used; otherwise the item is added.
        if (goods == null) {
            MyRequestDispatch.excute(goodsServerApi.updataGoods(submitRequest), new TradeSubscriber<Object>() {
                @Override
                public void call(Object result) {
                    // Both callbacks close the loading dialog; only success finishes the activity,
                    // so after a failure the form stays editable for another try.
                    closeDialog(0);
                    finish();
                    ToastUtils.showL(MyGoodsEditActivity.this, "修改成功");

                }

                @Override
                public void fail(FailResponse response) {
                    closeDialog(0);
                    ToastUtils.showL(MyGoodsEditActivity.this, response.getFailMsg());
                }
            });
        } else {
            MyRequestDispatch.excute(goodsServerApi.addGoods(submitRequest), new TradeSubscriber<Object>() {
                @Override
                public void call(Object result) {
                    closeDialog(0);
                    finish();
                    ToastUtils.showL(MyGoodsEditActivity.this, "添加成功");
                }

                @Override
                public void fail(FailResponse response) {
                    closeDialog(0);
                    ToastUtils.showL(MyGoodsEditActivity.this, response.getFailMsg());
                }
            });
        }
    }

    /**
     * 获得上传图片的 Uri
     */
    private void initUri() {
        // The photo directory is created before the file, because createNewFile needs its parent
        // to exist.
        FileUtils.createFileDir(AppConfig.getAppPhotoPath(this));
        // The millisecond timestamp keeps names distinct across picks; an existing file of the
        // same name is deleted and recreated empty.
        String fileName = "report" + DateUtil.getLongTimeForCurrent() + ".png";
        String fullFileName = AppConfig.getAppPhotoPath(this) + "/" + fileName;

        file = new File(fullFileName);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, so the previous report id stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DeviceUtils.REQUEST_CODE_ALBUM:// 相册图片选取返回数据
                    Uri uri = data.getData();
                    if (uri != null) {
                        String filePath;
                        try {
                            // Resolves the album URI to a filesystem path through the MediaStore
                            // DATA column, then copies that image over the temp file so uploadImg
                            // always sends the same file.
                            Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                            int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            filePath = cursor.getString(actual_image_column_index);
                            File tempFile = new File(filePath);
                            DeviceUtils.copyFile(tempFile, file);
                            if (imageuri != null) {
                                uploadImg();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // The camera branch copies nothing and uploads file as it is.
                case DeviceUtils.REQUEST_CODE_CAMERA:// 相机图片选取返回数据
                    if (imageuri != null) {
                        uploadImg();
                    }
            }
        }
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_add_my_goods);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the app photo path where initUri writes the report files.
        delTempFile();// 退出后删除拍照或者选择的图片
    }

    /**
     * 删除拍照零时文件
     */
    private void delTempFile() {
        FileUtils.delFile(AppConfig.getAppPhotoPath(this));
    }

    /**
     * 上传文件
     */
    private void uploadImg() {
        showLoadingDialogNSecLong("正在上传中，请稍后");
        MyRequestDispatch.excute(commonServerApi.uploadFileNormal(file.getAbsolutePath()), new TradeSubscriber<UploadResBean>() {
            @Override
            public void call(UploadResBean uploadResBean) {
                closeDialog(0);
                // The returned file id becomes the report id that checkInput requires; the preview
                // shows the local file rather than the uploaded URL.
                submitRequest.setReportId(uploadResBean.getFileId());
                submitRequest.setGasSourcesReport(uploadResBean.getUrl());
                reportView.showPhoto("file://" + file.getAbsolutePath());
            }

            @Override
            public void fail(FailResponse response) {
                // On failure the previous report id and preview stay as they were.
                closeDialog(0);
                ToastUtils.showS(MyGoodsEditActivity.this, response.getFailMsg());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // Each denied camera or storage entry shows its own toast; granted entries and other
            // permissions pass silently.
            for (int i = 0, len = permissions.length; i < len; i++) {
                // 判断相机权限
                if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[i] != PERMISSION_GRANTED) {
                        ToastUtils.showS(this, "申请失败，应用不能使用相机，请在应用管理中打开“相机”访问权限！");
                    }
                }
                // 判断存储权限
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] != PERMISSION_GRANTED) {
                        ToastUtils.showS(this, "申请失败，应用将不能选择文件上传，请在应用管理中打开“文件”访问权限！");
                    }
                }
            }
        }
        // The base class receives every result, including request codes other than 0.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
