/*
 * Drives a single-choice two-level picker of province and city. The group list puts a nationwide
 * entry with an empty area code at position 0 ahead of the model's provinces. As a result, every
 * group position p above 0 maps to province p-1 in both getChildViewList and onClickOkView. On
 * confirm, the chosen entries are handed to the listener set through setListener, which must be
 * set beforehand.
 */
package com.dallelin.trade.presenter;

import android.content.Context;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.model.api.LocationModle;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.view.help.SelectExpandhelp;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class CitySelectExpandhelp extends SelectExpandhelp {
     private LocationModle mode;
    private Context cx;
    public CitySelectExpandhelp(Context cx) {
        this.cx = cx;
        mode = new LocationModelImp(false);
    }

    @Override
    public void onClickOkView(Hashtable<Integer, List<Integer>> select) {
        Enumeration<Integer> list =  select.keys();
        List<AreaBean> lis = new ArrayList<>();
        while (list.hasMoreElements()){
            Integer firstPostion =  list.nextElement();
            // Choosing the nationwide group yields a bean with empty name and code rather than a
            // city.
            if(firstPostion==0){
                AreaBean ab = new AreaBean();
                ab.setArea_name("");
                ab.setArea_code("");
                lis.add(ab);
                continue;
            }
            // Only the first selected child per group is read; e.g. group 3, child 2 resolves to
            // city 2 of the province at index 2. Hashtable key order is unspecified, so the order
            // of the result list is too.
            Integer childPostion = select.get(firstPostion).get(0);
            List<AreaBean> ls2 = mode.getCityList(cx,
                    mode.getProvinceList(cx).get(firstPostion-1).getArea_code());
            lis.add(ls2.get(childPostion));
        }
        listener.todo(lis);
    }

    @Override
    public void getChildViewList(int position) {
     if(position==0){
         refushChildView(0,getCountryList());
     }else if(position<= mode.getProvinceList(cx).size()){
         refushChildView(position, mode.getCityList(cx,
                 mode.getProvinceList(cx).get(position-1).getArea_code()));
     }else{
         // Positions past the last province get an empty child list.
         refushChildView(position, new ArrayList<>());
     }

    }

    @Override
    public List<? extends SelectShowEntity> getGroupViewList() {
        List<AreaBean> lis = new ArrayList<>();
        AreaBean ab = new AreaBean();
        ab.setArea_name("全国");
        ab.setArea_code("");
        lis.add(ab);
        lis.addAll(mode.getProvinceList(cx));
        return lis;
    }

    private List<AreaBean> getCountryList(){
        List<AreaBean> lis = new ArrayList<>();
        AreaBean ab = new AreaBean();
        ab.setArea_name("全国");
        ab.setArea_code("");
        lis.add(ab);
        return lis;
    }

    @Override
    public boolean isSingleChoose() {
        return true;
    }

    private OnSelectsListener listener;
    public void setListener(OnSelectsListener listener){
        this.listener = listener;
    }

    @Override
    public int getMutexPostion() {
        // Reports the nationwide group, position 0, as the mutex position.
        return 0;
    }

    public interface OnSelectsListener{
       void todo(List<AreaBean> select);
    }
}
