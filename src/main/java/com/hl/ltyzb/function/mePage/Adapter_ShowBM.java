/*
 * Shows the boards of one collection record as tiles and hands short and long taps to a listener
 * that the host registers. An item whose count is "27" is the add-board tile. Other items show a
 * video thumbnail for media types in Constant.ledList and a picture otherwise, with placeholder
 * drawables when the file is missing, plus a letter label. The tapped view carries its bind-time
 * position as its tag, and that tag is all the listener receives to find the item.
 */
package com.hl.ltyzb.function.mePage;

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
import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.utiliy.Constant;

import java.util.List;

public class Adapter_ShowBM extends RecyclerView.Adapter<Adapter_ShowBM.ViewHolder> implements BaseInterface {

    private List<CJBanMian> mCJBanMianList;

    public Adapter_ShowBM(List<CJBanMian> mCJBanMianList) {
        this.mCJBanMianList = mCJBanMianList;
    }
/**
 * Must be set through setOnItemClickListener before the first tap, because both tap lambdas call
 * it without a null check.
 */
private OnItemClickListener mOnItemClickListener;

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bm_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ///设置点击事件
        holder.itemView.setOnClickListener(view1 -> {
            mOnItemClickListener.setOnItemClickListener(view1);
        });
        holder.itemView.setOnLongClickListener(view1 -> {
            mOnItemClickListener.setOnItemLongClickListener(view1);
            // Returning true consumes the long press, so the short-click handler does not also
            // fire for it.
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CJBanMian cjBanMian = mCJBanMianList.get(position);
        if ("27".equals(cjBanMian.count)) {
            holder.bm_item_txt.setText("添加版面");
            holder.bm_item_img.setImageResource(R.drawable.bm_item_add_img);
        } else {
            // Exactly one of the two views is made visible per non-add item, and visibility is set
            // on every bind because holders are reused.
            if (Constant.ledList.contains(cjBanMian.mtxx)) {
                holder.bm_item_sp.setVisibility(View.VISIBLE);
                holder.bm_item_img.setVisibility(View.GONE);
                if (cjBanMian.file1 != null) {
                    // Uses the same 400x300 MINI_KIND thumbnail call as Adapter_JianCe, taken from
                    // the video path in file1.
                    holder.bm_item_sp.setImageBitmap(getVideoThumbnail(cjBanMian.file1, 400, 300, MediaStore.Video.Thumbnails.MINI_KIND));
                } else {
                    holder.bm_item_sp.setImageResource(R.drawable.caiji_wushipin);
                }
            } else {
                holder.bm_item_sp.setVisibility(View.GONE);
                holder.bm_item_img.setVisibility(View.VISIBLE);
                if (cjBanMian.file != null) {
                    holder.bm_item_img.setImageURI("file://" + cjBanMian.file);
                } else {
                    holder.bm_item_img.setImageResource(R.drawable.caiji_wutupian);
                }
            }

            String str;
            if ("27".equals(cjBanMian.count)) {
                str = "添加版面";
            } else {
                // Labels count letters up from 'A' (code 65). For 印刷品 the letter is shifted back
                // one, so position 1 gives "A版" and position 2 gives "B版"; for other types
                // position 0 gives "A版" and position 2 gives "C版".
                if ("印刷品".equals(cjBanMian.mtxx)) {
                    Character c = (char) (65 + position - 1);
                    str = c + "版";
                } else {
                    Character c = (char) (65 + position);
                    str = c + "版";
                }
            }
            holder.bm_item_txt.setText(str);
        }
        // The listener reads this tag to learn which position was tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mCJBanMianList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        SimpleDraweeView bm_item_img;
        ImageView bm_item_sp;
        TextView bm_item_txt;

        ViewHolder(View view) {
            super(view);
            itemView = view;
            bm_item_img = view.findViewById(R.id.bm_item_img);
            bm_item_sp = view.findViewById(R.id.bm_item_sp);
            bm_item_txt = view.findViewById(R.id.bm_item_txt);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Callback pair the host implements; each method receives only the tapped item view.
     */
    public interface   OnItemClickListener{
        /*** 短按点击事件*/
        void setOnItemClickListener(View view );

        /*** 长按点击事件*/
        void setOnItemLongClickListener(View view );

    }
}
