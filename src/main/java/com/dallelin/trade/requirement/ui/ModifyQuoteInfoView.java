/*
 * Dialog that edits one quote, or withdraws it, and submits the result as a ModifyQuoteBean
 * through PublishOrderServerApi.modifyQuote. The two public constructors choose a mode stored in
 * ifUnloading. The StationInfoBean constructor gives "02" and fills the bean from that station;
 * the quotation constructor gives "01" and fills it from the passed ids. onCreate sets the layout,
 * then initView wires listeners that write user edits straight into the shared modifyQuoteBean.
 * refushView seeds the inputs last, so those listeners fire. A source picker backed by
 * SourceRefushListHelp can replace the source, and a successful submit posts an EventBus message
 * before closing.
 */
package com.dallelin.trade.requirement.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.ModifyQuoteBean;
import com.dallelin.trade.net.bean.publish.QuoteSourceItemBean;
import com.dallelin.trade.net.bean.publish.QuoteSourceList;
import com.dallelin.trade.net.bean.publish.StationInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.TradeSelectDialogWithRefush;
import com.dallelin.trade.utils.NumberInputFilter;
import com.dallelin.trade.view.help.SelectListAdapter;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:  修改报价，或者修改供应量，同时也可以不报价拒绝
 */

public class ModifyQuoteInfoView extends Dialog {

    /**
     * Mode flag compared with "01" and "02" throughout. It decides which bean fields are filled,
     * whether the withdraw row is shown and whether supply can be typed.
     */
    private String ifUnloading="02";
    private TextView stationView,cifcostView,supplySourceView;
    private EditText newCifCostView,supplyNumView;
    private ImageView isQuoteForStationBtn;
    private View modifyDetailView,cancelBtn,okBtn;
    private TradeSelectDialogWithRefush tradeSelectDialogWithRefush;
    private ProgressDialog progressDialog;
    /**
     * Request body shared by every listener; initRequestBean replaces it wholesale when the
     * withdraw toggle is turned off.
     */
    private ModifyQuoteBean modifyQuoteBean;
    /**
     * Original values from the constructor, kept so the bean can be rebuilt and an emptied price
     * box can fall back to cifCost. quotationId stays null in station mode.
     */
    private String quotationId,requirementId,sourceId,sourceName,cifCost;
    private StationInfoBean stationInfoBean;

    /**
     * Station mode: stationInfoBean must be non-null, because its price, source name and source id
     * are read at once.
     */
    public ModifyQuoteInfoView(Context context, String requirementId, StationInfoBean stationInfoBean) {
        super(context, R.style.notitledialog);
        this.stationInfoBean=stationInfoBean;
        this.ifUnloading="02";
        this.cifCost=stationInfoBean.getCifcostText();
        this.requirementId=requirementId;
        this.sourceName=stationInfoBean.getSourceName();
        this.sourceId=stationInfoBean.getSourceId();
        initRequestBean(ifUnloading,sourceId,sourceName,cifCost);
    }

    /**
     * Quotation mode: stationInfoBean stays null, so the title reads 修改报价 and supply starts at
     * "1". quotationId must be assigned before initRequestBean, which reads the field rather than
     * a parameter.
     */
    public ModifyQuoteInfoView(Context context,String requirementId, String quotationId, String sourceId,String sourceName,String cifCost) {
        super(context, R.style.notitledialog);
        this.quotationId=quotationId;
        this.ifUnloading="01";
        this.cifCost=cifCost;
        this.requirementId=requirementId;
        this.sourceId=sourceId;
        this.sourceName=sourceName;
        initRequestBean("01",sourceId,sourceName,cifCost);
    }

    private ModifyQuoteInfoView(Context context) {
        super(context, R.style.notitledialog);
    }


    /**
     * Builds a fresh bean on each call, so any edits held in the old bean are dropped. Quotation
     * mode sends the quotation id, the source and a fixed supply of "1". Station mode copies the
     * station's ids, name, address, source and supply. In both modes delete starts as false.
     */
    private void initRequestBean(String ifUnloading,String sourceId,String sourceName,String cifCost){
        modifyQuoteBean=new ModifyQuoteBean();
        modifyQuoteBean.setIfUnloading(ifUnloading);
        modifyQuoteBean.setCifCost(cifCost);
        if(StringUtil.isQualsStr("01",ifUnloading)){
            modifyQuoteBean.setQuotationId(quotationId);
            modifyQuoteBean.setDelete(false);
            modifyQuoteBean.setSourceId(sourceId);
            modifyQuoteBean.setSourceName(sourceName);
            modifyQuoteBean.setSellerSupplyNum("1");
        }else{
            // Needs stationInfoBean, which only the station-mode constructor sets.
            modifyQuoteBean.setDelId(stationInfoBean.getDelId());
            modifyQuoteBean.setqStationId(stationInfoBean.getQStationId());
            modifyQuoteBean.setStationName(stationInfoBean.getStationName());
            modifyQuoteBean.setStationAddr(stationInfoBean.getStationAddr());
            modifyQuoteBean.setqSourceId(stationInfoBean.getQSourceId());
            modifyQuoteBean.setSourceId(stationInfoBean.getSourceId());
            modifyQuoteBean.setSourceName(stationInfoBean.getSourceName());
            modifyQuoteBean.setSellerSupplyNum(stationInfoBean.getSellerSupplyNum());
            modifyQuoteBean.setDelete(false);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before findView looks them up, so the layout is set first.
        setContentView(R.layout.dialog_modify_quote_info_layout);
        setCanceledOnTouchOutside(true);
        findView();
        // Runs after the content is set. It centres the window, makes it full width and as tall as
        // its content, and clears the decor padding so the width reaches the screen edges.
        setDialogStyle();
    }


    private void setDialogStyle() {
        Window dialogWindow=getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void findView() {
        this.stationView=(TextView) findViewById(R.id.quote_info_station_view);
        this.cifcostView=(TextView) findViewById(R.id.quote_info_old_cifcost_view);
        this.isQuoteForStationBtn=(ImageView) findViewById(R.id.quote_info_recommend_btn);
        this.newCifCostView=(EditText) findViewById(R.id.quote_info_new_cifcost_view);
        this.supplyNumView=(EditText) findViewById(R.id.quote_info_supply_num_view);
        this.supplySourceView=(TextView) findViewById(R.id.quote_info_supply_source_view);
        this.cancelBtn=findViewById(R.id.quote_info_cancel_btn);
        this.okBtn=findViewById(R.id.quote_info_ok_btn);
        this.modifyDetailView=findViewById(R.id.quote_info_modify_layout);

        initView();
    }

    private void initView() {
        // The withdraw toggle row and its divider are hidden in quotation mode, so there delete
        // can never become true.
        findViewById(R.id.quote_info_is_close_layout).setVisibility(StringUtil.isQualsStr("01",ifUnloading)?View.GONE:View.VISIBLE);
        findViewById(R.id.quote_info_is_close_line).setVisibility(StringUtil.isQualsStr("01",ifUnloading)?View.GONE:View.VISIBLE);
        this.isQuoteForStationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the withdraw flag; while withdrawing, the detail inputs are hidden and
                // validation is skipped on submit. Turning withdraw off rebuilds the bean and
                // resets the inputs. For example, a typed price of 5.5 is lost, and cifCost is
                // sent unless the price is typed again.
                modifyQuoteBean.setDelete(!modifyQuoteBean.isDelete());
                isQuoteForStationBtn.setImageResource(!modifyQuoteBean.isDelete()?R.drawable.login_cb_y:R.drawable.login_cb_n);
                modifyDetailView.setVisibility(modifyQuoteBean.isDelete()?View.GONE:View.VISIBLE);
                if(!modifyQuoteBean.isDelete()){
                    initRequestBean(ifUnloading,sourceId,sourceName,cifCost);
                    refushView();
                }
            }
        });

        stationView.setText(stationInfoBean==null?"修改报价":stationInfoBean.getStationName());
        cifcostView.setText(cifCost);

        // Allows digits, a decimal point and a sign; NumberInputFilter further limits what can be
        // entered.
        this.newCifCostView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        this.newCifCostView.setFilters(new InputFilter[]{new NumberInputFilter(6,2)});
        this.newCifCostView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty box means "keep the old price": clearing the field puts cifCost back
                // into the bean instead of an empty string, so the price check on submit passes
                // with the original value.
                if(StringUtil.isNotEmpty(charSequence.toString())){
                    modifyQuoteBean.setCifCost(charSequence.toString());
                }else{
                    modifyQuoteBean.setCifCost(cifCost);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Supply can be typed only in station mode; in quotation mode the "1" set by refushView
        // stays.
        this.supplyNumView.setEnabled(StringUtil.isQualsStr("02",ifUnloading));
        this.supplyNumView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Copied even when empty, so clearing the box makes the submit check ask for a
                // supply amount.
                modifyQuoteBean.setSellerSupplyNum(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //修改充装也可以是其它的供应量
        tradeSelectDialogWithRefush=new TradeSelectDialogWithRefush(getContext());
        tradeSelectDialogWithRefush.setRefushListHelp(new SourceRefushListHelp(getContext(),tradeSelectDialogWithRefush),"未检索到相应的供应气源");
        tradeSelectDialogWithRefush.setListener(new TradeSelectDialogWithRefush.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(SelectShowEntity selectShowEntity) {
                // Expects the picker's entries to be QuoteSourceItemBean, as loaded by
                // SourceRefushListHelp. Only the bean and the label change, not the stored
                // sourceId, so rebuilding the bean restores the original source.
                QuoteSourceItemBean quoteSourceItemBean=(QuoteSourceItemBean)selectShowEntity;
                modifyQuoteBean.setSourceId(quoteSourceItemBean.getSourceId());
                modifyQuoteBean.setSourceName(quoteSourceItemBean.getSourceName());
                supplySourceView.setText(quoteSourceItemBean.getSourceName());
            }
        });

        this.supplySourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tradeSelectDialogWithRefush.show();
            }
        });

        this.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //确认修改报价(按照原有的报价展示)
        this.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(modifyQuoteBean==null)return;

                //如果不拒绝，判断
                if(!modifyQuoteBean.isDelete()){
                    if(StringUtil.isEmpty(modifyQuoteBean.getCifCost())){
                        Toast.makeText(getContext(),"请输入报价",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(StringUtil.isEmpty(modifyQuoteBean.getSellerSupplyNum())){
                        Toast.makeText(getContext(),"请输入供应量",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(StringUtil.isEmpty(modifyQuoteBean.getSourceId())){
                        Toast.makeText(getContext(),"请选择供应气源",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Reuses a spinner already on screen instead of stacking a second one on repeated
                // taps.
                if(progressDialog==null||!progressDialog.isShowing()){
                    progressDialog = ProgressDialog.show(getContext(), "", "正在修改，请稍后");
                }
                MyRequestDispatch.excute(new PublishOrderServerApi().modifyQuote(modifyQuoteBean), new TradeSubscriber() {
                    @Override
                    public void call(Object value) {
                        // Dismissed and set to null so a later submit creates a new spinner.
                        if(progressDialog!=null){
                            progressDialog.dismiss();progressDialog=null;
                        }
                        Toast.makeText(getContext(),"修改成功",Toast.LENGTH_SHORT).show();
                        // Lets other screens react to the change; the event string must match
                        // their listeners exactly.
                        EventBus.getDefault().post(new MessageEvent("MODIFY_QUOTE_SECCESS"));
                        dismiss();
                    }

                    @Override
                    public void fail(FailResponse value) {
                        if(progressDialog!=null){
                            progressDialog.dismiss();progressDialog=null;
                        }
                        // Prefers the server's message and falls back to a generic one when it is
                        // empty.
                        Toast.makeText(getContext(), StringUtil.isEmpty(value.getFailMsg())?"修改失败":value.getFailMsg(),Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

        // Called after all watchers are attached, so seeding the inputs also seeds the bean. The
        // empty price box restores cifCost, and the supply text is copied into sellerSupplyNum.
        refushView();

    }

    /**
     * Resets the inputs to the constructor values. The price box is cleared rather than prefilled,
     * because the old price is shown separately in cifcostView.
     */
    private void refushView(){
        //如果修改到最近的报价,则展示最近的报价
        this.supplySourceView.setText(StringUtil.isNotEmpty(sourceName)?sourceName:"");
        this.supplyNumView.setText(stationInfoBean!=null?stationInfoBean.getSellerSupplyNum():"1");
        this.newCifCostView.setText("");
    }

    /**
     * List source for the picker. An unfiltered load fetches the requirement's sources from the
     * server and caches them; keyword searches then filter that cache locally without another
     * request.
     */
    private class SourceRefushListHelp extends RefushListHelp<SelectShowEntity>{
        /**
         * Starts empty rather than null, so a search before any load finds nothing instead of
         * failing.
         */
        private List<SelectShowEntity> list=new ArrayList<>();//没有搜索时候的气源列表
        private SelectListAdapter adapter=new SelectListAdapter(getContext());
        public SourceRefushListHelp(Context context, RefushListViewAPi refushListViewAPi) {
            super(context, refushListViewAPi);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return adapter;
        }

        @Override
        public void getDataFormServer(final int page) {
            // With a keyword, results come from search over the cache, and the reported total
            // equals the match count.
            if(StringUtil.isNotEmpty(getKeyWords())){
                if(list!=null){
                    List<SelectShowEntity> newData=search(getKeyWords());
                    addAllList(newData);
                    setTotalNum(newData.size());
                    onDataFinishComplete(true);
                }else{
                    onDataFinishComplete(false);
                }
                return;
            }

            MyRequestDispatch.excute(new PublishOrderServerApi().getQuoteSourceList(requirementId), new TradeSubscriber<QuoteSourceList>() {
                @Override
                public void call(QuoteSourceList data) {
                    // A missing or empty list is reported as an unsuccessful load, and the cache
                    // keeps its previous contents.
                    if((data!=null&&data.getSelectList()!=null&&data.getSelectList().size()>0)){
                        list=data.getSelectList();
                        addAllList(data.getSelectList());
                        setTotalNum(data.getSelectList().size());
                        onDataFinishComplete(true);
                    }else{
                        onDataFinishComplete(false);
                    }
                }
                @Override
                public void fail(FailResponse value) {
                    onDataFinishComplete(false);
                }
            });

        }


        /**
         * Case-sensitive substring match on each entity's name, keeping cache order; for example,
         * key "AB" keeps "xABy" but not "ab". Returns an empty list for an empty key.
         */
        private List<SelectShowEntity> search(String key){
            List<SelectShowEntity> list2=new ArrayList<>();
            if(list!=null&&StringUtil.isNotEmpty(key)){
                for(SelectShowEntity entity:list){
                    if(entity.getName().contains(key)){
                        list2.add(entity);
                    }
                }
            }
            return list2;
        }

    }

}
