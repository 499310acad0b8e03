/*
 * Title bar whose title is held in an EditText, with left, right and back controls inflated from a
 * layout into this RelativeLayout. Getters expose the inner views so callers can attach their own
 * behaviour. The bar's own click handling only reacts to the back button, finishing the Activity
 * found by unwrapping the view's context.
 */
package com.dallelin.component.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.iot.R;

public class TitleBarForIndex extends RelativeLayout implements View.OnClickListener {
    private EditText et_search;
    private TextView ibt_left;
    private ImageButton ibt_right;
    private ImageButton ibt_back;
    private RelativeLayout relativeLayout;
    private TextView txt_sousuo;
    private ImageView righticon;

    public TitleBarForIndex(Context context) {
        this(context, null);
    }

    public TitleBarForIndex(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_new_titlebar, this);
        et_search = (EditText) findViewById(R.id.et_search);
        ibt_left = (TextView) findViewById(R.id.titlebar_btn_left);
        ibt_right = (ImageButton) findViewById(R.id.titlebar_btn_right);
        ibt_back = findViewById(R.id.titlebar_btn_back);
        relativeLayout = findViewById(R.id.titlebar_rel);
        txt_sousuo = findViewById(R.id.titlebar_txt_sousuo);
        righticon =  findViewById(R.id.right_icon);
        ibt_left.setOnClickListener(this);
        // The left view also gets this listener, but onClick ignores every id except the back
        // button, so a left tap does nothing until the caller sets its own listener.
        ibt_back.setOnClickListener(this);
    }

    /**
     * 设置标题
     */
    public void setTitle(String sequence) {
        // The title is written into the EditText, so it stays editable unless the layout restricts
        // it.
        et_search.setText(sequence);
    }

    /**
     * 设置标题
     */
    public void setTitle(int stringResId) {
        et_search.setText(stringResId);
    }

    public ImageButton getBtnRight() {
        return ibt_right;
    }
    public ImageButton getBtnBack() {
        return ibt_back;
    }



    public EditText getTitleTxt() {
        return et_search;
    }
    public TextView getTxtRight(){
        return txt_sousuo;
    }
    public void setBackColor(int mcolor) {
        relativeLayout.setBackgroundColor(mcolor);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.titlebar_btn_back) {
            // Relies on scanForActivity finding an Activity behind the view's context.
            scanForActivity(getContext()).finish();
        }
    }
    public ImageView getRightIcon(){
        return righticon;
    }
    public TextView getBtnLeft(){
        return ibt_left;
    }

    /**
     * Recursively unwraps ContextWrapper base contexts until it reaches an Activity. It returns
     * null when the chain ends without one.
     */
    private Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        return null;
    }
}
