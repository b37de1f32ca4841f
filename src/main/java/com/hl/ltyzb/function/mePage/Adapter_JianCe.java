/*
 * Binds saved monitoring board records (JCBanMian) into the item_off_line row layout, with the
 * address line hidden. Records whose mtxx is in Constant.ledList show a video thumbnail of
 * jcShipin, and the others show the jcImg picture. Handlers set once per holder read the adapter
 * position at tap time: look opens Activity_ExamineJcBM for the record, delete goes through
 * delJcBm, and commit has an empty body. getVideoThumbnail is reached through BaseInterface, since
 * RecyclerView.Adapter does not supply it.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.all_interface.BaseInterface;
import com.hl.ltyzb.beans.JCBanMian;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;

import java.io.File;
import java.util.List;

public class Adapter_JianCe extends RecyclerView.Adapter<Adapter_JianCe.ViewHolder> implements BaseInterface {
    /**
     * The caller's list object itself, so delJcBm's removals also change the list the caller
     * holds.
     */
    private List<JCBanMian> mList;
    private Context mCxt;


    public Adapter_JianCe(List<JCBanMian> mList, Context mCxt) {
        this.mList = mList;
        this.mCxt = mCxt;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_off_line, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Hidden once when the holder is made, so no row of this adapter ever shows the address,
        // whichever record is bound later.
        holder.offline_address.setVisibility(View.GONE);
        holder.offline_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        holder.offline_del.setOnClickListener(view1 -> {
            int position = holder.getAdapterPosition();
            // A tap on a row that is mid-removal or not yet laid out (NO_POSITION) is ignored.
            if (position == RecyclerView.NO_POSITION) return;
            delJcBm(position);
        });
        holder.offline_look.setOnClickListener(view1 -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            JCBanMian jcBanMian = mList.get(position);
            Activity_ExamineJcBM.stateExamineMedia(mCxt, jcBanMian);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JCBanMian jcBanMian = mList.get(position);
        if (Constant.ledList.contains(jcBanMian.mtxx)) {
            // The thumbnail is taken from the video path at 400x300 with MINI_KIND.
            holder.offline_sp.setImageBitmap(getVideoThumbnail(jcBanMian.jcShipin, 400, 300, MediaStore.Video.Thumbnails.MINI_KIND));
            // Holders are reused, so the picture view is cleared for a video item; without this, a
            // row that once showed a picture could keep it beside the new thumbnail.
            holder.offline_img.setImageURI((String) null);
            LogUtil.i("监测版面视频路径", jcBanMian.jcShipin);
        } else {
            holder.offline_img.setImageURI("file://" + jcBanMian.jcImg);
            // The same clearing in reverse: a reused holder that showed a video thumbnail drops it
            // when bound to a picture item.
            holder.offline_sp.setImageDrawable(null);
            LogUtil.i("监测版面图片路径", jcBanMian.jcImg);
        }
        holder.offline_creattime.setText(jcBanMian.inputtime);
        // A null state and any value other than "1" both end as 未上传 in blue; only "1" shows 已上传 in
        // red.
        if(jcBanMian.state!=null){
            if ("1".equals(jcBanMian.state)) {
                holder.offline_state.setText("已上传");
                holder.offline_state.setTextColor(Color.RED);
            } else {
                holder.offline_state.setText("未上传");
                holder.offline_state.setTextColor(Color.BLUE);
            }
        }else{
            holder.offline_state.setText("未上传");
            holder.offline_state.setTextColor(Color.BLUE);
        }
        // The tag holds the position from the latest bind; the click handlers use
        // getAdapterPosition instead.
        holder.mView.setTag(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        SimpleDraweeView offline_img;
        ImageView offline_sp;
        TextView offline_creattime;
        TextView offline_address;
        Button offline_commit;
        Button offline_del;
        Button offline_look;
        TextView offline_state;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            offline_img = view.findViewById(R.id.offline_img);
            offline_sp = view.findViewById(R.id.offline_sp);
            offline_creattime = view.findViewById(R.id.offline_creattime);
            offline_commit = view.findViewById(R.id.offline_commit);
            offline_del = view.findViewById(R.id.offline_del);
            offline_look = view.findViewById(R.id.offline_look);
            offline_state = view.findViewById(R.id.offline_state);
            offline_address = view.findViewById(R.id.offline_address);
        }
    }

    /**
     * Deletes the board's own jcImg, or, only when jcImg is null, its jcShipin. The folder holding
     * them is shared by every board of the report and stays. The database row is deleted next,
     * then the list entry and its notification.
     */
    private void delJcBm(int position) {
        JCBanMian jcBanMian = mList.get(position);
        Log.d("TAG", jcBanMian + "");
        if (jcBanMian.jcImg != null) {
            LogUtil.i("路径", jcBanMian.jcImg);
            Constant.deleteFile(new File(jcBanMian.jcImg));
        } else if (jcBanMian.jcShipin != null) {
            LogUtil.i("路径", jcBanMian.jcShipin);
            Constant.deleteFile(new File(jcBanMian.jcShipin));
        }
        jcBanMian.delete();
        mList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
