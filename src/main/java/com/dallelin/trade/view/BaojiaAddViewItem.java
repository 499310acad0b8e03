/*
 * One editable row that shows a goods name, a quantity field, a unit-price field and a delete
 * icon. A change to either field runs jisuan, which recomputes money as quantity times price and
 * pushes the result to the OnInputNewListener. BaojiaAddView uses that callback to re-sum all of
 * its rows. The name appears only after setGoods is called.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.BaojiaAddActivity;
import com.dallelin.trade.entity.GoodsEntity;
import com.dallelin.trade.subview.ChangeEdittext;
import com.dallelin.trade.subview.EditView;

public class BaojiaAddViewItem extends LinearLayout implements  EditView.OnEditTextChangeListener {
    private TextView name;
    private ImageView img_delete;
    private EditView edt_shuliang;
    private ChangeEdittext edt_danjia;
    private GoodsEntity entity;
    /**
     * Last result of jisuan. It stays 0 until either field changes.
     */
    private int money;
    private OnInputNewListener listener;

    public int getMoney() {
        return money;
    }

    public void setListener(OnInputNewListener listener) {
        this.listener = listener;
    }

    public BaojiaAddViewItem(Context context) {
        this(context, null);
    }

    public BaojiaAddViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.t_view_baojia_addview_item, this);
        name = (TextView) findViewById(R.id.baojia_addview_item_name);
        img_delete = (ImageView) findViewById(R.id.baojia_addview_item_delete);
        edt_shuliang = (EditView) findViewById(R.id.baojia_addview_item_jia);
        // Quantity changes arrive through onEditTextChange and price changes through the
        // TextWatcher below; both paths end in jisuan.
        edt_shuliang.setOnEditTextChangeLinsenter(this);
        edt_danjia = (ChangeEdittext) findViewById(R.id.baojia_addview_item_danjia);
        edt_danjia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // By the time onTextChanged runs, the field already holds the new text, so
                // getPrice reads the updated value.
                jisuan();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public GoodsEntity getEntity() {
        return entity;
    }

    public void setGoods(GoodsEntity entity) {
        this.entity = entity;
        // Requires a non-null entity. Only the goods name is shown from it.
        name.setText(entity.getGoodsName());
    }

    public void setDeleteListener(OnClickListener listener) {
        img_delete.setOnClickListener(listener);
    }

    public GoodsEntity getGoods() {
        return entity;
    }

    public String getShuliang() {
        return edt_shuliang.getValue();
    }

    public String getPrice() {
        // The text is trimmed, so a price field holding only spaces counts as empty in jisuan.
        return edt_danjia.getText().toString().trim();
    }

    /**
     * If either field is empty, money is 0. Otherwise both must be whole numbers; any other input,
     * such as a price of "1.5", gives 0. The int product can overflow for large inputs.
     */
    private void jisuan() {
        String shuliang = getShuliang();
        String price = getPrice();
        if (shuliang.equals("") || price.equals("")) {
            money = 0;
        } else {
            try {
                // For example, a quantity of "4" and a price of "25" give money 100.
                int s = Integer.parseInt(shuliang);
                int p = Integer.parseInt(price);
                money =  s * p;
            } catch (NumberFormatException e) {
                money = 0;
            }
        }

        if (listener!=null) {
            // Passes this row's money, although BaojiaAddView ignores the argument and re-sums
            // every row.
            listener.inputnew(money);
        }
    }

    public void setInitEidtView(BaojiaAddActivity add) {
        edt_shuliang.setAttachView(add);
        edt_danjia.setAttachView(add);
    }

    @Override
    public void onEditTextChange(String value) {
        jisuan();
    }

    public interface OnInputNewListener {
        void inputnew(int money);
    }
}
