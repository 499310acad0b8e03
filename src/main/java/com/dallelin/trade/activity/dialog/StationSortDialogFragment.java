/*
 * Builds one row per StationItem into a LinearLayout in list order, showing each station's name
 * and picking time and colouring the time of current stations. Cancel and confirm both dismiss
 * first and then notify the StationConfirmListener. onStart sizes the window to 80% of the screen
 * width, clears its background and blocks other ways of closing it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.StationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the unloading stations in the order the truck reaches them (the callers sort them by
 * picking time) and asks the user to confirm that order before the orders are submitted.
 * A station whose picking time has come (StationItem.isInCurrent) is marked.
 */
public class StationSortDialogFragment extends DialogFragment {

    public interface StationConfirmListener {
        void confirm();

        void cancel();
    }

    private Context context;
    private List<StationItem> stationItems;
    private StationConfirmListener listener;

    /**
     * The no-argument form passes nulls, which leaves an empty list and no listener, so the dialog
     * shows no rows and its buttons only dismiss.
     */
    public StationSortDialogFragment() {
        this(null, null, null);
    }

    public StationSortDialogFragment(Context context, List<StationItem> stationItems, StationConfirmListener listener) {
        this.context = context;
        // A null list is replaced by an empty one so the row loop needs no null check; a non-null
        // list is kept by reference, not copied.
        this.stationItems = stationItems == null ? new ArrayList<StationItem>() : stationItems;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_station_sort, container, false);
        LinearLayout listLayout = view.findViewById(R.id.station_sort_list_layout);
        for (int i = 0; i < stationItems.size(); i++) {
            StationItem item = stationItems.get(i);
            // Each row takes its layout parameters from listLayout but is not attached yet, since
            // addView below attaches it. Rows are numbered from 1: the first item shows "1" and
            // the third shows "3".
            View row = inflater.inflate(R.layout.item_station_sort, listLayout, false);
            ((TextView) row.findViewById(R.id.station_sort_item_index)).setText(String.valueOf(i + 1));
            ((TextView) row.findViewById(R.id.station_sort_item_name)).setText(item.getStationName());
            TextView timeView = row.findViewById(R.id.station_sort_item_time);
            timeView.setText(item.getPickingTime());
            // Only stations flagged as current get the highlight colour; the other rows are
            // freshly inflated and keep the layout's default.
            if (item.isInCurrent()) {
                timeView.setTextColor(Color.parseColor("#F04134"));
            }
            listLayout.addView(row);
        }
        view.findViewById(R.id.station_sort_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs before the listener, so the dialog is already closing when the
                // caller continues.
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        view.findViewById(R.id.station_sort_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.confirm();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Truncated to int: a 720 px wide screen gives 576.
        int w = (int) (dm.widthPixels * 0.8);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Only the two buttons close it, so the caller always hears confirm or cancel.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background lets the layout's own drawing show in place of the
                // default frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
