/*
 * Presents a list of stations in a bottom sheet and reports the user's choice through
 * StationChangeListener. The argument constructor loads the adapter with the stations and stores
 * the listener. onCreateView wires the list and the two actions. onCreateDialog makes the sheet
 * open fully expanded, without animation and fixed in place. A sheet built without a listener
 * dismisses itself before its buttons can be used.
 */
package com.dallelin.trade.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.NearbyStationSelectDialogAdapter;
import com.dallelin.trade.entity.station.MainSysGasStationEntity;
import com.dallelin.trade.entity.station.MainSysGasStationList;

public class UnloadingBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * The adapter is created with the fragment. It holds both the station data and the current
     * selection that the relation action reads.
     */
    private NearbyStationSelectDialogAdapter adapter = new NearbyStationSelectDialogAdapter();

    private StationChangeListener listener;

    /**
     * Used when the system restores the sheet after recreation. Such a sheet has neither data nor
     * listener and closes itself in onCreate.
     */
    public UnloadingBottomSheetDialogFragment() {
    }

    public UnloadingBottomSheetDialogFragment(Context context, MainSysGasStationList stationList, StationChangeListener listener) {
        adapter.setContext(context);
        adapter.setData(stationList.getList());
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this check, either button would call a method on a null listener.
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customView = inflater.inflate(R.layout.unloading_bottom_sheet_layout, container, false);
        RecyclerView recyclerView = customView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        customView.findViewById(R.id.tv_continue_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.continueAdd();
                dismiss();
            }
        });

        customView.findViewById(R.id.tv_relation_station).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainSysGasStationEntity mainSysGasStationEntity = adapter.getSelectedItem();
                // If nothing is selected, the click does nothing and the sheet stays open, so a
                // station must be picked first.
                if (mainSysGasStationEntity != null) {
                    listener.relation(mainSysGasStationEntity);
                    dismiss();
                }
            }
        });
        return customView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (bottomSheetDialog.getWindow() != null) {
            // Window animations are cleared both through the setter and on the window attributes,
            // so the sheet appears and leaves with no enter or exit animation.
            bottomSheetDialog.getWindow().setWindowAnimations(0);
            bottomSheetDialog.getWindow().getAttributes().windowAnimations = 0;
        }
        bottomSheetDialog.setOnShowListener(dialog -> {
            // design_bottom_sheet is the Material container that holds the inflated view. It is
            // looked up when the dialog is shown, after the content has been placed in it.
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // The transparent background lets the layout's own background show. Expanding the
                // sheet and disabling dragging keep it at full height, so it cannot be dragged
                // down or collapsed.
                bottomSheet.setBackgroundResource(R.color.transparent);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setDraggable(false);
            }
        });
        return bottomSheetDialog;
    }




    /**
     * The host implements this: continueAdd for the tv_continue_add action, and relation with the
     * station selected in the list.
     */
    public interface StationChangeListener {

        void continueAdd();

        void relation(MainSysGasStationEntity entity);
    }
}
