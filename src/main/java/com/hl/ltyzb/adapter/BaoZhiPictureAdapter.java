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
import com.hl.ltyzb.beans.LongViewPicture;
import com.hl.ltyzb.function.my_tools.Activity_Picture;

import java.util.ArrayList;
import java.util.List;

public class BaoZhiPictureAdapter extends RecyclerView.Adapter<BaoZhiPictureAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list, kept by reference, so changes to it
     * show only after the caller notifies this adapter.
     */
    private List<LongViewPicture> mlongViewPictures = new ArrayList<>();
    private String fileTitle = "file://";

    public BaoZhiPictureAdapter(Context context, List<LongViewPicture> longViewPictures) {
        mContext = context;
        mlongViewPictures = longViewPictures;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.long_view_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.longViewSimpleDraweeView.setImageURI(fileTitle + mlongViewPictures.get(position).longPicture);
        holder.longViewTextView.setText("监测:" + mlongViewPictures.get(position).jcbgId);
        // The listener captures the bind-time position; every bind sets a new listener, so it
        // matches the row as long as the list is not changed without a notify.
        holder.longViewSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_Picture.startPicture(mContext, fileTitle + mlongViewPictures.get(position).longPicture, null);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mlongViewPictures.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        SimpleDraweeView longViewSimpleDraweeView;
        TextView longViewTextView;
        public ViewHolder(View view) {
            super(view);
            itemView = view;
            longViewSimpleDraweeView = itemView.findViewById(R.id.long_view_adapter_simpledrawee);
            longViewTextView = itemView.findViewById(R.id.long_view_adapter_textview);
        }
    }
}
