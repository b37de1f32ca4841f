/*
 * Lists locally saved reports with their capture time, address and upload state, using the
 * item_off_line row layout. Click listeners are attached once per holder and read the holder's
 * current adapter position when tapped. Look passes the JBMediaBM to ReportDetailsActivity; delete
 * removes the report's files and stored rows and then drops it from the list. The list is held by
 * reference, so removals also change the caller's list.
 */
package com.hl.ltyzb.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.hl.ltyzb.beans.JBBanMian;
import com.hl.ltyzb.beans.JBMediaBM;
import com.hl.ltyzb.beans.JBMediaData;
import com.hl.ltyzb.report.ReportDetailsActivity;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;

import java.io.File;
import java.util.List;

public class Adapter_JuBao extends RecyclerView.Adapter<Adapter_JuBao.ViewHolder> {
    /**
     * Same object the caller passed in; deleteMedia removes entries from it directly.
     */
    private List<JBMediaBM> mList;

    private Context mCxt;

    public Adapter_JuBao(List<JBMediaBM> mList, Context mCxt) {
        this.mList = mList;
        this.mCxt = mCxt;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_off_line, parent, false);
        final Adapter_JuBao.ViewHolder holder = new Adapter_JuBao.ViewHolder(view);

        holder.offline_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.offline_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time rather than captured at creation because rows
                // shift after deletions; NO_POSITION means the holder is no longer tied to an
                // item, so the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                LogUtil.i("点击", "" + position);
                deleteMedia(position);
            }
        });

        holder.offline_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                    JBMediaBM mJBMediaBM = mList.get(position);
                    Intent intent = new Intent(mCxt, ReportDetailsActivity.class);
                    // The whole record, pages included, is handed over under the key "jbmediabm".
                    intent.putExtra("jbmediabm", mJBMediaBM);
                    mCxt.startActivity(intent);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_JuBao.ViewHolder holder, int position) {
        JBMediaData mJBMediaData = mList.get(position).mJBMediaData;
        holder.offline_img.setImageURI("file://" + mJBMediaData.img);
        holder.offline_creattime.setText(mJBMediaData.inputtime);
        holder.offline_address.setText(mJBMediaData.mtdz);

        // Only the exact string "1" counts as uploaded, in red; any other value, null included,
        // shows not uploaded in blue, and putting the constant first avoids a null dereference.
        if ( "1".equals(mJBMediaData.state)) {
            holder.offline_state.setText("已上传");
            holder.offline_state.setTextColor(Color.RED);
        } else {
            holder.offline_state.setText("未上传");
            holder.offline_state.setTextColor(Color.BLUE);
        }
        holder.mView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private void deleteMedia(int position) {
        JBMediaBM bmMediaBM = mList.get(position);
        LogUtil.i("路径", bmMediaBM.mJBMediaData.img);
        // Deletes the report's own image and video and each page's. Their folder holds every report
        // saved that day and stays.
        deleteOwnFile(bmMediaBM.mJBMediaData.img);
        deleteOwnFile(bmMediaBM.mJBMediaData.voide);
        // Each page's files go first, then delete() is called on the page itself, so all pages are
        // handled before the report's own data row.
        for (JBBanMian mCJBanMian :
                bmMediaBM.mJBBanMianList) {
            deleteOwnFile(mCJBanMian.img);
            deleteOwnFile(mCJBanMian.voide);
            mCJBanMian.delete();
        }
        bmMediaBM.mJBMediaData.delete();
        // The list entry goes only after the stored data, and notifyItemRemoved updates just that
        // row; later rows move up one, which the click handlers pick up through
        // getAdapterPosition.
        mList.remove(position);
        notifyItemRemoved(position);
    }

    private static void deleteOwnFile(String path) {
        // A null path is skipped, e.g. a report with an image but no video deletes only the image.
        if (path != null) {
            Constant.deleteFile(new File(path));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        Button offline_del;
        Button offline_commit;
        Button offline_look;
        TextView offline_creattime;
        SimpleDraweeView offline_img;
        TextView offline_state;
        TextView offline_address;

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
}
