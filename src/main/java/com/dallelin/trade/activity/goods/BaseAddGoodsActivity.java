/*
 * Drives a form screen for adding a customer's goods record or showing an existing one read-only.
 * getDataFormBundler builds a MyGoodsModel with this activity as its listener and reads an
 * optional record from the intent; init binds the views and input limits; initView fills them in
 * either editable or read-only mode. The model then pushes option lists back through the listener
 * callbacks, which turn fields into pickers whose selections go into the model's submit bean, and
 * refushViewOnChange copies that bean back onto the screen. isCanCommit checks the submit bean and
 * screen values, then writes the typed values into it. myGoodsModel must exist and init must have
 * bound the views before initView runs.
 */
package com.dallelin.trade.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.common.DictBean;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.model.MyGoodsModel;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;
import com.dallelin.trade.net.bean.common.GoodInfoBean;
import com.dallelin.trade.subview.SelectPhotoView;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.subview.TradeSelectDialogWithRefush;
import com.dallelin.trade.utils.NumberInputFilter;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.trade.view.help.SelectListAdapter;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyGoodsDataListener so the model can deliver option lists and failures to this
 * screen; the views are protected so subclasses can work with the same form.
 */
public class BaseAddGoodsActivity extends MyAbsBaseActivity implements MyGoodsModel.MyGoodsDataListener {
    protected SelectValueView goodsStyleView; //商品类别
    protected SelectValueView goodsNameView; //商品名称
    protected SelectValueView goodsResourceView; //商品气源
    protected SelectValueView gasstyleView; //气源类型
    protected SelectValueView gasSourcesRatioView;
    protected SelectValueView gasLtempValueView,gasHeatValueView; //液温 ,发热量
    protected SelectPhotoView gasSourcesReportView; //气质报告
    protected SelectValueView packinginfoUnitView; //计量单位
    protected SelectValueView packinginfoCountView; //内装数量
    protected SelectValueView unitView; //计量单位
    protected TextView subTitle1View,subTitle2View,subTitle3View; //二级标题
    protected Button commitBtn;
    /**
     * Record passed in through the intent; when it is null the screen is adding a new record, and
     * several methods switch between editable pickers and read-only display on that.
     */
    protected CustomerGoodsInfBean bean;

    protected MyGoodsModel myGoodsModel; //数据中介者
    protected TitleBarForNew bar;

    @Override
    public int setContentLayout() {
        return R.layout.activity_new_add_goods_layout;
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        return bar;
    }

    @Override
    public void getDataFormBundler() {
        // The model is created before the extras are read, so it exists even when the intent
        // carries no bundle.
        myGoodsModel = new MyGoodsModel(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            // The key must match the one written by getIntentBundle; without extras, bean stays
            // null and the screen acts as a new-record form.
            bean = (CustomerGoodsInfBean) bundle.getSerializable("itemBean");
        }
    }

    /**
     * Builds the extras a caller puts on the intent so getDataFormBundler can read the record back
     * under the same key.
     */
    public static Bundle getIntentBundle(CustomerGoodsInfBean bean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemBean",bean);
        return bundle;
    }

    @Override
    public void init() {
        //基本信息
        subTitle1View = (TextView) findViewById(R.id.add_goods_subtitle_1_layout).findViewById(R.id.subview_sub_title_name_view);
        goodsStyleView = (SelectValueView) findViewById(R.id.add_goods_subtitle_1_goodsStyle_view);
        goodsNameView = (SelectValueView) findViewById(R.id.add_goods_subtitle_1_goodsName_view);
        goodsResourceView = (SelectValueView) findViewById(R.id.add_goods_subtitle_1_goodsResource_view);
        unitView = (SelectValueView)findViewById(R.id.add_goods_subtitle_1_unit_view);
        //商品信息
        subTitle2View = (TextView) findViewById(R.id.add_goods_subtitle_2_layout).findViewById(R.id.subview_sub_title_name_view);
        gasstyleView = (SelectValueView) findViewById(R.id.add_goods_subtitle_2_gasstyle_view);
        gasSourcesRatioView = (SelectValueView) findViewById(R.id.add_goods_subtitle_2_gasSourcesRatio_view);
        gasLtempValueView = (SelectValueView) findViewById(R.id.add_goods_subtitle_2_gasLtempValue_view);
        gasHeatValueView = (SelectValueView) findViewById(R.id.add_goods_subtitle_2_gasHeatValue_view);
        gasSourcesReportView = (SelectPhotoView) findViewById(R.id.add_goods_subtitle_2_gasSourcesReport_view);
        //包装信息
        subTitle3View = (TextView) findViewById(R.id.add_goods_subtitle_3_layout).findViewById(R.id.subview_sub_title_name_view);
        packinginfoUnitView = (SelectValueView)findViewById(R.id.add_goods_subtitle_3_packinginfo_unit_view);
        packinginfoCountView = (SelectValueView)findViewById(R.id.add_goods_subtitle_3_packinginfo_count_view);

        commitBtn = (Button) findViewById(R.id.new_add_goods_btn_view);
        subTitle1View.setText(getResources().getString(R.string.sub_title_base_info));
        subTitle2View.setText(getResources().getString(R.string.sub_title_goods_info));
        subTitle3View.setText(getResources().getString(R.string.sub_title_packing_info));
        //气源检验比例
        gasSourcesRatioView.getEidtText().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        gasSourcesRatioView.getEidtText().setFilters(new InputFilter[]{new NumberInputFilter(9,3)});
        //液温
        gasLtempValueView.getEidtText().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        gasLtempValueView.getEidtText().setFilters(new InputFilter[]{new NumberInputFilter(9,3)});
        //发热量
        gasHeatValueView.getEidtText().setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        gasHeatValueView.getEidtText().setFilters(new InputFilter[]{new NumberInputFilter(9,3)});
        //内装数量最多8位
        packinginfoCountView.getEidtText().setInputType(InputType.TYPE_CLASS_NUMBER);
        packinginfoCountView.getEidtText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(8),});

        // The dialog and its helper are built once; the helper is handed the dialog as its list
        // view, and the dialog gets the helper plus the text shown when a search finds nothing.
        // goodsNameListCallBack later supplies the data.
        selectDialogWithRefush = new TradeSelectDialogWithRefush(this,true);
        selectRufushHelp = new selectRufushHelp(this,selectDialogWithRefush);
        selectDialogWithRefush.setRefushListHelp(selectRufushHelp,"暂无数据，请重新输入关键字");
    }

    /**
     * 初始化界面
     * @param bean
     */
    private boolean isCanEdit;
    /**
     * The parameter shadows the field: a null parameter is replaced by an empty record so its
     * getters can be called, while the field from the intent decides the mode of the first three
     * pickers. Only when editing is allowed and no record came with the intent are they shown as
     * empty required pickers; otherwise they show their value as read-only text.
     */
    public void initView(CustomerGoodsInfBean bean,boolean isCanEdit){
        this.isCanEdit = isCanEdit;
        if(bean == null){
            bean = new CustomerGoodsInfBean();
        }
        if(isCanEdit && this.bean==null) {
            goodsStyleView.initValue(getResources().getString(R.string.sub_title_base_info_goodsStyle), null, myGoodsModel.getGoodsTypeName(), null);
            goodsStyleView.setIsMust(true);
        }else{
            goodsStyleView.initValue(getResources().getString(R.string.sub_title_base_info_goodsStyle),myGoodsModel.getGoodsTypeName(),5);
        }

        if(isCanEdit && this.bean==null) {
            goodsNameView.initValue(getResources().getString(R.string.sub_title_base_info_goodsName), null, bean.getGoodsName(), null);
            goodsNameView.setIsMust(true);
        }else{
            goodsNameView.initValue(getResources().getString(R.string.sub_title_base_info_goodsName),bean.getGoodsName(),5);
        }
        if(isCanEdit && this.bean==null) {
            goodsResourceView.initValue(getResources().getString(R.string.sub_title_base_info_goodsResource), null, bean.getSourceName(),  null);
            goodsResourceView.setIsMust(isCanEdit);
        }else{
            goodsResourceView.initValue(getResources().getString(R.string.sub_title_base_info_goodsResource),bean.getSourceName(),5);
        }

        // Starts with no option list; countUnitListCallBack fills in the choices once the model
        // delivers them.
        unitView.initValue(isCanEdit,getResources().getString(R.string.sub_title_base_info_unit),null,null);
        if(isCanEdit){
            // Options come from TradeStanderManger, and the record's stored gas code is mapped to
            // its display name; the first chosen entry is passed to the model.
            gasstyleView.initValue(getResources().getString(R.string.sub_title_goods_info_gasstyle),
                    TradeStanderManger.getInstance().getGasType(),
                    TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getGasType(),bean.getGasSourcesType()), new TradeSelectDialog.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(List<SelectShowEntity> entityList) {
                            myGoodsModel.GasSourcesType(entityList.get(0));
                        }
                    });
        }else {
            gasstyleView.initValue(getResources().getString(R.string.sub_title_goods_info_gasstyle), TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getGasType(), bean.getGasSourcesType()),5);
        }

        // Each numeric field gets the record's value; in read-only mode an empty value also loses
        // its hint so the field shows blank instead of a prompt, and the field is disabled.
        gasSourcesRatioView.initEditValue(false,getResources().getString(R.string.sub_title_goods_info_gasSourcesRatio));
        gasSourcesRatioView.getEidtText().setText(bean.getGasSourcesRatio());
        if(!isCanEdit&& StringUtil.isEmpty(bean.getGasSourcesRatio())){
            gasSourcesRatioView.getEidtText().setHint("");
        }
        if(!isCanEdit){
            gasSourcesRatioView.getEidtText().setEnabled(false);

        }

        gasLtempValueView.initEditValue(false,getResources().getString(R.string.sub_title_goods_info_gasLtempValue));
        gasLtempValueView.getEidtText().setText(bean.getGasLtempValue());
        if(!isCanEdit&& StringUtil.isEmpty(bean.getGasLtempValue())){
            gasLtempValueView.getEidtText().setHint("");
        }
        if(!isCanEdit){
            gasLtempValueView.getEidtText().setEnabled(false);

        }

        gasHeatValueView.initEditValue(false,getResources().getString(R.string.sub_title_goods_info_gasHeatValue));
        gasHeatValueView.getEidtText().setText(bean.getGasHeatValue());
        if(!isCanEdit&& StringUtil.isEmpty(bean.getGasHeatValue())){
            gasHeatValueView.getEidtText().setHint("");
        }
        if(!isCanEdit){
            gasHeatValueView.getEidtText().setEnabled(false);

        }

        // The delete control and photo picker are only offered when editing; the click listener
        // checks isCanEdit again before clearing the model's report id and the shown photo.
        gasSourcesReportView.isCanShowDeletView(isCanEdit);
        gasSourcesReportView.setTitle(getResources().getString(R.string.sub_title_goods_info_gasSourcesReport),false);
        if(!isCanEdit){
            gasSourcesReportView.getSelectView().setVisibility(View.GONE);
        }
        if(StringUtil.isNotEmpty(bean.getGasSourcesReport())) {
            gasSourcesReportView.showPhoto(bean.getGasSourcesReport(),"气质报告");
        }
        gasSourcesReportView.getDeletView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCanEdit){
                    myGoodsModel.clearReportId();
                    gasSourcesReportView.showPhoto(null);
                }
            }
        });

        // Starts without options; packingInfoUnitListCallBack supplies them later.
        packinginfoUnitView.initValue(false,getResources().getString(R.string.sub_title_packing_info_unit),null,null);
        packinginfoCountView.initEditValue(false,getResources().getString(R.string.sub_title_packing_info_count));

        if(!isCanEdit&& StringUtil.isEmpty(bean.getPackingNum())){
            packinginfoCountView.getEidtText().setHint("");
        }
        packinginfoCountView.getEidtText().setText(bean.getPackingNum());
    }

    /**
     * 刷新组件
     */
    public void refushViewOnChange(boolean isGoodsNameChange){
        CustomerGoodsInfBean itemBean = myGoodsModel.getSubmintGoodsInfBean();
        if(isGoodsNameChange){
            goodsNameView.setValue(itemBean.getGoodsName());
            gasstyleView.getEidtText().setText(itemBean.getSourceGasTypeName());
        }

        gasSourcesRatioView.getEidtText().setText(itemBean.getGasSourcesRatio());
        gasLtempValueView.getEidtText().setText(itemBean.getGasLtempValue());
        gasHeatValueView.getEidtText().setText(itemBean.getGasHeatValue());
        gasstyleView.getValueView().setText(itemBean.getGasSourcesTypeName());
        gasSourcesReportView.showPhoto(itemBean.getGasSourcesReport(),"气质报告");
    }


    private TradeSelectDialogWithRefush selectDialogWithRefush;
    private selectRufushHelp selectRufushHelp;
    /**
     * Checks run in order and the first failure shows a toast and returns false: type id, name,
     * source id and metering unit must be non-empty, then the temperature and the packing count
     * are checked.
     */
    public boolean isCanCommit(){
        CustomerGoodsInfBean itemBean = myGoodsModel.getSubmintGoodsInfBean();
        if(itemBean ==null) {
            Toast.makeText(getBaseContext(),"数据错误",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isEmpty(itemBean.getGclsId())) {
            Toast.makeText(getBaseContext(),"请选择商品类别",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(StringUtil.isEmpty(itemBean.getGoodsName())){
            Toast.makeText(getBaseContext(),"请选择商品名称",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(StringUtil.isEmpty(itemBean.getSourceId())){
            Toast.makeText(getBaseContext(),"请选择商品气源",Toast.LENGTH_SHORT).show();
            return false;
        }
        if(StringUtil.isEmpty(itemBean.getMeteringUnit())){
            Toast.makeText(getBaseContext(),"请选择计量单位",Toast.LENGTH_SHORT).show();
            return false;
        }

        // An empty temperature is allowed, but any value must be below zero: -162 passes, while 0
        // or 5 are rejected.
        if(StringUtil.isNotEmpty(gasLtempValueView.getEditValue()) ) {
            if (StringUtil.toDouble(gasLtempValueView.getEditValue())>=0) {
                Toast.makeText(getBaseContext(), "液温必须为负数", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // These three values are written into the submit bean before the count check, so they are
        // already stored even if that check then fails.
        myGoodsModel.getSubmintGoodsInfBean().setGasLtempValue(gasLtempValueView.getEditValue());
        myGoodsModel.getSubmintGoodsInfBean().setGasHeatValue(gasHeatValueView.getEditValue());
        myGoodsModel.getSubmintGoodsInfBean().setGasSourcesRatio(gasSourcesRatioView.getEditValue());

        if(StringUtil.isNotEmpty(packinginfoCountView.getEditValue()) ) {
            // A count that converts to 0 is rejected; an empty count is allowed and stored as is.
            if (StringUtil.toInt(packinginfoCountView.getEditValue())==0) {
                Toast.makeText(getBaseContext(), "内装数量必须大于0", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        myGoodsModel.getSubmintGoodsInfBean().setPackingNum(packinginfoCountView.getEditValue());
        return true;
    }

    @Override
    public void goodsTypeListCallBack(List<SelectShowEntity> list) {
        if(bean == null) {
            goodsStyleView.initValue(true, getResources().getString(R.string.sub_title_base_info_goodsStyle), list, myGoodsModel.getGoodsTypeName(), new TradeSelectDialog.SelectFinishClickListener() {
                @Override
                public void OnSelectFinishClickListener(List<SelectShowEntity> entityList) {
                    if (!myGoodsModel.setGoodsType(entityList.get(0))) {
                        goodsNameView.initValue(true, getResources().getString(R.string.sub_title_base_info_goodsName), null, null, null);
                        goodsResourceView.initValue(true, getResources().getString(R.string.sub_title_base_info_goodsResource), null, null, null);
                        refushViewOnChange(true);
                    }
                }
            });
        }else{
            // For an existing record only the type name held by the model is displayed.
            goodsStyleView.getValueView().setText(myGoodsModel.getGoodsTypeName());
        }
    }

    @Override
    public void goodsNameListCallBack(String name, List<SelectShowEntity> list) {
        if(bean == null) {
            selectRufushHelp.setData(list);
            goodsNameView.initValue(true, getResources().getString(R.string.sub_title_base_info_goodsName), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The finish listener is set again on each click just before the dialog opens,
                    // so the dialog always reports to the current closure.
                    selectDialogWithRefush.setListener(new TradeSelectDialogWithRefush.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(SelectShowEntity entity) {
                            if(entity!=null) {
                                // A null entry means nothing was picked and is ignored; when
                                // setGoodsName returns false the source picker is cleared and the
                                // screen refreshed.
                                if (!myGoodsModel.setGoodsName(entity)) {
                                    goodsResourceView.initValue(true, getResources().getString(R.string.sub_title_base_info_goodsResource), null, "", null);
                                    refushViewOnChange(true);
                                }
                            }
                        }
                    });
                    selectDialogWithRefush.show();
                }
            });
        }
    }

    @Override
    public void goodsInfoListCallBack(List<SelectShowEntity> list) {
        goodsResourceView.initValue(true, getResources().getString(R.string.sub_title_base_info_goodsResource), list, null, new TradeSelectDialog.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(List<SelectShowEntity> entityList) {
                if (entityList != null && entityList.size() > 0) {
                    myGoodsModel.setGoodsItem(entityList.get(0));
                    gasstyleView.setValue(((GoodInfoBean) entityList.get(0)).getSourceGasTypeName());
                    refushViewOnChange(false);
                    gasSourcesReportView.showPhoto(((GoodInfoBean) entityList.get(0)).getReportAttachAddr(),"气质报告");
                }
            }
        });
    }

    /**
     * The record's stored unit code is turned into a display name from the delivered list;
     * editable screens get a required picker and read-only ones a text value.
     */
    @Override
    public void countUnitListCallBack(List<SelectShowEntity> list) {

        String name=null;
        if(bean!=null) {
            name = getUnitStr(bean.getMeteringUnit(),list);
        }
        if(isCanEdit) {
            unitView.initValue(true, getResources().getString(R.string.sub_title_base_info_unit), list, name, new TradeSelectDialog.SelectFinishClickListener() {
                @Override
                public void OnSelectFinishClickListener(List<SelectShowEntity> entityList) {
                    if (entityList != null && entityList.size() > 0) {
                        myGoodsModel.setCountUnit(entityList.get(0));
                    }
                }
            });
        }else{
            unitView.initValue(getResources().getString(R.string.sub_title_base_info_unit),name,5);
        }
    }

    @Override
    public void packingInfoUnitListCallBack(List<SelectShowEntity> list) {
        String name = null;
        if(bean!=null){
            name = getUnitStr(bean.getPackingUnit(),list);
        }if(isCanEdit) {
            packinginfoUnitView.initValue(false, getResources().getString(R.string.sub_title_packing_info_unit), list,name, new TradeSelectDialog.SelectFinishClickListener() {
                @Override
                public void OnSelectFinishClickListener(List<SelectShowEntity> entityList) {
                    if (entityList != null && entityList.size() > 0) {
                        myGoodsModel.setPackingUnit(entityList.get(0));
                    }
                }
            });
        }else{
            packinginfoUnitView.initValue(getResources().getString(R.string.sub_title_packing_info_unit),name,5);
        }
    }

    /**
     * The model's progress callbacks do nothing on this screen; subclasses can override them.
     */
    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String message) {

    }

    @Override
    public void toDoFail(String message) {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void getFail(String message) {
        Toast.makeText(getBaseContext(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Feeds the name selection dialog from an in-memory list instead of a server request.
     */
    public class selectRufushHelp extends RefushListHelp<SelectShowEntity>{
        private SelectListAdapter adapter;
        private List<SelectShowEntity> data;

        public selectRufushHelp(Context context, RefushListViewAPi refushListViewAPi) {
            super(context, refushListViewAPi);
            adapter =new SelectListAdapter(getContext());
        }
        public void setData(List<SelectShowEntity> data){
            this.data = data;
        }


        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return adapter;
        }

        @Override
        public void getDataFormServer(int i) {

            String name = getKeyWords();
            List<SelectShowEntity> list;
            if(this.data!=null){
                list = new ArrayList<>();
                if(StringUtil.isNotEmpty(name)){
                    for(SelectShowEntity d :this.data){
                        if(d.getName().contains(name)){
                            list.add(d);
                        }
                    }
                }else{
                    list = this.data;
                }
            }else {
                list = null;
            }
            // A non-empty result is appended and reported as success; an empty or null result
            // reports failure so the dialog can show its empty-result text.
            if(list!=null&&list.size() > 0){
                addAllList(list);
                onDataFinishComplete(true);
            }else{
                onDataFinishComplete(false);
            }
        }
    }

    /**
     * Finds the display name whose DictBean key equals the stored code, so each entry's value must
     * be a DictBean; returns null for an empty code, a null list or no match.
     */
    private String getUnitStr(String tempValue,List<SelectShowEntity> list){
        if(StringUtil.isEmpty(tempValue)){
            return null;
        }
        if(list!=null){
            for(SelectShowEntity tempE :list){
                if(StringUtil.isQualsStr(tempValue,((DictBean)tempE.getValue()).getDictKey())){
                    return tempE.getName();
                }
            }
        }
        return null;
    }

    private List<SelectShowEntity> getGasstyleList(){
        List<SelectShowEntity> list = new ArrayList<>();
        list.add(new SelectShowEntity() {
            @Override
            public String getName() {
                return "煤层气";
            }

            @Override
            public String getValue() {
                return "00";
            }
        });
        list.add(new SelectShowEntity() {
            @Override
            public String getName() {
                return "煤层气";
            }

            @Override
            public String getValue() {
                return "00";
            }
        });
        return null;
    }


}
