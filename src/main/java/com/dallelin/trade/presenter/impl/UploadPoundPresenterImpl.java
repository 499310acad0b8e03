package com.dallelin.trade.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.trace.LoadModelBean;
import com.dallelin.trade.entity.trace.TaskModelBean;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.entity.TaskIdBean;
import com.dallelin.trade.network.request.UploadImagRequest;
import com.dallelin.trade.presenter.api.UploadPoundPresenter;
import com.dallelin.utils.ImageUtil;
import com.dallelin.utils.StringUtil;

public class UploadPoundPresenterImpl extends UploadPoundPresenter
		implements ICallback {

	private OrderDetailEntity orderDetailEntity;

	private String orderId;

	/**
	 * Exposes the bean that success fills with the uploaded image's server result as load
	 * evidence.
	 */
	public LoadModelBean getmLoadModelBean() {
		return mLoadModelBean;
	}

	/**
	 * Returns whatever object the field holds now. After getTaskId succeeds the field points to
	 * the server's task, so a reference taken before that reply is not the one uploadPoundInfo
	 * submits.
	 */
	public TaskModelBean getmTaskModelBean() {
		return mTaskModelBean;
	}

	@Override
	public void getDataFormBundle(Bundle extras) {
		if(extras!=null){
			// The order arrives as a Serializable under the key "order"; its id is what getTaskId
			// and uploadPoundInfo send.
			orderDetailEntity = (OrderDetailEntity) extras.getSerializable("order");
			orderId=orderDetailEntity.getOrderId();
		}
		// Called whether or not extras were present, so the task bean is replaced as soon as the
		// server answers.
		getTaskId();
	}

	private String taskId;
	private String poundId;
	private Context mContext;
	private LoadModelBean mLoadModelBean;
	private TaskModelBean mTaskModelBean;

	/**
	 * Empty beans keep both getters non-null until the server task arrives.
	 */
	public UploadPoundPresenterImpl(Context context) {
		this.mContext = context;
		mLoadModelBean = new LoadModelBean();
		mTaskModelBean = new TaskModelBean();
	}

	@Override
	public void onCreate() {

	}

	@Override
	public void success(BaseRes res) {

		// Only the image upload reports through this callback, so the request name set in
		// uploadFile selects the branch and other names are ignored.
		String apiName = res.getRequestMark().getRequestName();
		if (apiName.equals("UploadImagRequest")) {
			// The raw response body is kept as the uploaded image's id and stored as load
			// evidence.
			poundId = res.getHttpStreamStr().toString();
			mLoadModelBean.setLoadEvidence(poundId);
			if (mView != null)
				mView.toDone("上传成功");

		}

	}

	@Override
	public void fail(FailMessageRes res) {

	}

	@Override
	public void uploadFile(String result) {
		// An empty result from ImageUtil is reported as an image compression failure; a non-empty
		// result is used as the path of the file to upload, and the reply comes back to success.
		if (StringUtil.isNotEmpty(ImageUtil.compareImageForFile(result))) {
			UploadImagRequest request = new UploadImagRequest(
					"UploadImagRequest", this);
			request.setFilePath((ImageUtil.compareImageForFile(result)));
			request.requestForUICallBack();
		} else {
			if (mView != null)
				mView.toDoFail("图片压缩失败");

		}

	}

	@Override
	public void uploadPoundInfo() {
		// isCanSubmit returns an empty string when every check passes; otherwise it returns the
		// first failing message, which is shown and nothing is sent.
		String str = isCanSubmit();
		if (StringUtil.isEmpty(str)) {

			OrderServerApi api = new OrderServerApi();
			// Sends the task bean obtained from getTaskId, including the user's edits, against
			// this order id.
			MyRequestDispatch.excute(api.deliveryRegister(orderId,mTaskModelBean),
					new TradeSubscriber<Object>() {
						@Override
						public void call(Object t) {
							if (mView != null)
								mView.toDone("success");
						}

						@Override
						public void fail(FailResponse response) {
							if (mView != null)
								mView.toDoFail(response.getFailMsg());
						}
					});

		} else {
			if (mView != null)
				mView.toDoFail(str);
		}

	}
	/**
	 * Checks fields in a fixed order and returns the first problem's message. Orders whose source
	 * is "07" are spared the vehicle type, tanker number and island-related requirements, but any
	 * value that is given is still format-checked. The load plan time is required only for source
	 * "07" orders that are not for the receiving station and whose delivery mode is not "01".
	 */
	private String isCanSubmit() {
		if (StringUtil.isEmpty(mTaskModelBean.getTaskId())) {
			return "未获取到相应的运单号";
		}
		if (StringUtil.isEmpty(mTaskModelBean.getTruckNo())) {
			return "请输入车头牌照";
		}
		// Accepts one CJK character, one letter or underscore, then exactly five letters, digits
		// or underscores: 湘A7890C passes, while 湘A789C fails because only four follow the letter.
		if(!mTaskModelBean.getTruckNo().matches("^[\u4e00-\u9fa5]{1}[A-Z_a-z]{1}[A-Z_a-z_0-9]{5}$")){
			return "请正确填写车头牌照（首位中文+第2位英文+5位字母或数字，例如：湘A7890C）。";
		}
		if (StringUtil.isEmpty(mTaskModelBean.getVehicleType())&&!StringUtil.isQualsStr("07",orderDetailEntity.getOrderSource())) {
			return "请选择车头类型";
		}
		if (StringUtil.isEmpty(mTaskModelBean.getTankerNo())&&!StringUtil.isQualsStr("07",orderDetailEntity.getOrderSource())) {
			return "请输入罐车号";
		}
		// Same shape but with four characters after the letter and then one fixed final character,
		// as in the message's example 湘A7890挂. It is checked only when a tanker number is given.
		if (StringUtil.isNotEmpty(mTaskModelBean.getTankerNo())&&(!mTaskModelBean.getTankerNo().matches("^[\u4e00-\u9fa5]{1}[A-Z_a-z]{1}[A-Z_a-z_0-9]{4}[\u6302]{1}$"))) {
			return "请正确填写罐车号（首位中文+第2位英文+4位字母或数字+“挂”，例如：湘A7890挂）。";
		}
		if (StringUtil.isEmpty(mTaskModelBean.getDriver())) {
			return "请输入驾驶员姓名";
		}
		if (!StringUtil.isChineseAndLetter(mTaskModelBean.getDriver())) {
			return "请正确输入驾驶员姓名，仅为汉字或者字母";
		}
		if (StringUtil.isEmpty(mTaskModelBean.getTelNo())) {
			return "请输入驾驶员手机号";
		}
		// Both checks must pass, and either one failing gives the same message.
		if (!StringUtil.isMobileNo(mTaskModelBean.getTelNo())||!StringUtil.isNumber(mTaskModelBean.getTelNo())) {
			return "请输入正确的驾驶员手机号";
		}

		// For receiving-station orders not from source "07", the island crossing type and the
		// escort phone become mandatory.
		if(isZhoushanResouces(orderDetailEntity)&&!StringUtil.isQualsStr("07",orderDetailEntity.getOrderSource())) {
			if(StringUtil.isEmpty(mTaskModelBean.getPassIslandType())){
				return "请选择上下岛方式";
			}
			if(StringUtil.isEmpty(mTaskModelBean.getCoDriverTel())){
				return "请输入押运员手机号";
			}
		}


		// An escort phone that is given even when not required is still validated.
		if (StringUtil.isNotEmpty(mTaskModelBean.getCoDriverTel())&&
				(!StringUtil.isMobileNo(mTaskModelBean.getCoDriverTel())||!StringUtil.isNumber(mTaskModelBean.getCoDriverTel()))
				) {
			return "请输入正确的押运员手机号";
		}
		if(isZhoushanResouces(orderDetailEntity)&&!StringUtil.isQualsStr(orderDetailEntity.getOrderSource(),"07")) {
			if (StringUtil.isEmpty(mTaskModelBean.getCoDriverName())) {
				return "请输入押运员姓名";
			}
		}
		if (StringUtil.isNotEmpty(mTaskModelBean.getCoDriverName()) && !StringUtil.isChineseAndLetter(mTaskModelBean.getCoDriverName())) {
			return "请正确输入押运员姓名，仅为汉字或者字母";
		}

		if(isZhoushanResouces(orderDetailEntity)&&!StringUtil.isQualsStr(orderDetailEntity.getOrderSource(),"07")) {
			if (StringUtil.isEmpty(mTaskModelBean.getCarrierId())) {
				return "请选择承运商";
			}
		}

		if(!isZhoushanResouces(orderDetailEntity)&&!StringUtil.isQualsStr(orderDetailEntity.getDeliveryMode(),"01")
				&&StringUtil.isQualsStr(orderDetailEntity.getOrderSource(),"07")){
			if (StringUtil.isEmpty(mTaskModelBean.getLoadPlan())) {
				return "请选择计划装车时间";
			}
		}
		// An empty string is what uploadPoundInfo treats as success.
		return "";
	}

	/**
	 * Asks the server for this order's delivery-register task. A null reply or a null task is
	 * reported as a failure and leaves the current bean in place.
	 */
	public void getTaskId() {

		OrderServerApi api = new OrderServerApi();
		MyRequestDispatch.excute(api.getDeliveryRegisterId(orderId),
				new TradeSubscriber<TaskIdBean>() {

					@Override
					public void call(TaskIdBean t) {
						if (t==null||t.getTask()==null){
							if (mView != null)
								mView.toDoFail("获取运单号失败");
							return;
						}
						mTaskModelBean = t.getTask();
						if (mView != null)
							mView.toDone("运单号获取成功");

					}

					@Override
					public void fail(FailResponse response) {
						if (mView != null)
							mView.toDoFail(response.getFailMsg());
					}

				});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * True only when the goods name text is non-empty and contains 舟山接收站.
	 */
	private Boolean isZhoushanResouces(OrderDetailEntity orderDetailEntity){
		if (StringUtil.isNotEmpty(orderDetailEntity.getGoodsNameText())&&orderDetailEntity.getGoodsNameText().contains("舟山接收站"))
			return true;
		return false;
	}
	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the Context reference after the parent's detach handling.
		mContext = null;
	}

}
