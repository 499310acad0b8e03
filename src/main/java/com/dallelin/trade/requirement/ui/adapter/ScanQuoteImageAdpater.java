/*
 * RecyclerView adapter that shows quote attachment images from the path strings held by the base
 * adapter. Each row inflates one ImageView and loads its image with Glide, and a tap opens
 * ShowPhotoDialog on the same resolved URL.
 */
package com.dallelin.trade.requirement.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.subview.ShowPhotoDialog;

//报价详情==》报价附件图片
public class ScanQuoteImageAdpater extends MyRecyclerViewBaseAdapter<String, ScanQuoteImageAdpater.ViewHodler> {

    /**
     * The one context used for inflating rows, for Glide loads and for building the photo dialog.
     */
    private Context cx;

    public ScanQuoteImageAdpater(Context cx) {
        this.cx = cx;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.adapter_scan_quote_image_item, parent, false);
        return new ViewHodler(view);
    }

    /**
     * A path not starting with "http" is taken as relative to the server address. Tapping an image
     * shows it large.
     */
    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        String path = getData().get(position);
        final String url = path.startsWith("http") ? path : NetApiConfig.SERVERADDRS + path;
        Glide.with(cx).load(url).into(hodler.imageView);
        // The listener is set again on every bind, so a recycled holder always opens the URL of
        // its current position.
        hodler.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built for each tap.
                ShowPhotoDialog photoDialog = new ShowPhotoDialog(cx);
                photoDialog.setUrl(url);
                photoDialog.show();
            }
        });
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ViewHodler(View itemView) {
            super(itemView);
            // The item layout must contain scan_quote_image_view.
            imageView = (ImageView) itemView.findViewById(R.id.scan_quote_image_view);
        }
    }
}
