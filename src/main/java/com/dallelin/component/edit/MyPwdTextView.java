/*
 * Combines a password EditText, a reveal CheckBox and an icon, all inflated from one layout, into
 * a single RelativeLayout. The constructor finds the three children and registers this view as
 * both the CheckBox's check listener and the field's focus listener. The component itself
 * therefore switches the text between masked and visible, and empties the field whenever it gains
 * focus. Callers read or set the password and hint here, or take the inner views to customise
 * them.
 */
package com.dallelin.component.edit;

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

import com.dallelin.iot.R;

/**
 * 密码输入框，（可将密码进行明文显示）
 */
public class MyPwdTextView extends RelativeLayout implements CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    private EditText text;
    private CheckBox chx_xianshi;
    private ImageView iconView;

    public MyPwdTextView(Context context) {
        this(context, null);
    }

    public MyPwdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below can find them; the lookups depend on this running first.
        LayoutInflater.from(context).inflate(R.layout.component_pwd_layout, this);
        text = (EditText) this.findViewById(R.id.unit_edt_pwd);
        chx_xianshi = (CheckBox) this.findViewById(R.id.unit_chx_checkpwd);
        iconView = (ImageView) this.findViewById(R.id.unit_edt_icon);
        chx_xianshi.setOnCheckedChangeListener(this);
        text.setOnFocusChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Both branches combine the text class with a variation, because a variation flag
            // alone would leave the input class unset.
            text.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            text.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    public String getPwd() {
        // Leading and trailing whitespace is dropped, so a field holding " ab1 " returns "ab1".
        return text.getText().toString().trim();
    }

    public EditText getPwdView() {
        return text;
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * 控制明文显示的CheckBox是否显示
     *
     * @param canReview true 显示CheckBox，可明文显示</br>
     *                  false 不显示CheckBox
     */
    public void isCanReviewPwd(boolean canReview) {
        if (canReview) {
            chx_xianshi.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the CheckBox's layout space. Its checked state, and so the current
            // masked or visible mode, is left as it was.
            chx_xianshi.setVisibility(View.GONE);
        }
    }

    public void setHint(int stringId) {
        text.setHint(getResources().getString(stringId));
    }

    public void setHint(String hint) {
        text.setHint(hint);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each time the field gains focus its content is cleared, including text put there by
        // setPwd, so typing always starts in an empty field.
        if (hasFocus) {
            ((EditText) v).setText("");
        }
    }

    public void setPwd(String pwd) {
        text.setText(pwd);
    }
}
