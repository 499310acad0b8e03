/*
 * Base bottom-sheet dialog fragment that shows a loading state while a subclass fetches data, then
 * switches to its content or to a no-data message. A subclass supplies a content layout id, sets
 * up its views in initView and starts the request in getDataFromeServer. onCreateView calls these
 * in that order after inflating the shared frame. The subclass then calls showContentView or
 * showNoDataView when the result arrives. These two methods rely on fields filled in onCreateView,
 * so they only work after the view exists.
 */
package com.dallelin.trade.view.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallelin.trade.R;

public abstract class BaseWithLoadingDialog extends DialogFragment {
    protected TextView titleView;
    private FrameLayout contentView;
    private View loadingView;
    private View nodataView;
    protected TextView nodataTextView;
    /**
     * Layout id inflated into the content frame; return 0 or less to add nothing.
     */
    public abstract int getContentView();

    public abstract void getDataFromeServer();

    public void showContentView(){
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        nodataView.setVisibility(View.GONE);
    }
    public void showNoDataView(){
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        nodataView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared frame holds the title, content container, loading view and no-data view that
        // the show methods toggle.
        View view = inflater.inflate(R.layout.base_view_loading_dialog_layout, container);
        titleView = view.findViewById(R.id.loading_dialog_title_view);
        contentView = view.findViewById(R.id.loading_dialog_content_view);
        loadingView = view.findViewById(R.id.loading_dialog_loadView);
        nodataView = view.findViewById(R.id.loading_dialog_nodataView);
        nodataTextView = view.findViewById(R.id.loading_dialog_nodata_textView);
        // Every dialog starts in the loading state until a show method is called.
        loadingView.setVisibility(View.VISIBLE);
        nodataView.setVisibility(View.GONE);
        if(getContentView() > 0){
            // Inflating with a null parent drops the root's layout_ attributes before it is added
            // to the frame.
            contentView.addView(inflater.inflate(getContentView(),null));
        }
        // Tapping the title closes the dialog.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // initView runs before the fetch so the subclass's views exist before any result is
        // delivered to them.
        initView(view);
        getDataFromeServer();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.5f;
            lp.gravity = Gravity.BOTTOM;
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            window.setLayout(-1,-2);
            // Same window setup as the other bottom sheets, with a white rounded background.
            window.setBackgroundDrawableResource(R.drawable.shape_bottom_radius_white);
            window.setWindowAnimations(R.style.AnimBottom);
            window.setAttributes(lp);
        }
        setCancelable(true);
    }

    public abstract void initView(View view);
}
