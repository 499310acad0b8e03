/*
 * Lists the attachment files of one appeal as rows with an icon and a name. Each row picks a PDF
 * or picture icon from the file name. A tap turns the file path into a full URL and opens it: PDFs
 * in FileDowloadActivity, everything else in a ShowPhotoDialog. Binding relies on the context
 * given to the base adapter, which AppealListAdapter sets before attaching this adapter.
 */
package com.dallelin.trade.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlalia.jsbridge.view.FileDowloadActivity;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.bean.order.AppealListBean;
import com.dallelin.trade.subview.ShowPhotoDialog;

public class AppealListAttachAdapter extends MyRecyclerViewBaseAdapter<AppealListBean.AttachsBean, AppealListAttachAdapter.ViewHodler> {

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_appeal_file_icon, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        final AppealListBean.AttachsBean attachsBean = getData().get(position);
        // Only names ending in lowercase ".pdf" get the PDF icon; a null name or any other ending,
        // including ".PDF", shows the picture icon.
        if (attachsBean.getFileName() != null) {
            if (attachsBean.getFileName().endsWith(".pdf")) {
                hodler.iconView.setImageResource(R.mipmap.file_pdf_icon);
            } else {
                hodler.iconView.setImageResource(R.mipmap.file_picture_icon);
            }
        } else {
            hodler.iconView.setImageResource(R.mipmap.file_picture_icon);
        }

        hodler.fileNameView.setText(attachsBean.getFileName());
        hodler.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url;
                // Paths not starting with "http" are prefixed with NetApiConfig.BASEURL, so
                // "/upload/a.png" becomes BASEURL + "/upload/a.png". "https" paths also match the
                // test and are kept as they are.
                if (!attachsBean.getFilePath().startsWith("http")) {
                    url = NetApiConfig.BASEURL+attachsBean.getFilePath();

                } else {
                    url = attachsBean.getFilePath();
                }

                // Uses the same extension test as the icon, so the opener matches the icon shown.
                // PDF names go to the download activity with the URL and name in its bundle; all
                // others go to the photo dialog.
                if (attachsBean.getFileName() != null) {
                    if (attachsBean.getFileName().endsWith(".pdf")) {
                        Intent intent =new Intent();
                        intent.setClass(getContext(), FileDowloadActivity.class);
                        intent.putExtras(
                                FileDowloadActivity.getBundle(url,attachsBean.getFileName()));
                        // The context must be an Activity, since the intent carries no new-task
                        // flag.
                        getContext().startActivity(intent);
                    } else {
                        ShowPhotoDialog showPhotoDialog = new ShowPhotoDialog(getContext());
                        showPhotoDialog.setUrl(url);
                        showPhotoDialog.show();
                    }
                } else {
                    ShowPhotoDialog showPhotoDialog = new ShowPhotoDialog(getContext());
                    showPhotoDialog.setUrl(url);
                    showPhotoDialog.show();
                }

            }
        });
    }

    public class ViewHodler extends RecyclerView.ViewHolder{
         ImageView iconView;
         View contentView;
         TextView fileNameView;

        public ViewHodler(View itemView){
            super(itemView);
            iconView = itemView.findViewById(R.id.adapter_appeal_file_icon_view);
            contentView = itemView.findViewById(R.id.adapter_appeal_file_content_view);
            fileNameView = itemView.findViewById(R.id.adapter_appeal_file_name_view);
        }
    }

}
