/*
 * Fills the cells of a drag-enabled menu editor from a list of MainMenuBean items, using the
 * callbacks that DragAdapter defines. bindView looks up the four child views of a cell, and
 * initView fills them for a position. An empty list still reports one cell, which initView keeps
 * invisible so that the space stays in place. The isSave flag picks the add icon or the remove
 * icon for every cell. onReMoveShowItemView blanks a cell to white.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.dallelin.component.menu.MainMenuBean;
import com.dallelin.trade.R;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.dragView.DragAdapter;

public class MenuDragAdapter extends DragAdapter<MainMenuBean, MenuDragAdapter.ViewHolader> {

    /**
     * True shows the add icon on each cell, false shows the remove icon. It is fixed at
     * construction.
     */
    private boolean isSave;

    public MenuDragAdapter(Context context, boolean isSave) {
        this(context);
        this.isSave = isSave;
    }

    /**
     * Private, so callers must use the public constructor and supply isSave.
     */
    private MenuDragAdapter(Context context) {
        super(context);
    }


    @Override
    public int getCount() {
        // Returns 1 for a null or empty list, so one placeholder cell exists. initView must then
        // avoid getItem, which it does through the same emptiness check.
        return (dataList != null && dataList.size() != 0) ? dataList.size() : 1;
    }

    @Override
    public void bindView(View convertView, ViewHolader holader) {
        holader.dragView = (LinearLayout) convertView.findViewById(R.id.t_item_edite_main_menu_layout_view);
        holader.logoView = (ImageView) convertView.findViewById(R.id.t_item_edite_main_menu_logo_view);
        holader.nameView = (TextView) convertView.findViewById(R.id.t_item_edite_main_menu_name_view);
        holader.editView = (ImageView) convertView.findViewById(R.id.t_item_edite_main_menu_edite_view);
    }

    @Override
    public void initView(final int position, ViewHolader holader) {
        if (dataList != null && dataList.size() != 0) {
            holader.dragView.setVisibility(View.VISIBLE);

            if (isSave) {
                // Resources.getDrawable without a theme argument is deprecated on newer Android
                // versions but still returns the drawable.
                holader.editView.setBackground(getContext().getResources().getDrawable(R.drawable.t_add_icon));
            } else {
                holader.editView.setBackground(getContext().getResources().getDrawable(R.drawable.t_remove_icon));
            }

            // The local resource is set as the background first, so it stays behind the image
            // while the remote icon loads.
            holader.logoView.setBackground(getContext().getResources().getDrawable(getItem(position).getImageResId()));
            holader.nameView.setText(getItem(position).getNameStr());
            // A web URL is loaded through ImageLoader, with memory and disk caching and the
            // loading icon shown for loading, failure and empty URI. Any other value falls back to
            // the item's local image resource.
            if (StringUtil.isWebStr(getItem(position).getNavigationIconUrl())) {
                //设置loader
                ImageLoader.getInstance().displayImage(
                        getItem(position).getNavigationIconUrl(),
                        holader.logoView,
                        new DisplayImageOptions.Builder().
                                resetViewBeforeLoading(false).
                                        delayBeforeLoading(0).
                                        showImageOnLoading(R.mipmap.hyn_loading_icon).
                                        showImageOnFail(R.mipmap.hyn_loading_icon).
                                        showImageForEmptyUri(R.mipmap.hyn_loading_icon).
                                        cacheInMemory(true).
                                        cacheOnDisk(true).
                                        considerExifParams(false).
                                        imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).
                                        bitmapConfig(Bitmap.Config.ARGB_8888).
                                        displayer(new SimpleBitmapDisplayer()).
                                        displayer(new RoundedBitmapDisplayer(360)).
                                        build());
            } else {
                holader.logoView.setImageResource(getItem(position).getImageResId());
            }
        } else {
            // INVISIBLE, rather than GONE, keeps the placeholder cell's space in the layout.
            holader.dragView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolader getViewHodler() {
        return new ViewHolader();
    }

    @Override
    public void onReMoveShowItemView(final ViewHolader holader) {
        // Sets the logo and edit views to a plain white background and clears the name, so the
        // cell looks empty while its slot is kept.
        holader.logoView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        holader.nameView.setText("");
        holader.editView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    @Override
    public int getLayoutId() {
        return R.layout.t_item_eidit_main_menu;
    }

    /**
     * Plain holder with package-private fields. bindView sets them, and initView and
     * onReMoveShowItemView read them.
     */
    public class ViewHolader {
        ImageView logoView, editView;
        TextView nameView;
        LinearLayout dragView;
    }
}
