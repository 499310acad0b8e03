/*
 * Shows an AreaLikePicker as a dimmed, full-width dialog fragment anchored to the bottom of the
 * screen. The listener is only stored by the setter. It reaches the picker when onCreateDialog
 * builds it, so it must be set before the dialog is created to take effect.
 */
package com.dallelin.trade.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkagePickedListener;
import com.dallelin.trade.R;
import com.dallelin.trade.view.areapicker.AreaLikePicker;

public class AreaLinkDialog extends DialogFragment {

    private OnLinkagePickedListener onLinkagePickedListener;

    public void setOnLinkagePickedListener(OnLinkagePickedListener onLinkagePickedListener) {
        this.onLinkagePickedListener = onLinkagePickedListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The picker itself is the dialog, so the fragment adds no layout of its own.
        AreaLikePicker areaLikePicker = new AreaLikePicker(requireActivity());
        if (onLinkagePickedListener != null) {
            areaLikePicker.setOnLinkagePickedListener(onLinkagePickedListener);
        }
        return areaLikePicker;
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
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the sheet spans the full width and is
            // as tall as its content.
            window.setLayout(-1,-2);
            window.setBackgroundDrawableResource(R.drawable.shape_bottom_radius_12);
            window.setWindowAnimations(R.style.AnimBottom);
            // Writes the edited params back so the dim amount and bottom gravity are applied to
            // the window.
            window.setAttributes(lp);
        }
        setCancelable(true);
    }
}
