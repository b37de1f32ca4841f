/*
 * Binds MediaJcbgBM entries to RecyclerView cells, each showing a label of bm plus "版" and an
 * image chosen from lastSrc. An entry with an empty bm shows the add image and no label. Otherwise
 * a blank lastSrc or "/error/500" shows a placeholder, a ".mp4" lastSrc shows a frame grabbed from
 * the video, and any other value is loaded through Constant.getImageUrl. Clicks and long clicks go
 * to one OnItemClickListener, which reads the adapter position back from the cell's tag.
 */
package com.hl.ltyzb.function.monitorPage;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.beans.MediaJcbgBM;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;

import java.util.List;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class Adapter_Jc_BM extends RecyclerView.Adapter<Adapter_Jc_BM.ViewHolder> implements BaseInterface {

    /**
     * Must be set through setOnItemClickListener before any cell is tapped, since the click
     * lambdas call it without a null check.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * The owner's list is stored by reference, not copied, so the owner's later edits show up
     * after a notify call.
     */
    private List<MediaJcbgBM> mMediaJcbgBMS;

    public Adapter_Jc_BM(List<MediaJcbgBM> mediaJcbgBMS) {
        mMediaJcbgBMS = mediaJcbgBMS;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jc_bm_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            mOnItemClickListener.setOnItemClickListener(v);
        });

        holder.itemView.setOnLongClickListener(v -> {
            mOnItemClickListener.setOnItemLongClickListener(v);
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            return true;
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        LogUtil.i("BaseInterface", position + ",mMediaJcbgBMS:" + mMediaJcbgBMS.size());
        //版面数据
        MediaJcbgBM mediaJcbgBM = mMediaJcbgBMS.get(position);
        Log.d("TAG", "" + mMediaJcbgBMS);
        // Compared as "".equals(...), so a null bm does not match and goes to the else branch like
        // any other value.
        if ("".equals(mMediaJcbgBMS.get(position).bm)) {
            holder.jc_bm_item_txt.setVisibility(View.GONE);
            holder.jc_bm_item_img.setImageResource(R.drawable.bm_item_add_img);
        } else { //判断不为空
            holder.jc_bm_item_txt.setVisibility(View.VISIBLE);
            // Together the three checks treat null, empty and whitespace-only paths as having no
            // image.
            if (StringUtils.isEmpty(mediaJcbgBM.lastSrc) || StringUtils.isTrimEmpty(mediaJcbgBM.lastSrc)
                    || StringUtils.isSpace(mediaJcbgBM.lastSrc)) {
                holder.jc_bm_item_img.setImageResource(R.drawable.caiji_wutupian);
            } else {
                // This path sets the placeholder, the label and the tag, and returns before the
                // other image calls.
                if ("/error/500".equals(mediaJcbgBM.lastSrc)) {
                    holder.jc_bm_item_img.setImageResource(R.drawable.caiji_wutupian);
                    String s = mediaJcbgBM.bm + "版";
                    holder.jc_bm_item_txt.setText(s);
                    // The tag is set before the early return so a tapped error cell still reports
                    // its position.
                    holder.itemView.setTag(position);
                    return;
                }

                String lastSrc = mediaJcbgBM.lastSrc;
                // The extension is everything from the last dot: "a/b.mp4" gives ".mp4". The match
                // is case-sensitive. A lastSrc with no dot gives an empty extension.
                int dot = lastSrc.lastIndexOf(".");
                String substring = dot >= 0 ? lastSrc.substring(dot) : "";
                if (".mp4".equals(substring)) {

                    // The video is opened at Constant.LUJING plus the stored path and released
                    // once one frame has been taken.
                    FFmpegMediaMetadataRetriever mRetriever = new FFmpegMediaMetadataRetriever();
                    mRetriever.setDataSource(Constant.LUJING + mediaJcbgBM.lastSrc);
                    mRetriever.extractMetadata("album");//唱片集
                    mRetriever.extractMetadata("artist");
                    // The time argument is in microseconds, so 1000000 * 2 asks for the frame at 2
                    // s. The frame goes into jc_bm_item_imgv, not the Drawee view used by the
                    // other branches.
                    Bitmap bitmap = mRetriever.getFrameAtTime(1000000 * 2, 3);
                    holder.jc_bm_item_imgv.setImageBitmap(bitmap);

                    mRetriever.release();
                } else {
                    holder.jc_bm_item_img.setImageURI(Constant.getImageUrl(mediaJcbgBM.lastSrc));
                }
            }
            // This runs only for a non-blank, non-video lastSrc, so a placeholder just set is kept.
            if (!StringUtils.isSpace(mediaJcbgBM.lastSrc) && !mediaJcbgBM.lastSrc.endsWith(".mp4")) {
                holder.jc_bm_item_img.setImageURI(Constant.getImageUrl(mediaJcbgBM.lastSrc));
            }
            String s = mediaJcbgBM.bm + "版";
            holder.jc_bm_item_txt.setText(s);
        }

        // Set at bind time rather than at creation, so a recycled holder carries its current
        // position; listeners cast it back to Integer.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return mMediaJcbgBMS.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Looks up the child views once per inflated cell so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        SimpleDraweeView jc_bm_item_img;
        ImageView jc_bm_item_imgv;
        TextView jc_bm_item_txt;
        TextView jc_bm_item_update;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            jc_bm_item_img = itemView.findViewById(R.id.jc_bm_item_img);
            jc_bm_item_txt = itemView.findViewById(R.id.jc_bm_item_txt);
            jc_bm_item_imgv = itemView.findViewById(R.id.jc_bm_item_imgv);
        }
    }

    /**
     * Shared callback shape; Adapter_ZhouWei also takes this type for its listener.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(View view);

        void setOnItemLongClickListener(View view);
    }
}
