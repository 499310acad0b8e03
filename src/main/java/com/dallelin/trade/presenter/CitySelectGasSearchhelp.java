/*
 * Backs a single-choice province and city picker in which the groups are the model's provinces,
 * starting at position 0 with no nationwide entry. Each child list starts with a "全部" entry
 * carrying the province's own area code, followed by that province's cities, so child position c
 * above 0 is city c-1. onClickOkView applies the same shift when it turns the selection into
 * AreaBeans for the listener.
 */
package com.dallelin.trade.presenter;

import android.content.Context;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.local.AreaBean;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.view.help.SelectExpandhelp;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**售气方--查询搜索城市选择
 */
public class CitySelectGasSearchhelp extends SelectExpandhelp {
    private LocationModelImp mode;
    private Context cx;
    public CitySelectGasSearchhelp(Context cx) {
        this.cx = cx;
        mode=new LocationModelImp(false);
    }

    @Override
    public void onClickOkView(Hashtable<Integer, List<Integer>> select) {
        Enumeration<Integer> list = select.keys();
        List<AreaBean> lis = new ArrayList<>();
        while (list.hasMoreElements()){
            Integer firstPostion =  list.nextElement();
            // Only the first selected child of each group is used; e.g. group 4, child 3 resolves
            // to city index 2 of province 4, while child 0 becomes the whole-province bean.
            Integer childPostion = select.get(firstPostion).get(0);
            if(childPostion==0){
                AreaBean ab=new AreaBean();
                ab.setArea_code(mode.getProvinceList(cx).get(firstPostion).getArea_code());
                ab.setArea_name("全部");
                lis.add(ab);
                continue;
            }
            List<AreaBean> ls2 = mode.getCityList(cx,
                    mode.getProvinceList(cx).get(firstPostion).getArea_code());
            lis.add(ls2.get(childPostion-1));
        }
        // The listener must have been set via setListener, and results follow the Hashtable's
        // unspecified key order.
        listener.todo(lis);

    }

    @Override
    public void getChildViewList(int position) {
        List<AreaBean> lis=new ArrayList<>();
        AreaBean ab=new AreaBean();
        ab.setArea_code(mode.getProvinceList(cx).get(position).getArea_code());
        ab.setArea_name("全部");
        lis.add(ab);
        lis.addAll(mode.getCityList(cx,
                mode.getProvinceList(cx).get(position).getArea_code()));

        refushChildView(position, lis);
    }

    @Override
    public List<? extends SelectShowEntity> getGroupViewList() {
        List<AreaBean> lis = new ArrayList<>();
        lis.addAll(mode.getProvinceList(cx));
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
        return 0;
    }

    public interface OnSelectsListener{
        void todo(List<AreaBean> select);
    }
}
