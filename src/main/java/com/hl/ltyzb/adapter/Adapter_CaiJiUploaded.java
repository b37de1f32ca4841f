/*
 * Shows already uploaded collection records in a refreshable list, filling each row of the
 * item_off_line layout with image, capture date, address and page count. Rows are created and
 * bound through the MRefreshRecyclerViewAdapter hooks, and the list is filled by setData, which
 * replaces, or addDate, which appends. The look button loads the record's CJMediaBM from the
 * database by its id and opens Activity_ExamineMedia with it.
 */
package com.hl.ltyzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.CJMediaBM;
import com.hl.ltyzb.beans.CJMediaDataUploaded;
import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.mePage.Activity_ExamineMedia;
import com.hl.ltyzb.utiliy.Constant;
import com.monke.mrefreshview.base.MRefreshRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class Adapter_CaiJiUploaded extends MRefreshRecyclerViewAdapter {

    private Context mCxt;

    /**
     * Owned by the adapter: setData and addDate copy elements into it rather than keeping the
     * caller's list.
     */
    private List<CJMediaDataUploaded> mList = new ArrayList<>();

    public Adapter_CaiJiUploaded(Context context) {
        mCxt = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewholder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_off_line, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewholder(RecyclerView.ViewHolder holder, int position) {
        CJMediaDataUploaded mCJMediaData = mList.get(position);
        ViewHolder likeHolder = (ViewHolder) holder;
        // The stored image value goes through Constant.getImageUrl before Fresco loads it.
        likeHolder.offline_img.setImageURI(Constant.getImageUrl(mCJMediaData.image));
        likeHolder.offline_creattime.setText(mCJMediaData.caijiDate);
        likeHolder.offline_address.setText(mCJMediaData.mtdz);
        likeHolder.offline_bm_count.setText("版面数：" + mCJMediaData.bmCount);
        likeHolder.mView.setTag(position);
        // The lambda captures this bind's record, and each rebind replaces the listener, so a
        // recycled row opens the record it currently shows.
        likeHolder.offline_look.setOnClickListener(v -> {
            //从数据库查出对应mCJMediaBM
            CJMediaBM mediaBM = DatabaseSaveMethod.getCJMediaBMById(mCJMediaData.id);
            Activity_ExamineMedia.stateExamineMedia(mCxt,mediaBM);
        });
    }

    @Override
    public int getItemcount() {
        return mList.size();
    }

    /**
     * Appends and announces only the new range: with 10 rows and 5 added, positions 10 to 14 are
     * inserted. A null or empty list changes nothing and sends no notice.
     */
    public void addDate(List<CJMediaDataUploaded> addList){
        if (addList != null && addList.size()>0){
            int lastSize = getItemcount();
            mList.addAll(addList);
            notifyItemRangeInserted(lastSize,addList.size());
        }
    }

    public void setData(List<CJMediaDataUploaded> setList){
        // Clears before copying, so a null or empty list empties the view; the full refresh is
        // sent in every case.
        mList.clear();
        if (setList != null && setList.size()>0){
            mList.addAll(setList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewtype(int position) {
        // All rows share a single view type.
        return 0;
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
        TextView offline_bm_count;

        ViewHolder(View view) {
            super(view);
            mView = view;
            offline_img = view.findViewById(R.id.offline_img);
            offline_creattime = view.findViewById(R.id.offline_creattime);
            offline_commit = view.findViewById(R.id.offline_commit);
            offline_del = view.findViewById(R.id.offline_del);
            // Delete is hidden once here and bind never shows it again, so no row in this list
            // offers it; the page count, set only by this adapter, is made visible.
            offline_del.setVisibility(View.GONE);
            offline_look = view.findViewById(R.id.offline_look);
            offline_state = view.findViewById(R.id.offline_state);
            offline_address = view.findViewById(R.id.offline_address);
            offline_bm_count = view.findViewById(R.id.offline_bm_count);
            offline_bm_count.setVisibility(View.VISIBLE);
        }
    }
}
