/*
 * The constructor finds the plate keyboard in the activity's layout and routes its key, delete and
 * done events into the EditText. After every edit, refushMode switches the keyboard between
 * province keys and letter keys. showKeyboard and hideKeyboard only toggle the plate keyboard's
 * visibility, and hideSoftInputMethod keeps the system keyboard from opening over it.
 */
package com.dallelin.trade.view.softkeyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dallelin.trade.R;

/**
 * Binds the plate keyboard of the activity (the LicensePlateView with id car_select_layout) to one
 * EditText. An empty field starts with the province keys; after the first character the letter
 * keys follow.
 */
public class KeyboardUtil {

    private Activity activity;
    private EditText editText;
    private LicensePlateView plateView;

    public KeyboardUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        // The activity's layout must contain car_select_layout as a LicensePlateView; otherwise
        // the cast or the next call fails.
        this.plateView = (LicensePlateView) activity.findViewById(R.id.car_select_layout);
        plateView.setOnKeyClickListener(new LicensePlateView.OnKeyClickListener() {
            @Override
            public void onKey(String key) {
                Editable editable = KeyboardUtil.this.editText.getText();
                // getSelectionStart is -1 when the field has no cursor, so it is clamped to 0 and
                // the key goes to the front. A selected range is not replaced; the key is inserted
                // at its start.
                int start = Math.max(KeyboardUtil.this.editText.getSelectionStart(), 0);
                editable.insert(start, key);
                refushMode();
            }

            @Override
            public void onDelete() {
                Editable editable = KeyboardUtil.this.editText.getText();
                int start = KeyboardUtil.this.editText.getSelectionStart();
                // Removes the character before the cursor; with the cursor at 0 nothing is
                // deleted.
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
                refushMode();
            }

            @Override
            public void onDone() {
                hideKeyboard();
            }
        });
    }

    private void refushMode() {
        // Province keys appear only for an empty field, for example after the last character is
        // deleted.
        plateView.setProvinceMode(editText.getText().length() == 0);
    }

    /**
     * Keeps the system input method from opening when the field is touched.
     */
    public void hideSoftInputMethod() {
        editText.setShowSoftInputOnFocus(false);
    }

    public void showKeyboard() {
        refushMode();
        plateView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        plateView.setVisibility(View.GONE);
    }

    /**
     * Hides the system keyboard opened for the given view.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public boolean isShow() {
        return plateView.getVisibility() == View.VISIBLE;
    }
}
