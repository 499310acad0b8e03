/*
 * Composite view that holds a growing list of BaojiaAddViewItem rows and keeps a running total of
 * their money. Each row reports edits through inputnew, which re-sums every row in lin_addview and
 * passes the total to the OnPriceChangeListen. Deleting a row subtracts its money, removes it from
 * both the layout and items, and reports the new total. The add button passes the current index to
 * the onAddClickListener and then starts MyGoodsActivity for a result, so the hosting Activity is
 * expected to build the chosen row and hand it back through addItem.
 */
package com.dallelin.trade.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.goods.MyGoodsActivity;
import com.dallelin.trade.entity.GoodsEntity;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BaojiaAddView extends LinearLayout implements View.OnClickListener,BaojiaAddViewItem.OnInputNewListener {
    /**
     * Rows in the order they were added, kept in step with the children of lin_addview by addItem
     * and the delete listener.
     */
    private List<BaojiaAddViewItem> items = new ArrayList<>();
    private LinearLayout lin_qiyuan, lin_status, lin_addview ;
    private TextView qinyuandi, count;
    /**
     * money is the last computed total of all rows. index is whatever setIndex last stored, and it
     * is handed to the add listener on each add click.
     */
    private int money,index;
    private Button btn_add;
    private OnPriceChangeListen listen;
    private Activity activity;
    /**
     * Goods registered through addGoods and removeGoods. Membership uses GoodsEntity equality, so
     * null entries and duplicates are ignored.
     */
    private List<GoodsEntity> addGoodsList;
    private onAddClickListener listener;

    public void setListener(onAddClickListener listener) {
        this.listener = listener;
    }

    public int getMoney() {
        return money;
    }

    public BaojiaAddView(Context context) {
        this(context, null);
    }

    public BaojiaAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException for any Context that is not an Activity, so this view
        // must be inflated with an Activity context.
        activity = (Activity) context;
        addGoodsList = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.t_view_baojia_addview, this);
        lin_qiyuan = (LinearLayout) findViewById(R.id.baojia_queren_xieqidian_lin);
        lin_status = (LinearLayout) findViewById(R.id.baojia_queren_status_lin);
        lin_addview = (LinearLayout) findViewById(R.id.baojia_queren_addview_lin);
        qinyuandi = (TextView) findViewById(R.id.baojia_queren_xieqidian);
        count = (TextView) findViewById(R.id.baojia_queren_count);
        btn_add = (Button) findViewById(R.id.baojia_addview_btn_add);
        btn_add.setOnClickListener(this);
    }

    public void setListen(OnPriceChangeListen listen) {
        this.listen = listen;
    }

    public List<BaojiaAddViewItem> getChildrenView() {

        return items;
    }
    public void addGoods(GoodsEntity entity){
        if (entity!=null){
            if (!addGoodsList.contains(entity)){
                addGoodsList.add(entity);
            }
        }
    }
    public void removeGoods(GoodsEntity entity){
        if (entity!=null){
            if (addGoodsList.contains(entity)){
                addGoodsList.remove(entity);
            }
        }

    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.baojia_addview_btn_add) {
            if (listener!=null){
                // The index is delivered before the activity starts, so the listener already has
                // it when the result comes back.
                listener.setIndex(index);
            }
            Intent intent = new Intent(activity, MyGoodsActivity.class);
            // Request code 0 routes the result to the hosting activity's onActivityResult, along
            // with the mode extra of 2.
            intent.putExtra("mode", 2);
            activity.startActivityForResult(intent, 0);

        }
    }

    public void setXieqidian(String text) {
        qinyuandi.setText(text);
    }

    public void addContext(String name, String value) {

        StatusView view = new StatusView(activity);
        view.setContent(name, value);

        lin_status.addView(view);
    }

    public TextView getCount() {
        return this.count;
    }

    public void addShanpinView(ShangpinView view) {
        lin_qiyuan.addView(view);
    }

    public void setIndex(int index) {
        this.index = index;
    }
    /**
     * Registers the row, wires its delete button and input callback to this view, appends it to
     * lin_addview and changes the add button's label. The row's money is not added here; the total
     * changes only when the row next reports an input through inputnew.
     */
    public void addItem(final BaojiaAddViewItem item){
        items.add(item);
        item.setDeleteListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's last money is subtracted before removal, so the total still equals the
                // sum of the remaining rows. For example, rows of 30 and 50 give a total of 80,
                // and deleting the 30 row leaves 50.
                money -= item.getMoney();
                lin_addview.removeView(item);
                items.remove(item);
                listen.priceChange(money);
            }
        });
        item.setListener(this);
        lin_addview.addView(item);
        btn_add.setText("继续添加");
    }

    @Override
    public void inputnew(int m) {
        // The total is recomputed from scratch rather than by adding m, so a row whose money drops
        // is reflected correctly. Each child of lin_addview is cast to a row, and only addItem
        // adds children to it.
        money = 0;
        for (int i=0;i<lin_addview.getChildCount();i++){
            BaojiaAddViewItem viewItem = (BaojiaAddViewItem)lin_addview.getChildAt(i);
            int pirce = viewItem.getMoney();

            money += pirce;
        }

        listen.priceChange(money);
    }
    public interface OnPriceChangeListen{
        void priceChange( int money );
    }

    public List<BaojiaAddViewItem> getItems() {
        return items;
    }

    public int getGoodsCount(){
        // Counts rows, not quantities; getGoodsShuliang sums the quantities.
        return items.size();
    }
    /**
     * Sums each row's quantity text, with an empty field counting as 0. For example, "3", "" and
     * "5" give 8. A non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public int getGoodsShuliang(){
        int shuliang = 0;
        for (BaojiaAddViewItem item:items) {
            shuliang += StringUtil.isEmpty(item.getShuliang())?0:Integer.parseInt(item.getShuliang());
        }
        return shuliang;
    }
    public interface onAddClickListener{
        void setIndex(int base);
    }
}
