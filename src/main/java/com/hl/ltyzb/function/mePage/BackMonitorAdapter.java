/*
 * Lists returned monitoring records in a pull-to-refresh list and reuses the item_tuihui row
 * layout. setData replaces the records and addData appends a page. Both work on an internal list
 * created in the constructor. Binding fills the text, loads the image when src is set and shows
 * the play icon only when a video path exists. Tapping a row opens the image viewer, the video
 * player, or both, depending on which of src and shipin are non-empty.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.BackMonitor;
import com.hl.ltyzb.function.camera_video.PlayVideoActivity;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.utiliy.Constant;
import com.monke.mrefreshview.base.MRefreshRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class BackMonitorAdapter extends MRefreshRecyclerViewAdapter {
    private Context context;
    /**
     * Created in the constructor and never reassigned, so it is never null.
     */
    private List<BackMonitor> backMonitors;
    public BackMonitorAdapter(Context context){
        this.context = context;
        backMonitors = new ArrayList<>();
    }

    /**
     * Clears before checking, so null or an empty list leaves an empty view.
     */
    public void setData(List<BackMonitor> data) {
        backMonitors.clear();
        if (data != null && data.size() > 0){
            backMonitors.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The old size is taken before the append so that notifyItemRangeInserted gets the first new
     * position. With 20 rows and a page of 10, it reports 20 to 29.
     */
    public void addData(List<BackMonitor> data){
        if (data != null && data.size() > 0){
            int itemCount = getItemcount();
            backMonitors.addAll(data);
            notifyItemRangeInserted(itemCount,data.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewholder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuihui,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewholder(RecyclerView.ViewHolder holder, final int position) {
        // A null src sets a null URI so that a recycled row does not keep the previous record's
        // image. An empty src is still passed on to Constant.getImageUrl.
        if (backMonitors.get(position).src != null){
            ((ViewHolder)holder).tuihui_simpledraweeview.setImageURI(Constant.getImageUrl(backMonitors.get(position).src));
        } else {
            ((ViewHolder)holder).tuihui_simpledraweeview.setImageURI((String) null);
        }

        // The play icon only signals that a video exists. Playback is started by the row click
        // below, not by the icon.
        if (backMonitors.get(position).shipin == null || "".equals(backMonitors.get(position).shipin)){
            ((ViewHolder)holder).tuihui_video_btn.setVisibility(View.GONE);
        }else {
            ((ViewHolder)holder).tuihui_video_btn.setVisibility(View.VISIBLE);
        }

        ((ViewHolder)holder).tuihui_bianhao.setText(backMonitors.get(position).mtzlId);
        ((ViewHolder)holder).tuihui_address.setText(backMonitors.get(position).xxdz);
        ((ViewHolder)holder).tuihui_reason.setText(backMonitors.get(position).backReason);
        ((ViewHolder)holder).tuihui_time.setText(backMonitors.get(position).backDates);
        ((ViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image and the video checks are independent. When both fields are set, the
                // picture viewer starts first and the video player is launched right after it.
                if (backMonitors.get(position).src != null && !"".equals(backMonitors.get(position).src)){
                    Activity_Picture.startPicture(context,Constant.getImageUrl(backMonitors.get(position).src),"net");
                }
                if (backMonitors.get(position).shipin != null && !"".equals(backMonitors.get(position).shipin)){
                    Intent i = new Intent(context, PlayVideoActivity.class);
                    // The player gets the full path as Constant.LUJING followed by the record's
                    // shipin value, under the key "playVideoPath".
                    i.putExtra("playVideoPath",Constant.LUJING + backMonitors.get(position).shipin);
                    context.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemcount() {
        return backMonitors.size();
    }

    @Override
    public int getItemViewtype(int position) {
        // Every row uses the same layout, so one view type, 0, is enough.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tuihui_bianhao;
        TextView tuihui_address;
        TextView tuihui_time;
        TextView tuihui_reason;
        SimpleDraweeView tuihui_simpledraweeview;
        View view;
        /**
         * Only its visibility is changed. It gets no click listener of its own.
         */
        ImageView tuihui_video_btn;
        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tuihui_bianhao = itemView.findViewById(R.id.tuihui_bianhao);
            tuihui_address = itemView.findViewById(R.id.tuihui_address);
            tuihui_time = itemView.findViewById(R.id.tuihui_time);
            tuihui_reason = itemView.findViewById(R.id.tuihui_reason);
            tuihui_simpledraweeview = itemView.findViewById(R.id.tuihui_simpledraweeview);
            tuihui_video_btn = itemView.findViewById(R.id.tuihui_play_btn);
        }
    }
}
