/*
 * Builds a two-row tab strip. For each title, setcontent adds a text RadioButton to the first
 * group and an untitled indicator button to the second. Checking a title checks the indicator at
 * the same index and turns the linked ViewPager to that page. setcontent needs the groups that the
 * constructor inflates.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.dallelin.trade.R;

import java.util.List;

/**
 * 使用时，请先关联viewpager，
 * 并且viewpager中要有titles中的相同数量的页面。
 */
public class MyTabView extends LinearLayout {
	
	private Context context;
	private List<String> titles;
	private ViewPager pager;
	private RadioGroup rag1,rag2;
	public MyTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		inflate(context);
	}
	public void setcontent(List<String> titles , ViewPager pager){
		this.pager = pager;
		this.titles = titles;
		// The weight sum equals the title count and each button has weight 1, so three titles give
		// each button one third of the row.
		rag1.setWeightSum(titles.size());
		rag2.setWeightSum(titles.size());
		// One params object is shared by every button in both rows.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.weight=1;
		for (int i = 0; i < titles.size(); i++) {
			RadioButton rbtn = new RadioButton(context);
			rbtn.setLayoutParams(params);
			rbtn.setGravity(Gravity.CENTER);
			rbtn.setText(titles.get(i));
			rbtn.setTextSize(15f);
			rbtn.setButtonDrawable(null);
			rbtn.setTextColor(getResources().getColorStateList(R.color.selector_qiugou));
			rag1.addView(rbtn);
			
			// The indicator has no text, and its background comes from a selector resource, so its
			// look can follow its checked state.
			RadioButton rbtn2 = new RadioButton(context);
			rbtn2.setLayoutParams(params);
			rbtn2.setButtonDrawable(null);
			rbtn2.setBackground(getResources().getDrawable(R.color.selector_qiugou2));
			rag2.addView(rbtn2);
		}
		rag1.invalidate();
		rag2.invalidate();
	}
	public List<String> getTitles(){
		return titles;
	}
	private void inflate(final Context context){
		LayoutInflater.from(context).inflate(R.layout.t_view_tabview, this);
		rag1 = (RadioGroup) findViewById(R.id.t_view_tab_rag1);
		rag2 = (RadioGroup) findViewById(R.id.t_view_tab_rag2);
		
		rag1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Buttons pair up by position, so the checked id is turned into an index. An id of
				// -1, meaning the selection was cleared, matches no child and changes nothing.
				for (int i = 0; i < group.getChildCount(); i++) {
					if(group.getChildAt(i).getId()==checkedId){
						((RadioButton) rag2.getChildAt(i)).setChecked(true);
						// The pager is null until setcontent runs, so a check made before then
						// only syncs the second row.
						if(pager!=null){
							pager.setCurrentItem(i);
						}
					}
				}
				
			}
		});
		
	}
}
