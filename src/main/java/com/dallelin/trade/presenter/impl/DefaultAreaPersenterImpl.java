/*
 * Keeps a per-user list of default areas, stored as Gson JSON under the key "dfbean" in a
 * SharedPreferences file named by the customer id. The constructor loads the list and casts the
 * Context to DefaultView. Each add, delete or clear rewrites the whole JSON and redraws through
 * initView only after commit succeeds; otherwise it shows a toast.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.entity.local.DefaultAreaBean;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.presenter.api.DefaultAreaPersenter;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DefaultAreaPersenterImpl implements DefaultAreaPersenter {
	private Context cx;
	private DefaultAreaBean areas;
	private SharedPreferences share;
	private StringBuffer areastr;
	private DefaultView view;
	private LocationModelImp mode;
	
	public DefaultAreaPersenterImpl(Context cx) {
		this.cx=cx;
		mode=new LocationModelImp(false);
		share=cx.getSharedPreferences(UserManger.getInstance().getCustomerId(false), Context.MODE_PRIVATE);
		// JSON that fails to parse is ignored, which leaves the empty bean created just before it.
		areastr=new StringBuffer(share.getString("dfbean", ""));
		if(areas==null)
			areas=new DefaultAreaBean();
		if(StringUtil.isNotEmpty(areastr.toString()))
			try {
				areas=new Gson().fromJson(areastr.toString(), DefaultAreaBean.class);
			} catch (Exception e) {
			}
		// The Context must implement DefaultView, or this cast throws.
		view=(DefaultView) cx;
	}

	@Override
	public void initView() {
		// The view is cleared and rebuilt from scratch. showClear receives the list size, or -1
		// when there is no list.
		view.removeView();
		if(areas!=null&&areas.getAreaList()!=null&&areas.getAreaList().size()>0){
			int size=areas.getAreaList().size();
			for(int i=0;i<size;i++){
				view.addfaultView(areas.getAreaList().get(i));
			}
		}
		view.checkVie();
		view.showClear(areas==null||areas.getAreaList()==null?-1:areas.getAreaList().size());
		
	}

	/**
	 * The argument is matched against each entry's area code. If nothing matches, the unchanged
	 * list is still saved and redrawn.
	 */
	@Override
	public void deleteArea(String str) {
		LogUtil.d("删除的东西", str);
		AreaBean bean=getAreaBeanByName(str,areas.getAreaList());
		if(bean!=null){
			areas.getAreaList().remove(bean);
		}
		SharedPreferences.Editor ed=share.edit();
		ed.putString("dfbean", new Gson().toJson(areas));
		if(ed.commit()){
			initView();
		}else{
			ToastUtils.showS(cx, "默认区域删除失败");
		}
		
	}

	private AreaBean getAreaBeanByName(String st, List<AreaBean> areaList) {
		if(areaList!=null){
			for(AreaBean bean:areaList){
				if(StringUtil.isQualsStr(bean.getArea_code(), st))
					return bean;
			}
		}
		return null;
	}

	/**
	 * When the name equals the "all" label, existing entries covered by the code are removed
	 * instead of rejected: by prefix for a 4-character code, otherwise by matching parent code.
	 * For any other name, the add is refused if an entry has the same code, has this code as its
	 * parent, equals the first four characters of this code, or equals this bean's parent code.
	 * For example, adding "320102" while "3201" is stored is refused.
	 */
	@Override
	public void addDefaultArea(AreaBean bean) {
		LogUtil.d("加入的地区", bean.toString());
		String code=bean.getArea_code();
		String name=bean.getArea_name();
		if(areas==null)
			areas=new DefaultAreaBean();
		if(areas.getAreaList()==null)
			areas.setAreaList(new ArrayList<AreaBean>());
		List<AreaBean> ll=new ArrayList<AreaBean>();
		int size=areas.getAreaList().size();
		for(int i=0;i<size;i++){
			AreaBean chBean=areas.getAreaList().get(i);
			if(StringUtil.isQualsStr(name, "全部")){
				if(code.length()==4){
					if(chBean.getArea_code().startsWith(code))
						ll.add(chBean);
				}else{
					if(StringUtil.isQualsStr(chBean.getP_code(), code))
						ll.add(chBean);
				}
					
			}else
			if(StringUtil.isQualsStr(chBean.getArea_code(), code)
					||StringUtil.isQualsStr(chBean.getP_code(), code)
					||StringUtil.isQualsStr(chBean.getArea_code(), code.substring(0,4))
					||StringUtil.isQualsStr(chBean.getArea_code(), bean.getP_code())){
				ToastUtils.showS(cx, "同一地区不能重复添加");
				return;
			}
		}
		int sizell=ll.size();
		for(int j=0;j<sizell;j++){
			if(ll.get(j)!=null)
				areas.getAreaList().remove(ll.get(j));
		}
		// The display name becomes the region name alone for "all", or the parent region name +
		// "_" + name. The parent comes from p_code or, when that is empty, from the code's first
		// four characters.
		if(StringUtil.isQualsStr(name, "全部")){
			bean.setArea_name(getAreaname(code, "0"));
		}else{
			if(StringUtil.isNotEmpty(bean.getP_code()))
				bean.setArea_name(getAreaname(bean.getP_code(), "0")+"_"+name);
			else
				bean.setArea_name(getAreaname(code.substring(0,4),"0")+"_"+name);
		}
		areas.getAreaList().add(bean);
		SharedPreferences.Editor ed=share.edit();
		ed.putString("dfbean", new Gson().toJson(areas));
		if(ed.commit()){
			initView();
		}else{
			ToastUtils.showS(cx, "默认区域保存失败");
		}
	}

	@Override
	public boolean isTooMore(){
		// Gives -1 when there is no list, so the result is true only with five or more stored
		// entries.
		int size=areas==null||areas.getAreaList()==null?-1:areas.getAreaList().size();
		if(size>=5)
			return true;
		else
			return false;
	}
	@Override
	public void clearAreas() {
		// Saves an empty string, which the constructor's emptiness check skips on the next load,
		// and resets the in-memory list only after the commit succeeds.
		if(areas!=null&&areas.getAreaList()!=null&&areas.getAreaList().size()>0){
			SharedPreferences.Editor ed=share.edit();
			ed.putString("dfbean", "");
			if(ed.commit()){
				areas=new DefaultAreaBean();
				initView();
			}
		}
	}
	@Override
	public void showClearButton() {
		view.showClear(areas==null||areas.getAreaList()==null?-1:areas.getAreaList().size());
	}
	
	private String getAreaname(String st,String type){
		return mode.getCityNameByCode(cx, st, type);
	}

	public interface DefaultView{
		public void addfaultView(AreaBean bean);
		public void checkVie();
		public void removeView();
		public void showClear(int size);
	}
}
