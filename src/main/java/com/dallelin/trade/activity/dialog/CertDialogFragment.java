/*
 * Inflates the certificate reminder layout and wires two buttons: one fires a closeRemind request
 * and dismisses at once, the other builds the qualification page URL from the user's role, opens
 * it and then dismisses. The Context given to the constructor is kept only to start that page.
 * onStart then fixes the window's width, background and cancel behaviour each time the dialog
 * becomes visible.
 */
package com.dallelin.trade.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.common.CertResultBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.viewapi.NoDoubleClickListener;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;

/**
 * Reminder that the enterprise certificates are expiring or have expired, shown by the personal
 * centre when CommonServerApi.getRemind says so. "不再提醒" tells the server through closeRemind;
 * "去更新" opens the H5 qualification page for the current role (10 buyer, 20 seller).
 */
public class CertDialogFragment extends DialogFragment {

    /**
     * Held from construction and used only to start the web page; it is not taken from the
     * fragment's host.
     */
    private Context context;

    public CertDialogFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cert_remind, container, false);

        view.findViewById(R.id.cert_remind_close_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The request is sent without waiting: both callbacks are empty, so success and
                // failure are ignored and dismiss() below runs before any reply arrives.
                MyRequestDispatch.excute(new CommonServerApi().closeRemind(), new TradeSubscriber<CertResultBean>() {
                    @Override
                    public void call(CertResultBean data) {
                    }

                    @Override
                    public void fail(FailResponse response) {
                    }
                });
                dismiss();
            }
        });
        view.findViewById(R.id.cert_remind_update_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The role code is appended directly to the base URL: a seller gets
                // H5_QUALIFICATION + "20", a buyer H5_QUALIFICATION + "10".
                TradeX5WebView4BuisActivity.enterX5Page(context,
                        NetApiConfig.H5_QUALIFICATION + (UserManger.getInstance().isSeller() ? "20" : "10"));
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 80% of the screen width, as the other reminder dialogs.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The int cast truncates: a 1080 px wide screen gives 864, and a 1081 px one also gives
        // 864 (864.8 cut down).
        int w = (int) (dm.widthPixels * 0.8);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The back key and outside taps no longer close it, so one of the two buttons must be
            // used.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
