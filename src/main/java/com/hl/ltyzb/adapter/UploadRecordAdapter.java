/*
 * Lists upload results in an MRefreshRecyclerView, one row per map holding an item's number,
 * message, date and state. Callers fill it with setData and empty it with clearData. Each row
 * colours its message blue when the state is success and red otherwise.
 */
package com.hl.ltyzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.R;
import com.monke.mrefreshview.base.MRefreshRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UploadRecordAdapter extends MRefreshRecyclerViewAdapter {
    private List<Map> mUploadRecordList;
    private Context mContext;

    public UploadRecordAdapter(Context context) {
        mContext = context;
        mUploadRecordList = new ArrayList<>();
    }

    @Override
    public int getItemViewtype(int i) {
        // There is one row layout, so every position reports view type 0.
        return 0;
    }

    @Override
    public int getItemcount() {
        return mUploadRecordList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewholder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.upload_record_adapter_item,viewGroup,false);
        RecyclerView.ViewHolder holder = new  ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewholder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder uploadRecordHolder  = (ViewHolder)viewHolder;
        // Each map must hold non-null values under mtbh, message, stateDate and state, because
        // toString is called on them directly and a missing key throws NullPointerException.
        uploadRecordHolder.uploadRecrodMtbh.setText(mUploadRecordList.get(i).get("mtbh").toString());
        uploadRecordHolder.uploadRecordDetails.setText(mUploadRecordList.get(i).get("message").toString());
        uploadRecordHolder.uploadRecordDate.setText(mUploadRecordList.get(i).get("stateDate").toString());

        // Only the exact string success counts; any other state, such as failed, is shown in red.
        if ("success".equals(mUploadRecordList.get(i).get("state").toString())){
            uploadRecordHolder.uploadRecordDetails.setTextColor(mContext.getResources().getColor(R.color.blue));
        }else {
            uploadRecordHolder.uploadRecordDetails.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView uploadRecrodMtbh;
        TextView uploadRecordDetails;
        TextView uploadRecordDate;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            uploadRecrodMtbh = itemView.findViewById(R.id.upload_record_mtbh);
            uploadRecordDetails = itemView.findViewById(R.id.upload_record_detail);
            uploadRecordDate = itemView.findViewById(R.id.upload_record_date);
        }
    }

    public void setData(List<Map> uploadRecordList) {
        // Stores the caller's list itself rather than a copy.
        mUploadRecordList = uploadRecordList;
        notifyDataSetChanged();
    }

    public void clearData(){
        // Empties the list object last passed to setData, so the caller's own list is cleared too.
        mUploadRecordList.clear();
        notifyDataSetChanged();
    }
}
