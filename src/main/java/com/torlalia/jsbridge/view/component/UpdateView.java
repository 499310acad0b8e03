/*
 * Builds the content view for a version-update prompt and forwards button taps to an
 * UpdateListener. isUpdate chooses between an offer to update, with the latest version inserted
 * into a formatted string, and a notice that the current version is already the newest.
 * isForceUpdate hides the refuse button and its divider, leaving only the agree button.
 * setListener may be called before or after getView, because the click handlers read the field at
 * tap time.
 */
package com.torlalia.jsbridge.view.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlalia.jsbridge.R;

public class UpdateView {

    private String lastestVesrion;
    private String versionMsg;
    private boolean isUpdate;
    private boolean isForceUpdate;
    private Context context;
    private UpdateListener listener;

    public UpdateView(Context context, String lastestVesrion, boolean isUpdate, boolean isForceUpdate, String versionMsg) {
        this.lastestVesrion = lastestVesrion;
        this.isUpdate = isUpdate;
        this.isForceUpdate = isForceUpdate;
        this.context = context;
        this.versionMsg = versionMsg;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Each call inflates a new view. Cases: isUpdate false shows only "关闭"; isUpdate true with
     * force shows only "是"; isUpdate true without force shows "是" and the refuse button.
     */
    public View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.subview_version_update_layout, null);
        TextView lastestIndexView = (TextView) view.findViewById(R.id.subview_version_update_lastest_index);
        View vLine = view.findViewById(R.id.subview_version_update_v_line);
        Button refuseBtn = (Button) view.findViewById(R.id.subview_version_update_refuse_btn);
        Button agreeBtn = (Button) view.findViewById(R.id.subview_version_update_agree_btn);
        TextView messageView = (TextView) view.findViewById(R.id.subview_version_update_lastest_message_view);

        lastestIndexView.setText(isUpdate ? context.getResources().getString(R.string.check_lastest_version_string, lastestVesrion) : "当前版本已是最新版本");
        agreeBtn.setText(isUpdate ? "是" : "关闭");
        refuseBtn.setVisibility(isUpdate && !isForceUpdate ? View.VISIBLE : View.GONE);
        vLine.setVisibility(isUpdate && !isForceUpdate ? View.VISIBLE : View.GONE);

        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored; the view itself never closes anything.
                if (listener != null)
                    listener.onRefuse();
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button serves both "update" and "close", so onAgree receives isUpdate
                // to let the listener tell the two apart.
                if (listener != null)
                    listener.onAgree(isUpdate);
            }
        });
        messageView.setText(versionMsg);
        return view;
    }

    public interface UpdateListener {
        void onRefuse();

        void onAgree(boolean isUpdate);
    }
}
