/*
 * Lists push-notification settings as checkable rows and hands each tap to the OnClickView
 * callback instead of toggling the row itself. The mode decides which flag on each entity shows as
 * checked and which disabled flag blocks the tap. setMode also records whether the overall switch
 * is on. A tap is refused with a toast when the account cannot edit, when the overall switch is
 * off, or when the row's option is disabled for the current mode.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.PushSettingEntity;
import com.dallelin.utils.StringUtil;

public class NotedAdapter extends MyRecyclerViewBaseAdapter<PushSettingEntity, NotedAdapter.ViewHolder> {

    private Context cx;
    /**
     * Mode 0 reads mobilePhoneSend and isDisabledSms, and mode 1 reads ifSend and
     * isDisabledMobile. Any other value shows every row unchecked and skips the per-row disabled
     * check.
     */
    private int mode = 0;
    private OnClickView onCliclView;
    private boolean isCanEdit = true;//是否是主账号
    private boolean isAllCanSet = true;//总的消息是否以开启，是否可设置

    //外部修改消息推送方式这里要做调整
    public void setMode(int mode,boolean isAllCanSet) {
        this.isAllCanSet = isAllCanSet;
        this.mode = mode;
    }

    public NotedAdapter(Context cx, OnClickView onCliclView, boolean isCanEdit){
        this.cx = cx;
        this.onCliclView = onCliclView;
        this.isCanEdit = isCanEdit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_noted_item_layout, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PushSettingEntity entity = getData().get(position);
        holder.nameView.setText(entity.getBusiness());
        // In mode 1 a row with ifSend "1" is checked. Mode 0 ignores ifSend and looks only at
        // mobilePhoneSend.
        boolean isCheck = false;
        if(mode==1&&StringUtil.isQualsStr(entity.getIfSend(),"1")){
            isCheck = true;
        }else if(mode==0&&StringUtil.isQualsStr(entity.getMobilePhoneSend(),"1")){
            isCheck =true;
        }
        holder.checkView.setBackground(isCheck?cx.getResources().getDrawable(R.drawable.login_cb_y):cx.getResources().getDrawable(R.drawable.login_cb_n));
        // The tag and the listener both receive setId; the click compares the two before calling
        // back.
        holder.item.setTag(entity.getSetId());
        // The listener captures the checked state at bind time, so the callback gets the state
        // from before the tap.
        holder.item.setOnClickListener(new MyClickLisenter(entity.getSetId(), isCheck,position));
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        ImageView checkView;
        View item;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.t_noted_name_view);
            checkView = view.findViewById(R.id.t_noted_value_view);
            item = view.findViewById(R.id.t_noted_layout);
        }
    }
    /**
     * Carries one row's setId, checked state and position for the tap handler.
     */
    public class MyClickLisenter implements View.OnClickListener{

        private String setId;
        private boolean isCheck;
        private int position;
        public MyClickLisenter(String setId, boolean isCheck,int position){
            this.setId = setId;
            this.isCheck = isCheck;
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // Checks run in a fixed order: edit right, overall switch, per-row disabled flag, then
            // tag match. Only the first failing check shows its toast.
            if(!isCanEdit){
                Toast.makeText(cx,"子账号，不能修改",Toast.LENGTH_SHORT).show();
                return;
            }
            if (!isAllCanSet) {
                Toast.makeText(cx, "消息总开关已关闭", Toast.LENGTH_SHORT).show();
                return;
            }
            // Mode 1 is blocked by isDisabledMobile and mode 0 by isDisabledSms, which reverses
            // the mode-to-flag pairing used for the checked state.
            boolean isNullSet = false;
            if (mode == 1) {
                if (getData().get(position).isDisabledMobile()) {
                    isNullSet = true;
                }
            } else if (mode == 0) {
                if (getData().get(position).isDisabledSms()) {
                    isNullSet = true;
                }
            }
            if (isNullSet){
                Toast.makeText(cx,"该选项不可操作",Toast.LENGTH_SHORT).show();
                return;
            }
            // Calls back only when the view's current tag still equals the captured setId and a
            // callback was given.
            if(v.getTag()!=null){
                String mySetId = (String) v.getTag();
                if(StringUtil.isQualsStr(setId,mySetId)) {
                    if(onCliclView!=null){
                        onCliclView.onClick(position, setId, isCheck);
                    }
                }
            }
        }
    }

    /**
     * Receives the row position, setId and checked state from before the tap; the adapter changes
     * nothing itself, so the caller decides the new value and refreshes.
     */
    public interface OnClickView{
        void onClick(int pos, String setId, boolean isCheck);
    }
}
