/*
 * Binds a list of attachment URLs to image cells. A URL ending in "ofd" shows a fixed icon;
 * tapping it downloads the file through FileDowloadManger and shares the result through ShareUtil.
 * Any other URL is loaded into the cell with Glide, and tapping it opens ImageViewPagerActivity
 * with the URL as the "url" extra.
 */
package com.dallelin.hyn.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torlalia.jsbridge.utils.FileDowloadManger;
import com.torlalia.jsbridge.utils.FileDownloadFun;
import com.torlalia.util.ShareUtil;
import com.dallelin.hyn.activity.ImageViewPagerActivity;
import com.dallelin.iot.R;

import java.io.File;

public class AnnexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AnnexAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String url) {

        // The suffix test is case-sensitive, so "a.OFD" or an empty URL takes the Glide branch.
        if(!TextUtils.isEmpty(url) && url.endsWith("ofd")){
            helper.setImageResource(R.id.img_msg, R.mipmap.hyn_icon_ofd);
            helper.getView(R.id.img_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty file name is passed, leaving the choice of local name to the
                    // download manager.
                    download(url,"");
                }
            });

        }else{
            Glide.with(getContext()).load(url).into((ImageView) helper.getView(R.id.img_msg));
            helper.getView(R.id.img_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ImageViewPagerActivity.class);
                    intent.putExtra("url",url);
                    getContext().startActivity(intent);
                }
            });
        }

    }


    /**
     * Only a successful download has an effect; failure, size and progress callbacks are no-ops,
     * so a failed tap gives the user no feedback.
     */
    private void download(final String downloadUrl,final String fileName){

        FileDowloadManger.getInstance().isCompleteDownloadFile(getContext(), downloadUrl,  fileName,
                new FileDownloadFun.DownloadListener() {
                    @Override
                    public void downloadSuccess(final String url, String progress) {
                        if (progress.contains("file://")){
                            progress = progress.substring(7);
                        }

                        // Used only to obtain the bare file name for the share call; the path
                        // string itself is passed alongside it.
                        final File file = new File(progress);
                        //分享文件到微信
                        ShareUtil.shareFileToWeiXin(getContext(), file.getName(), progress);
                    }

                    @Override
                    public void downloadFail(String url, String errorMsg) {

                    }

                    @Override
                    public void getFileSize(String url, String size) {

                    }

                    @Override
                    public void progress(String url, int p) {

                    }
                }, false);
    }
}
