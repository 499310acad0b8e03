/*
 * Renders the pages of a PDF file into a RecyclerView, one ImageView per page, drawing each page
 * only when it is bound. setFilePath opens the file with PdfRenderer and sets the item count.
 * onBindViewHolder renders a page into a bitmap that bitmapList caches by position.
 * onViewDetachedFromWindow recycles that bitmap and empties its slot, and onViewAttachedToWindow
 * rebinds a holder whose image was cleared. The image view's tag carries the bound position from
 * bind to detach, and the renderer stays open until the adapter leaves its RecyclerView.
 */
package com.torlalia.jsbridge.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalia.jsbridge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PdfPageAdapter extends RecyclerView.Adapter{
    private List<Bitmap> bitmapList=null;
    private PdfRenderer renderer=null;
    private int countPage;
    private Context cx;
    public PdfPageAdapter(Context cx){
        this.cx=cx;
        bitmapList=new ArrayList<>();
    }
    /**
     * Empties the bitmap cache and opens a renderer on the given file; a missing file or any
     * failure while opening it leaves zero pages.
     */
    public void setFilePath(String path){
        bitmapList.clear();
        File file=new File(path);
        if(file.exists()){
            try {
                // The descriptor is opened read-only, and the renderer keeps it until close is
                // called.
                renderer=new PdfRenderer(ParcelFileDescriptor.open(file,ParcelFileDescriptor.MODE_READ_ONLY));
                countPage= renderer.getPageCount();
            }catch (Exception e){
                e.printStackTrace();
                countPage=0;
            }
        }else {
            countPage=0;
        }
        // Redraws the whole list so the new page count and pages show at once.
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView= LayoutInflater.from(this.cx).inflate(R.layout.adapter_pdf_page_layout,parent,false);
        RecyclerView.ViewHolder holder=new MyViewHolder(rootView);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh= (MyViewHolder) holder;
        // The position is kept in the tag so onViewDetachedFromWindow knows which cached slot to
        // recycle.
        vh.imageView.setTag(position);
        // A cached bitmap is reused as it is; a null or missing slot falls through to rendering.
        if(bitmapList!=null&&position<bitmapList.size()&&bitmapList.get(position)!=null){
            vh.imageView.setImageBitmap(bitmapList.get(position));
            return;
        }else{
            if(renderer!=null){
                while(bitmapList.size()<position) bitmapList.add(null);
                try {
                    PdfRenderer.Page page=renderer.openPage(position);
                    // An ARGB_8888 bitmap at the page's own size; a 612×792 page, for example,
                    // takes 612×792×4 bytes, about 1.9 MB.
                    Bitmap bitmap=Bitmap.createBitmap(page.getWidth(),page.getHeight(), Bitmap.Config.ARGB_8888);
                    page.render(bitmap,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // PdfRenderer allows only one open page at a time, so the page must be closed
                    // before the next bind opens another.
                    page.close();
                    // A slot emptied earlier is replaced; unbound earlier slots are padded with null.
                    if(position<bitmapList.size()) bitmapList.set(position,bitmap); else bitmapList.add(position,bitmap);
                    vh.imageView.setImageBitmap(bitmap);
                }catch (Exception e){
                    e.printStackTrace();
                    // The slot is still filled, with null, so the list stays indexed by position.
                    if(position<bitmapList.size()) bitmapList.set(position,null); else bitmapList.add(position,null);
                }
            }
        }
    }
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        MyViewHolder vh= (MyViewHolder) holder;
        if (vh.imageView.getTag() != null && vh.imageView.getTag()
                instanceof Integer) {
            int position = (Integer) vh.imageView.getTag();
            if (position < bitmapList.size() && bitmapList.get(position) != null) {
                // The bitmap is recycled and its slot emptied, so a later rebind renders it again.
                vh.imageView.setImageDrawable(null);
                bitmapList.get(position).recycle();
                bitmapList.set(position,null);
            }
        }
    }
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MyViewHolder vh= (MyViewHolder) holder;
        int position=vh.getAdapterPosition();
        // Rebinding runs only for a valid adapter position whose image was cleared, so an image
        // that is still drawn is not rendered twice.
        if(position!=RecyclerView.NO_POSITION&&vh.imageView.getDrawable()==null) onBindViewHolder(vh,position);
    }
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The renderer is closed and cleared here; binding after this draws nothing until
        // setFilePath runs again.
        if(renderer!=null){
            renderer.close();
            renderer=null;
        }
    }
    @Override
    public int getItemCount() {
        // Equals the PDF's page count, or zero when no file could be opened.
        return countPage;
    }
    /**
     * Holds the single ImageView that shows one page.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public MyViewHolder(View view){
            super(view);
            imageView=view.findViewById(R.id.pdf_page_view);
        }
    }
}
