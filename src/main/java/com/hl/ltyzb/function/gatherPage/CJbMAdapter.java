package com.hl.ltyzb.function.gatherPage;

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

/**
 * 采集的版面：第一项是添加版面（count 为 "27"），其后依次为 A版、B版……
 */
public class CJbMAdapter extends RecyclerView.Adapter<CJbMAdapter.ViewHolder> implements BaseInterface {

    private final List<CJBanMian> mCJBanMianList;
    private OnItemClickListener mOnItemClickListener;

    public CJbMAdapter(List<CJBanMian> cjBanMianList) {
        mCJBanMianList = cjBanMianList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bm_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.setOnItemClickListener(v));
        holder.itemView.setOnLongClickListener(v -> {
            mOnItemClickListener.setOnItemLongClickListener(v);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CJBanMian cjBanMian = mCJBanMianList.get(position);
        if ("27".equals(cjBanMian.count)) {
            holder.bm_item_sp.setVisibility(View.GONE);
            holder.bm_item_img.setVisibility(View.VISIBLE);
            holder.bm_item_txt.setText("添加版面");
            holder.bm_item_img.setImageResource(R.drawable.bm_item_add_img);
        } else {
            if (Constant.ledList.contains(cjBanMian.mtxx)) {
                holder.bm_item_sp.setVisibility(View.VISIBLE);
                holder.bm_item_img.setVisibility(View.GONE);
                if (cjBanMian.file1 != null) {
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
            holder.bm_item_txt.setText((char) (64 + position) + "版");
        }
        holder.itemView.setTag(position);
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView bm_item_img;
        ImageView bm_item_sp;
        TextView bm_item_txt;

        ViewHolder(View view) {
            super(view);
            bm_item_img = view.findViewById(R.id.bm_item_img);
            bm_item_sp = view.findViewById(R.id.bm_item_sp);
            bm_item_txt = view.findViewById(R.id.bm_item_txt);
        }
    }
}
