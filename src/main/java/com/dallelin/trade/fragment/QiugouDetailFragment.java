/*
 * Shows the detail of one purchase requirement, reading the viewer role ("tag") and the
 * requirement id from the fragment arguments in init and fetching the detail at once. On success
 * the detail bean is handed to the host activity when it is one of the two known detail
 * activities, and then refreshUI fills the labels, the gas-source list, the payment view and the
 * phone button. On failure only a toast is shown. On each onResume the content block or a login
 * prompt is shown, depending on the login state held by UserManger.
 */
package com.dallelin.trade.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyBaseFragment;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.publishorder.MyQiugouDetailActivity;
import com.dallelin.trade.activity.publishorder.QiugouDetailActivity;
import com.dallelin.trade.adapter.GasReqirementAdapter;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.ComplexReqInfoBean;
import com.dallelin.trade.net.bean.publish.MyPublishOrderItemBean;
import com.dallelin.trade.net.bean.publish.PublishOrderItemBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.PublishOrderPaymentMethodView;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.StringUtil;

public class QiugouDetailFragment extends MyBaseFragment {
    private String TAG;
    private RecyclerView lin_qiyuan;
    private TextView jiaofudi;
    private TextView jiaofuqi, company;
    private TextView shuliang;
    private TextView shengyushijian;
    private TextView yijiezhitv;
    private TextView peisongtv;
    private TextView yufutv;
    private TextView gasResourceView;
    private PublishOrderPaymentMethodView paymentMethodView;
    private TextView qita;
    private RelativeLayout rootLayout;
    private GasReqirementAdapter gasReqirementAdapter;
    private LinearLayout lin_buyer;
    private String requirmentId;
    private TextView login;
    private LinearLayout lin_content;
    private RelativeLayout rel_login;
    private ImageView img_phone, img_message;

    @Override
    public View setTitleLayout() {
        return null;
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_qiugoudetail;


    }

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public void init(View view) {
        // Arguments must be present or this throws; the tag defaults to "seller", and only "buyer"
        // changes the UI by hiding the buyer block in refreshUI.
        TAG = getArguments().getString("tag", "seller");
        requirmentId = getArguments().getString("requirementId");

        company = (TextView) view.findViewById(R.id.baojia_detail_company);
        lin_buyer = (LinearLayout) view.findViewById(R.id.lin2);
        lin_qiyuan = (RecyclerView) view.findViewById(R.id.qiugou_detail_lin_qiyuandi);
        jiaofuqi = (TextView) view.findViewById(R.id.qiugou_detail_txt_jiaofuqi);
        shuliang = (TextView) view.findViewById(R.id.qiugou_detail_txt_shuliang);
        jiaofudi = (TextView) view.findViewById(R.id.qiugou_detail_txt_jiaofudi);
        shengyushijian = (TextView) view.findViewById(R.id.qiugou_detail_txt_shengyushijian);
        yijiezhitv = (TextView) view.findViewById(R.id.qiugou_detail_txt_yijiezhi);
        peisongtv = (TextView) view.findViewById(R.id.qiugou_detail_txt_peisong);
        yufutv = (TextView) view.findViewById(R.id.qiugou_detail_txt_yufu);
        gasResourceView = (TextView) view.findViewById(R.id.qiugou_detail_txt_qiyuan);
        paymentMethodView = (PublishOrderPaymentMethodView) view.findViewById(R.id.qiugou_detail_paymeth_view);
        qita = (TextView) view.findViewById(R.id.qiugou_detail_txt_qita);
        rootLayout = (RelativeLayout) view.findViewById(R.id.t_activity_root_layout);
        login = (TextView) view.findViewById(R.id.qiugou_detail_login);
        lin_content = (LinearLayout) view.findViewById(R.id.lin1);
        rel_login = (RelativeLayout) view.findViewById(R.id.rel1);
        img_phone = (ImageView) view.findViewById(R.id.xieyi_detail_img_phone);
        img_message = (ImageView) view.findViewById(R.id.xieyi_detail_img_message);

        lin_qiyuan.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts without data and is attached to the RecyclerView only in refreshUI,
        // once the detail has arrived.
        gasReqirementAdapter = new GasReqirementAdapter(getActivity(), null, false);

        // The request starts here, before onResume picks which block to show, so the detail loads
        // even while the login prompt is visible.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.onPageStart(getResources().getString(R.string.u_t_order_detail));
        // Checked on every resume, so coming back from LoginActivity after signing in swaps the
        // prompt for the content.
        if (UserManger.getInstance().isLogin()) {
            rel_login.setVisibility(View.GONE);
            lin_content.setVisibility(View.VISIBLE);
        } else {
            lin_content.setVisibility(View.GONE);
            rel_login.setVisibility(View.VISIBLE);
            // The click listener is set only in the logged-out branch and opens LoginActivity.
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });

        }
    }

    private void getData() {
        // The host activity receives the inner bean before this fragment's views are filled; a
        // host of any other class gets nothing, and only refreshUI runs.
        MyRequestDispatch.excute(new PublishOrderServerApi().getDetail(requirmentId), new TradeSubscriber<ComplexReqInfoBean>() {
            @Override
            public void call(ComplexReqInfoBean complexReqInfoBean) {
                if (getActivity() instanceof MyQiugouDetailActivity) {
                    ((MyQiugouDetailActivity) getActivity()).toShowContentView(complexReqInfoBean.getComplexReqInfo());
                }
                if (getActivity() instanceof QiugouDetailActivity) {
                    ((QiugouDetailActivity) getActivity()).toShowContentView(complexReqInfoBean.getComplexReqInfo());
                }
                refreshUI(complexReqInfoBean.getComplexReqInfo());
            }

            @Override
            public void fail(FailResponse failResponse) {
                ToastUtils.showS(getContext(), failResponse.getFailMsg());
            }
        });

    }

    private void refreshUI(final MyPublishOrderItemBean detailEntity) {
        gasResourceView.setText("气源要求：" + (StringUtil.isNotEmpty(detailEntity.getSourceNames()) ? detailEntity.getSourceNames() : ""));
        // Both ends of the delivery period are converted from the "yyyy-MM-dd HH:mm:ss" form to
        // month-day form and joined by the "至" text.
        jiaofuqi.setText("交付期：" + DateUtil.getDateStringByFormat(detailEntity.getArrivalStartDate(), "yyyy-MM-dd HH:mm:ss", "MM-dd") + "至"
                + DateUtil.getDateStringByFormat(detailEntity.getArrivalEndDate(), "yyyy-MM-dd HH:mm:ss", "MM-dd"));
        shuliang.setText("数量：" + detailEntity.getRequirementNum() + "吨");
        // Delivery form "01" shows the self-pickup text; any other value lists the town names from
        // getAreaName.
        if (StringUtil.isQualsStr(detailEntity.getDeliveryForm(), "01")) {
            //自提

            jiaofudi.setText("交收地：自提");
        } else {
            jiaofudi.setText("交收地：" + StringUtil.removeRerepectForStr(getAreaName(detailEntity), ","));
        }
        // The end-date type picks the countdown unit: "00" or "01" are hours, "02" days and "04"
        // minutes. A countdown of "0" with type "00" or "01" shows the closed text. For example, a
        // countdown of "5" with type "02" shows "5天" followed by "后截止". Other combinations leave
        // both views as they are.
        if (StringUtil.isQualsStr(detailEntity.getCountdown(), "0") && (StringUtil.isQualsStr(detailEntity.getEndDateType(), "00") || StringUtil.isQualsStr(detailEntity.getEndDateType(), "01"))) {
            shengyushijian.setVisibility(View.GONE);
            yijiezhitv.setText("已截止");
        }
        if (StringUtil.toInt(detailEntity.getCountdown()) > 0 && (StringUtil.isQualsStr(detailEntity.getEndDateType(), "00") || StringUtil.isQualsStr(detailEntity.getEndDateType(), "01"))) {
            shengyushijian.setText(detailEntity.getCountdown() + "时");
            shengyushijian.setVisibility(View.VISIBLE);
            yijiezhitv.setText("后截止");
        }
        if (StringUtil.toInt(detailEntity.getCountdown()) > 0 && (StringUtil.isQualsStr(detailEntity.getEndDateType(), "02"))) {
            shengyushijian.setText(detailEntity.getCountdown() + "天");
            shengyushijian.setVisibility(View.VISIBLE);
            yijiezhitv.setText("后截止");
        }
        if (StringUtil.toInt(detailEntity.getCountdown()) > 0 && (StringUtil.isQualsStr(detailEntity.getEndDateType(), "04"))) {
            shengyushijian.setText(detailEntity.getCountdown() + "分");
            shengyushijian.setVisibility(View.VISIBLE);
            yijiezhitv.setText("后截止");
        }

        // This check runs after the countdown blocks, so status "04" or "12" overrides any
        // remaining-time text with the cancelled text and hides the counter.
        if (StringUtil.isQualsStr(detailEntity.getStatus(), "04") || StringUtil.isQualsStr(detailEntity.getStatus(), "12")) {
            shengyushijian.setVisibility(View.GONE);
            yijiezhitv.setText("已取消");
        }

        peisongtv.setText(detailEntity.getDeliveryFormText());
        yufutv.setText(detailEntity.getPayMethodText());
        // TAG is never null here, because init gave it a default.
        if (TAG.equals("buyer")) {
            lin_buyer.setVisibility(View.GONE);
        }
        company.setText(detailEntity.getBuyerFirmName());

        lin_qiyuan.setAdapter(gasReqirementAdapter);
        // The delivery form is given before the data, so the adapter has it when rows are built
        // from getDelList.
        gasReqirementAdapter.setDeliveryForm(detailEntity.getDeliveryForm());
        gasReqirementAdapter.setData(detailEntity.getDelList());

        paymentMethodView.setDataWithNoAction(detailEntity.getPayMethodText(), detailEntity.getVoteTypeText(),
                detailEntity.getInvoiceTitle(), detailEntity.getBuyEndDate());
        qita.setText(detailEntity.getRemark());
        // The phone icon appears only when the buyer's number is non-empty, and a click passes
        // that number to DeviceUtils.
        if (StringUtil.isNotEmpty(detailEntity.getBuyerTelNo())) {
            img_phone.setVisibility(View.VISIBLE);
            img_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceUtils.showzhidingDianhua(getActivity(), detailEntity.getBuyerTelNo());
                }
            });
        } else {
            img_phone.setVisibility(View.GONE);
        }

    }

    //拼装地区
    private String getAreaName(MyPublishOrderItemBean parserUtils) {
        // Starts from one space and appends " " plus each non-empty town name, then trims and
        // turns every remaining space into a comma. For example, towns "A" and "B" give "  A B",
        // then "A B", then "A,B". A space inside a name also becomes a comma.
        if (parserUtils != null && parserUtils.getDelList() != null) {
            String areaName = " ";
            for (PublishOrderItemBean item : parserUtils.getDelList()) {
                if (StringUtil.isNotEmpty(item.getAreaTownName()))
                    areaName += " " + item.getAreaTownName();
            }
            return areaName.trim().replace(" ", ",");
        }
        // A null bean or a null delivery list yields an empty string.
        return "";
    }


    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.onPageEnd(getResources().getString(R.string.u_t_order_detail));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
