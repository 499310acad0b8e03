/*
 * Displays MainMenuBean items as menu cells of an icon and a name on top of MyBaseAdapter.
 * bindView looks up the cell's views into a MainMenuViewHolder, and initView then fills that
 * holder for a given position. Icons come either from a web address loaded through Universal Image
 * Loader or from a bundled drawable resource.
 */
package com.dallelin.component.menu;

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
import com.dallelin.base.adapter.MyBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.utils.StringUtil;

public class MainMenuAadpter extends MyBaseAdapter<MainMenuBean, MainMenuViewHolder> {
    public MainMenuAadpter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.t_adapter_menu_item;
    }

    @Override
    public void bindView(View v, MainMenuViewHolder holder) {
        // Only caches view references here; the content is set later in initView.
        holder.logoView = (ImageView) findView(v, R.id.menu_item_logo);
        holder.nameView = (TextView) findView(v, R.id.menu_item_name);
        holder.itemlayout = (LinearLayout) findView(v, R.id.menu_item_layout);
    }

    @Override
    public void initView(int position, MainMenuViewHolder holder) {
        holder.nameView.setText(getItem(position).getNameStr());
        // When StringUtil.isWebStr rejects the icon address, the bundled resource from
        // getImageResId is shown instead.
        if (StringUtil.isWebStr(getItem(position).getNavigationIconUrl())) {
            // Loading is asynchronous; the loading icon is shown while the download runs, on
            // failure and for an empty address.
            ImageLoader.getInstance().displayImage(getItem(position).getNavigationIconUrl(), holder.logoView, initImgLoad());
        } else {
            holder.logoView.setImageResource(getItem(position).getImageResId());
        }
    }

    @Override
    public MainMenuViewHolder getViewHodler() {
        return new MainMenuViewHolder();
    }

    /*
   * 初始化Loagder
   */
    private DisplayImageOptions initImgLoad() {
        // 显示图片的配置
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0)
                .showImageOnLoading(R.mipmap.hyn_loading_icon)   //设置图片在下载期间显示的图片
                .showImageOnFail(R.mipmap.hyn_loading_icon)  //设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.mipmap.hyn_loading_icon)//设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .displayer(new RoundedBitmapDisplayer(360))
                .build();
        // A fresh options object is built for every bound cell; images are cached in memory and on
        // disk, downsampled by powers of two, and shown through a rounded displayer with radius
        // 360.
        return options;
    }
}
