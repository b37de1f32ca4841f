/*
 * Shows local image files in a RecyclerView, one row per LongViewPictureYj with an image and a
 * caption. Each bound row turns the item's path into a file URI for the SimpleDraweeView, captions
 * it with the jcbgId, and opens the same URI full-size through Activity_Picture when the image is
 * tapped.
 */
package com.hl.ltyzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.LongViewPictureYj;
import com.hl.ltyzb.function.my_tools.Activity_Picture;

import java.util.ArrayList;
import java.util.List;

public class LongViewPictureAdapter extends RecyclerView.Adapter<LongViewPictureAdapter.ViewHolder>{
    private Context mContext;
    private List<LongViewPictureYj> mlongViewPictures = new ArrayList<>();
    private String  fileTitle = "file://";

    public LongViewPictureAdapter(Context context, List<LongViewPictureYj> longViewPictures) {
        mContext = context;
        // Replaces the empty default list with the caller's list, so later changes to that list
        // appear only after the adapter is notified.
        mlongViewPictures = longViewPictures;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.long_view_adapter_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            //加载本地图片需要加上file://
            holder.longViewSimpleDraweeView.setImageURI(fileTitle + mlongViewPictures.get(position).longPictureYj);
            holder.longViewTextView.setText("监测:" + mlongViewPictures.get(position).jcbgId);
            //点击看大图
            holder.longViewSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the same file URI used for the thumbnail, with null as the third
                    // argument.
                    Activity_Picture.startPicture(mContext,fileTitle + mlongViewPictures.get(position).longPictureYj,null);
                }
            });
    }

    @Override
    public int getItemCount() {
        return mlongViewPictures.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        View itemView;
        SimpleDraweeView longViewSimpleDraweeView;
        TextView longViewTextView;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            longViewSimpleDraweeView = view.findViewById(R.id.long_view_adapter_simpledrawee);
            longViewTextView  = view.findViewById(R.id.long_view_adapter_textview);
        }
    }
}
