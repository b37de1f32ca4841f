/*
 * Binds MediaBM entries to cells showing an image from url and a label of bm plus "版". Unlike the
 * position-tagged adapters beside it, each cell's tag is the bm value itself, so the click
 * listener receives the entry's bm rather than its index. Clicks and long clicks both go to one
 * listener, which must be set before the first tap because the lambdas call it unchecked.
 */
package com.hl.ltyzb.function.monitorPage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.MediaBM;
import com.hl.ltyzb.utiliy.Constant;

import java.util.List;

public class Adapter_MotifyBM extends RecyclerView.Adapter<Adapter_MotifyBM.ViewHolder> {

    private List<MediaBM> mBMList;
    private OnItemClickListener mOnItemClickListener;

    public Adapter_MotifyBM(List<MediaBM> BMList) {
        mBMList = BMList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bm_item,parent,false);
        final ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            mOnItemClickListener.setOnItemClickListener(v);
        });

        // Returning true below consumes the long press, so no click follows it.
        holder.itemView.setOnLongClickListener(v->{
            mOnItemClickListener.setOnItemLongClickListener(v);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MediaBM bm = mBMList.get(position);
        // The stored url goes through Constant.getImageUrl before reaching the Drawee view.
        holder.bm_item_img.setImageURI(Constant.getImageUrl(bm.url));
        String s = bm.bm + "版";
        holder.bm_item_txt.setText(s);
        // A listener must cast this tag to bm's type; the position cannot be read back from it.
        holder.itemView.setTag(bm.bm);
    }

    @Override
    public int getItemCount() {
        return mBMList.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        SimpleDraweeView bm_item_img;
        TextView bm_item_txt;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            bm_item_img = itemView.findViewById(R.id.bm_item_img);
            bm_item_txt = itemView.findViewById(R.id.bm_item_txt);
        }
    }
    public interface OnItemClickListener{
        void setOnItemClickListener(View view);

        void setOnItemLongClickListener(View view);
    }
}
