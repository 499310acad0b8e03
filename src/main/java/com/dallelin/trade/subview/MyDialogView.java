/*
 * Centered dialog whose content view and width come from the nested Builder. The constructors and
 * setters are private, so code outside the class creates it through the Builder, whose builder()
 * copies the stored view and width into a new instance. onCreate then sets that view as content
 * and sizes the window.
 */
package com.dallelin.trade.subview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dallelin.trade.R;

public class MyDialogView extends Dialog {
    private int width;
    private View view;

    private MyDialogView(Context context) {
        super(context, R.style.notitledialog);
    }

    private MyDialogView(Context context, int themeResId) {
        super(context, R.style.notitledialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must be set before onCreate runs, which happens when the dialog is first
        // created or shown. A Builder that never had setContentView called ends here with a
        // NullPointerException.
        if (view == null) {
            throw new NullPointerException("对话框的 view 为null");
        }
        setContentView(view);
        setDialogStyle();
    }

    private void setView(View view) {
        this.view = view;
    }

    private void setWidth(int width) {
        this.width = width;
    }

    private void setDialogStyle() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置 对话框 居中显示的属性
        window.setGravity(Gravity.CENTER);
        // A width of 0 matches the parent width, as does any negative value; 0 is what you get
        // when Builder.setWidth is never called. Height always wraps the content.
        if (width > 0) {
            lp.width = width;
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    public static class Builder {
        private View mView;
        private int mWidth;
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setContentView(View view) {
            this.mView = view;
            return this;
        }


        public Builder setWidth(int width) {
            this.mWidth = width;
            return this;
        }

        public MyDialogView builder() {
            MyDialogView dialogView = new MyDialogView(mContext);
            dialogView.setView(mView);
            dialogView.setWidth(mWidth);
            return dialogView;
        }

    }
}
