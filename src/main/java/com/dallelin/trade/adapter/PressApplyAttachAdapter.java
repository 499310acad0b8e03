/*
 * Lists the attachments of an application, one row per file, with a type icon, the file name and
 * the upload time. Tapping the icon opens the file in a photo preview dialog. Tapping delete hands
 * the row position to a listener, and the adapter itself leaves its data unchanged.
 */
package com.dallelin.trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.common.AttachInfo;
import com.dallelin.trade.subview.ShowPhotoDialog;

public class PressApplyAttachAdapter extends MyRecyclerViewBaseAdapter<AttachInfo,PressApplyAttachAdapter.ViewHodler> {

    /**
     * Optional; when it is unset, tapping delete does nothing.
     */
    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_file_list,parent,false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(final ViewHodler hodler,final int position) {
        final AttachInfo attachInfo = getData().get(position);
        // Only names ending in lowercase ".pdf" get the PDF icon, so "a.PDF" or a null name gets
        // the picture icon.
        if(attachInfo.getFileName() != null && attachInfo.getFileName().endsWith(".pdf")){
            hodler.iconView.setImageResource(R.mipmap.file_pdf_icon);
        }else{
            hodler.iconView.setImageResource(R.mipmap.file_picture_icon);
        }
        hodler.fileNameView.setText(attachInfo.getFileName());
        // The stored time is shown as is, followed by the upload suffix.
        hodler.fileTimeView.setText(attachInfo.getTime() + " 上传");
        // contentView is looked up by the icon's id, so the preview opens from a tap on the icon.
        hodler.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPhotoDialog showPhotoDialog = new ShowPhotoDialog(getContext());
                showPhotoDialog.setUrl(attachInfo.getFilePath());
                showPhotoDialog.show();
            }
        });

        hodler.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the position captured when the row was bound and must remove
                // the item and refresh the list itself.
                if(onDeleteListener != null){
                    onDeleteListener.delete(position);
                }
            }
        });
    }



    public class ViewHodler extends RecyclerView.ViewHolder{
        ImageView iconView;
        TextView fileNameView,fileTimeView,deleteView;
        View contentView;
        public ViewHodler(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.adapter_file_icon_view);
            fileNameView = itemView.findViewById(R.id.adapter_file_name_view);
            fileTimeView = itemView.findViewById(R.id.adapter_file_time_view);
            deleteView = itemView.findViewById(R.id.adapter_file_delete_view);
            contentView = itemView.findViewById(R.id.adapter_file_icon_view);
        }
    }

    /**
     * Implemented by the screen that owns the attachment list.
     */
    public interface OnDeleteListener{
        public void delete(int position);
    }
}
