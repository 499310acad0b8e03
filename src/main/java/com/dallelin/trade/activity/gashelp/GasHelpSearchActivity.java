/*
 * A form for a gas-finding help request: the user picks a type with the radio group, a date from a
 * dialog, a source from GasHelpSourceSelectActivity and a station from GasStationControlActivity.
 * The two pickers report back through onActivityResult, which matches request and result codes and
 * writes the selection into the matching field. strtype and isFinance are updated by the radio
 * listener. Submit logs an analytics event and packs the type, remark and finance flag into a
 * GasHelpSearchBean.
 */
package com.dallelin.trade.activity.gashelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.gasStation.GasStationControlActivity;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.entity.gashelp.GasHelpSearchBean;
import com.dallelin.trade.entity.publish.GasResouceEntity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.subview.EditView;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.DateAndTime;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GasHelpSearchActivity extends MyAbsBaseActivity implements  View.OnClickListener{

	/**
	 * Initial type, which stays in use until the user changes the radio selection.
	 */
	private String strtype = "买气";
	/**
	 * True only when the money option is checked.
	 */
	private boolean isFinance;
	private TextView txt_date;
	private TextView edt_qiyuan ;
	private EditText  edt_xieqi;
	private EditView edt_count;
	private EditText edt_mobile ;
	private EditText edt_other;
	private RelativeLayout rel_qiyuan;
	private RelativeLayout rel_xieqi;
	private RelativeLayout rel_date;

	private RadioGroup rgp_type;
	private RadioButton rab_buy;
	private RadioButton rab_sell;
	private RadioButton rab_money;
	private Button submitBtn;
	
	@Override
	public void getDataFormBundler() {

	}

	@Override
	public int setContentLayout() {
		return R.layout.t_activity_gassearch;
	}

	@Override
	public View setTitleLayout() {
		TitleBarForNew titlebarfornew=new TitleBarForNew(this);
		titlebarfornew.setTitle("气小莲帮找气");
		return titlebarfornew;
	}

	@Override
	public void toBegin() {

	}

	@Override
	public void init() {
		txt_date=(TextView) findViewById(R.id.help_tselect_date);
		edt_qiyuan=(TextView) findViewById(R.id.help_txt_qiuan);
		edt_xieqi=(EditText) findViewById(R.id.help_txt_xieqi);
		edt_count=(EditView) findViewById(R.id.help_edt_count);
		edt_mobile=(EditText) findViewById(R.id.help_edt_mobile);
		edt_other=(EditText) findViewById(R.id.help_edt_other);
		rel_qiyuan=(RelativeLayout) findViewById(R.id.help_rel_qiyuan);
		rel_xieqi=(RelativeLayout) findViewById(R.id.help_rel_xieqi);
		rel_date=(RelativeLayout) findViewById(R.id.help_rel_date);
		rgp_type=(RadioGroup) findViewById(R.id.help_rgp_type);
		rab_buy=(RadioButton) findViewById(R.id.help_rab_buy);
		rab_sell=(RadioButton) findViewById(R.id.help_rab_sell);
		rab_money=(RadioButton) findViewById(R.id.help_rab_money);
		// Checked before the listener is attached below, so no callback fires and strtype keeps
		// its initial value.
		rab_buy.setChecked(true);
		rel_date.setOnClickListener(this);
		rel_qiyuan.setOnClickListener(this);
		rel_xieqi.setOnClickListener(this);
		submitBtn=(Button) findViewById(R.id.submit);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Counts the submit under analytics event id "0106".
				UmengUtils.onCountEvent(getApplicationContext(), "0106");
				GasHelpSearchBean searchbean = new GasHelpSearchBean();
				searchbean.setType(strtype);
				 searchbean.setRemark(edt_other.getText().toString().trim());
				 searchbean.setFinance(isFinance);
				    Bundle bundle = new Bundle();
					bundle.putSerializable("searchbean", searchbean);
				
			}
		});
		rgp_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each option copies its button's label into strtype, so the type sent is the
				// displayed text.
				switch(checkedId){
				case R.id.help_rab_buy:
					strtype=rab_buy.getText().toString().trim();
					isFinance=false;
					break;
				case R.id.help_rab_sell:
					strtype=rab_sell.getText().toString().trim();
					isFinance=false;
					break;
				case R.id.help_rab_money:
					strtype=rab_money.getText().toString().trim();
					isFinance=true;
					break;
				default:
					break;
				}
			}
		});
	}
	
	
	/**
	 * Only the phone number is required. When it is empty, a toast is shown and false is returned.
	 */
	private boolean checkData(){
		boolean isfalg = true;
		if (StringUtil.isEmpty(edt_mobile.getText().toString().trim())) {
			isfalg = false;
			ToastUtils.showS(this,
					"联系电话不能为空");

		} 
		
		return isfalg;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.help_rel_date:
			DialogUtils.showDateAndTimeDialog(this, new DateAndTime.OnTimeGetter() {
				public void getDateTime(String dateTime) {
					txt_date.setText(dateTime);
				}
			});
			break;
		case R.id.help_rel_qiyuan:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The picker returns this index, and onActivityResult uses it to pick an entry from
			// the returned list.
			bundle.putInt("position", 0);
			// 气源交付形式
			bundle.putString("DeliveryForm", "02");
			intent.setClass(this, GasHelpSourceSelectActivity.class);
			intent.putExtras(bundle);
			// Request 20 is matched with result code 21 in onActivityResult.
			startActivityForResult(intent, 20);
			break;
		case R.id.help_rel_xieqi:
			// The station picker opens only for a logged-in buyer; for anyone else the tap does
			// nothing.
			if(UserManger.getInstance().isLogin() && UserManger.getInstance().isBuyer()){
				intent = new Intent();
				intent.setClass(this, GasStationControlActivity.class);
				bundle = new Bundle();
				bundle.putBoolean("select_gas_station", true);
				bundle.putBoolean("is_frome_center", false);
				bundle.putBoolean("is_back", true);
				// 单选
				bundle.putBoolean("is_select_just_one", true);
				intent.putExtras(bundle);
				// Request 31 is matched with result code 81 in onActivityResult.
				startActivityForResult(intent, 31);
			}
			
			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
	        // Any other combination of codes, including a cancel, leaves both fields unchanged.
	        if (21 == resultCode 
	        		&& 20 == requestCode) {
	            if (data != null) {                      	
	            	Bundle extras = data.getExtras();
	            	int position = extras.getInt("position");
	    			List<GasResouceEntity> resouceList = (ArrayList<GasResouceEntity>) extras.getSerializable("select_gas_resouce");
	    			// With position 0, the first returned source's name fills the source field.
	    			edt_qiyuan.setText(resouceList.get(position).getSourceName());
	            }
	        }else if(81 == resultCode && 31 == requestCode){
	        		// A result without data leaves the station field unchanged.
	        		if(data == null){
	        			return;
	        		}
	        		Bundle bundle = data.getExtras();
	        		List<BigBillGasStationEntity> items = (List<BigBillGasStationEntity>) bundle.getSerializable("gasStationList");
	        		// Single selection was requested, so the first returned station is the chosen
	        		// one.
	        		edt_xieqi.setText(items.get(0).getStationName());
	        }
	}

	@Override
	public String getClassname() {
		return getResources().getString(R.string.u_t_qixiaolian_zixun);
	}

	@Override
	public void toDoFail(String info) {

	}

	@Override
	public void toDone(String info) {

	}

	@Override
	public void torefush() {

	}

}
