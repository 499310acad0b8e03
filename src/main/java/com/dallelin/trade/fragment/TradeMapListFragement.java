/*
 * Shows a searchable list of MapItemEntity rows through PriceListItemAdapter. setArgment must be
 * called before the view is built, because init creates the adapter with isArrivalTime and fills
 * it with listData. Tapping the title bar's right text reads the search box, runs search on a
 * background thread and posts the filtered list back to the adapter on the UI thread.
 */
package com.dallelin.trade.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.MyBaseFragment;
import com.dallelin.component.titlebar.TitleBarForIndex;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.PriceListItemAdapter;
import com.dallelin.trade.entity.map.MapItemEntity;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TradeMapListFragement extends MyBaseFragment {
    private RecyclerView listView;
    private TitleBarForIndex index;


    private PriceListItemAdapter adapter;
    private List<MapItemEntity> listData;


    /**
     * Chooses both the adapter mode and the searched field: city name when true, source name when
     * false.
     */
    private boolean isArrivalTime;
    /**
     * Written on the UI thread at tap time and then read by the search thread.
     */
    private String keyWords;

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_fragment_map_list;
    }

    public void setArgment(boolean isArrivalTime, List<MapItemEntity> listData) {
        this.isArrivalTime = isArrivalTime;
        this.listData = listData;
    }

    @Override
    public void init(View v) {

        index = v.findViewById(R.id.t_frag_map_list_index_layout);
        listView = v.findViewById(R.id.t_frag_map_list_listView_view);
        index.getTitleTxt().setHint("搜索");
        index.getBtnBack().setVisibility(View.VISIBLE);
        index.setBackgroundColor(getResources().getColor(R.color.t_colorPrimary));
        index.getBtnRight().setVisibility(View.GONE);
        index.getTxtRight().setVisibility(View.VISIBLE);
        index.getTxtRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The search runs on a plain background thread. A detached fragment makes
                // getActivity() null inside the thread, and the result is then dropped.
                keyWords = index.getTitleTxt().getText().toString();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<MapItemEntity> result = search(keyWords);
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setData(result);

                            }
                        });

                    }
                }).start();

            }
        });
        adapter = new PriceListItemAdapter(getActivity(), isArrivalTime);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);
        adapter.setData(listData);
    }


    /**
     * An empty keyword returns listData itself, not a copy. Otherwise each entry's chosen name is
     * searched for the keyword as literal text anywhere inside it, keeping list order: for keyword
     * "a.b", "xa.by" matches but "axb" does not, since quoting removes the regex meaning of the
     * dot. listData must already be set.
     */
    public List<MapItemEntity> search(String keyword) {

        if(StringUtil.isEmpty(keyword)){
            return listData;
        }
        List<MapItemEntity> result = new ArrayList<>();
        // 按字面文本匹配用户输入
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));

        for (int i = 0; i < listData.size(); i++) {
            String findStringIt = "";
            if (isArrivalTime) {
                findStringIt = listData.get(i).getCityName();
            } else {
                findStringIt = listData.get(i).getSourceName();
            }

            Matcher matcher = pattern.matcher(findStringIt);
            if (matcher.find()) {
                result.add(listData.get(i));

            }

        }
        return result;


    }


}
