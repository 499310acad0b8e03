/*
 * Password field built from an inflated layout that holds an edit text, a show-password check box
 * and an icon. The view listens to its own children. Checking the box switches the input type
 * between visible and masked text, and the field's contents are cleared every time it gains focus.
 * Accessors return the inner views and the trimmed text.
 */
package com.dallelin.viewunit;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PwdTextView extends RelativeLayout implements CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    private EditText text;
    private CheckBox chx_xianshi;
    private ImageView iconView;

    public PwdTextView(Context context) {
        this(context, null);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout, so the ids below are looked up among its own children.
        LayoutInflater.from(context).inflate(R.layout.unit_view_pwdtext, this);
        text = (EditText) findViewById(R.id.unit_edt_pwd);
        chx_xianshi = (CheckBox) findViewById(R.id.unit_chx_checkpwd);
        iconView = (ImageView) findViewById(R.id.unit_edt_icon);
        chx_xianshi.setOnCheckedChangeListener(this);
        text.setOnFocusChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The visible-password variation keeps plain text input but shows the characters. When
        // unchecked, entry goes back to masked.
        if (isChecked)
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        else
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public String getPwd() {
        // Leading and trailing spaces are dropped from the returned value.
        return text.getText().toString().trim();
    }

    public EditText getPwdView() {
        return text;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void isCanReviewPwd(boolean isCan) {
        // GONE also frees the box's space in the layout.
        chx_xianshi.setVisibility(isCan ? View.VISIBLE : View.GONE);
    }

    public void setHint(int hint) {
        text.setHint(getResources().getString(hint));
    }

    public void setHint(String hint) {
        text.setHint(hint);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The field is cleared on every focus gain, so text set with setPwd is lost once the user
        // taps back into it.
        if (hasFocus)
            ((EditText) v).setText("");

    }

    public void setPwd(String pwd) {
        text.setText(pwd);
    }

}
