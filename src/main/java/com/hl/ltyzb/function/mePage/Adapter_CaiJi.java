/*
 * Binds locally saved collection records (CJMediaBM, each a media data record plus its board list)
 * into item_off_line rows with image, input time, address and upload state. Click handlers are
 * attached once per holder in onCreateViewHolder and look up the position at tap time, so they
 * stay correct after rows are removed. The look button opens Activity_ExamineMedia for the record.
 * The delete button removes the record's folder on disk, its board records and its media record,
 * then the row.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.CJBanMian;
import com.hl.ltyzb.beans.CJMediaBM;
import com.hl.ltyzb.beans.CJMediaData;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;

import java.io.File;
import java.util.List;

public class Adapter_CaiJi extends RecyclerView.Adapter<Adapter_CaiJi.ViewHolder> {
    /**
     * Holds the caller's list object itself, not a copy, so removals in deleteMedia change the
     * caller's list too.
     */
    private List<CJMediaBM> mList;
    private Context mCxt;


    public Adapter_CaiJi(List<CJMediaBM> mList, Context mCxt) {
        this.mList = mList;
        this.mCxt = mCxt;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_off_line, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The commit button's listener has an empty body, so tapping it does nothing.
        holder.offline_commit.setOnClickListener(view1 -> {
        });
        holder.offline_del.setOnClickListener(view12 -> {
            int position = holder.getAdapterPosition();
            // getAdapterPosition gives NO_POSITION while a row is being removed or before it is
            // laid out, and the tap is dropped then.
            if (position == RecyclerView.NO_POSITION) return;
            LogUtil.i("点击", position + "");
            deleteMedia(position);
        });
        holder.offline_look.setOnClickListener(view13 -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            CJMediaBM cjMediaBM = mList.get(position);
            Activity_ExamineMedia.stateExamineMedia(mCxt, cjMediaBM);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CJMediaBM cjMediaBM = mList.get(position);
        CJMediaData cjMediaData = cjMediaBM.mCJMediaData;
        holder.offline_img.setImageURI("file://" + cjMediaData.file1);
        holder.offline_creattime.setText(cjMediaData.inputtime);
        holder.offline_address.setText(cjMediaData.mtdz);
        // Only the string "1" counts as uploaded; null or any other value shows 未上传 in blue.
        if ("1".equals(cjMediaData.state)) {
            holder.offline_state.setText("已上传");
            holder.offline_state.setTextColor(Color.RED);
        } else {
            holder.offline_state.setText("未上传");
            holder.offline_state.setTextColor(Color.BLUE);
        }

        // The tag keeps the position from the latest bind; the handlers above use
        // getAdapterPosition instead.
        holder.mView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        SimpleDraweeView offline_img;
        TextView offline_creattime;
        TextView offline_address;
        Button offline_commit;
        Button offline_del;
        Button offline_look;
        TextView offline_state;

        ViewHolder(View view) {
            super(view);
            mView = view;
            offline_img = view.findViewById(R.id.offline_img);
            offline_creattime = view.findViewById(R.id.offline_creattime);
            offline_commit = view.findViewById(R.id.offline_commit);
            offline_del = view.findViewById(R.id.offline_del);
            offline_look = view.findViewById(R.id.offline_look);
            offline_state = view.findViewById(R.id.offline_state);
            offline_address = view.findViewById(R.id.offline_address);
        }
    }

    private void deleteMedia(int position) {
        CJMediaBM cjMediaBM = mList.get(position);
        // The folder is the part of file before its last '/'; for "/x/y/a.jpg" the folder "/x/y"
        // is passed to Constant.deleteFile.
        if (cjMediaBM.mCJMediaData.file != null) {
            LogUtil.i("路径", cjMediaBM.mCJMediaData.file.substring(0, cjMediaBM.mCJMediaData.file.lastIndexOf("/")));
            Constant.deleteFile(new File(cjMediaBM.mCJMediaData.file.substring(0, cjMediaBM.mCJMediaData.file.lastIndexOf("/"))));
        }
        // mCJBanMianList is iterated without a check, so it must be non-null, though it may be
        // empty. Board records are deleted before the media record that owns them, and only then
        // is the list entry removed and notified.
        List<CJBanMian> cjBanMianList = cjMediaBM.mCJBanMianList;
        for (CJBanMian cjBanMian : cjBanMianList) {
            cjBanMian.delete();
        }
        cjMediaBM.mCJMediaData.delete();
        mList.remove(position);
        notifyItemRemoved(position);
    }
}
