/*
 * Shows a report's pages as tiles, each with a letter label and a preview from its local image or,
 * failing that, a thumbnail made from its video. A page whose count is "27" is drawn as the
 * add-page tile instead. Taps and long presses hand the tile's view to the registered
 * OnItemClickListener, and setData swaps in a new page list and mode with a full refresh.
 */
package com.hl.ltyzb.adapter;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.beans.JBBanMian;

import java.util.List;

public class JBbMAdapter extends RecyclerView.Adapter<JBbMAdapter.ViewHolder> implements BaseInterface {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Mode string; "add" means the list starts with the add-page tile, which shifts the letter
     * numbering by one. The constructor always overwrites this default.
     */
    private String mDateType = "add";

    private List<JBBanMian> mCJBanMianList;

    public JBbMAdapter(List<JBBanMian> mCJBanMianB, String dateType) {
        mCJBanMianList = mCJBanMianB;
        mDateType = dateType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bm_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Both listeners call mOnItemClickListener without a check, so setOnItemClickListener must
        // be called before the user touches a tile.
        holder.itemView.setOnClickListener((v) -> {
            mOnItemClickListener.setOnItemClickListener(v);
        });

        holder.itemView.setOnLongClickListener(v -> {
            mOnItemClickListener.setOnItemLongClickListener(v);
            // Returning true consumes the long press so no ordinary click follows it.
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JBBanMian mJBanMian = mCJBanMianList.get(position);
        if ("27".equals(mJBanMian.count)) {
            holder.bm_item_txt.setText("添加版面");
            holder.bm_item_img.setImageResource(R.drawable.bm_item_add_img);
        } else {
            holder.bm_item_sp.setVisibility(View.GONE);
            holder.bm_item_img.setVisibility(View.VISIBLE);
            int count = position;
            if ("add".equals(mDateType)) {
                // Skips the add tile at position 0 so real pages start at A.
                count = position - 1;
            }
            // Adds the offset to 'A' (65): in "add" mode position 3 gives count 2 and label "C版";
            // in any other mode position 0 gives "A版".
            String type = (char) (count + 65) + "版";
            holder.bm_item_txt.setText(type);
            if (mJBanMian.img != null) {
                holder.bm_item_img.setImageURI("file://" + mJBanMian.img);
                return;
            } else {
                holder.bm_item_img.setImageResource(R.drawable.caiji_wutupian);
                if (mJBanMian.voide != null) {
                    // getVideoThumbnail comes from BaseInterface and is asked for a 400 by 300
                    // mini-kind thumbnail of the video file.
                    Bitmap bitmap = getVideoThumbnail(mJBanMian.voide, 400, 300, MediaStore.Images.Thumbnails.MINI_KIND);
                    holder.bm_item_img.setImageBitmap(bitmap);
                    return;
                } else {
                    holder.bm_item_img.setImageResource(R.drawable.caiji_wutupian);
                }
            }
        }
        // Reached only by the add tile and by pages with neither image nor video, since the other
        // branches return before it.
        holder.itemView.setTag(mJBanMian.count);
    }

    @Override
    public int getItemCount() {
        return mCJBanMianList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(View view);

        void setOnItemLongClickListener(View view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView bm_item_txt;
        ImageView bm_item_sp;
        SimpleDraweeView bm_item_img;

        ViewHolder(View view) {
            super(view);
            itemView = view;
            bm_item_img = itemView.findViewById(R.id.bm_item_img);
            bm_item_sp = itemView.findViewById(R.id.bm_item_sp);
            bm_item_txt = itemView.findViewById(R.id.bm_item_txt);
        }
    }

    public void setData(List<JBBanMian> jbBanMianList, String type) {
        // Keeps the caller's list by reference and redraws every tile.
        mCJBanMianList = jbBanMianList;
        mDateType = type;
        this.notifyDataSetChanged();
    }
}
