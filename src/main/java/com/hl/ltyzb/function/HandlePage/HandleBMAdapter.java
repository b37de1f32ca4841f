/*
 * Binds a list of HardCase records to RecyclerView rows inflated from handle_bm_item, showing an
 * image built from each record's filesrc and five text fields. A tap on a row's handle_rel layout
 * goes to the listener set through setOnItemClickListener, which gets only the tapped view, so the
 * caller must work out the adapter position itself.
 */
package com.hl.ltyzb.function.HandlePage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.all_interface.OnItemClickListener;
import com.hl.ltyzb.beans.HardCase;
import com.hl.ltyzb.utiliy.Constant;

import java.util.List;

public class HandleBMAdapter extends RecyclerView.Adapter<HandleBMAdapter.ViewHolder> {
    /**
     * Only the reference is kept, so the caller's later changes to this list show up once the
     * adapter is notified.
     */
    private List<HardCase> mCaseList;
    /**
     * The click lambda reads this field when a tap happens, not when the holder is built, so the
     * listener can be set after rows exist.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public HandleBMAdapter(List<HardCase> hardCaseList){mCaseList = hardCaseList;}

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.handle_bm_item,parent,false);
        ViewHolder mViewHolder = new ViewHolder(view);
        // The listener is attached once per holder here rather than in onBindViewHolder, so
        // recycled holders do not add listeners again.
        mViewHolder.handle_rel.setOnClickListener((View v)->{
            mOnItemClickListener.setOnItemClickListener(v);
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the list directly, so the list must not shrink before notify is
        // called, or get throws.
        HardCase hcase = mCaseList.get(position);
        // If filesrc is null, the image view is cleared.
        if(hcase.filesrc!=null){
            holder.handle_old_bm.setImageURI(Constant.getImageUrl(hcase.filesrc));
        }else{
            // The cast picks the setImageURI(String) overload, because a bare null matches more
            // than one overload; clearing the image stops a recycled row showing the last record's
            // picture.
            holder.handle_old_bm.setImageURI((String) null);
        }
        // All five texts are set on every bind, so a recycled row never keeps text from an earlier
        // record.
        holder.handle_txt_bm.setText(hcase.bm);
        holder.handle_txt_medianum.setText(hcase.mtzlBianhao);
        holder.handle_txt_number.setText(hcase.wfbhId);
        holder.handle_txt_caigou.setText(hcase.fbdw);
        holder.handle_txt_gongying.setText(hcase.gggs);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing in size().
        return mCaseList==null ? 0:mCaseList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        View itemView;
        SimpleDraweeView handle_old_bm;
        LinearLayout handle_rel;
        SimpleDraweeView handle_new_bm;
        RelativeLayout handle_phone_pic;
        Button handle_btn;
        TextView handle_txt_medianum;
        TextView handle_txt_number;
        TextView handle_txt_caigou;
        TextView handle_txt_gongying;
        TextView handle_txt_bm;
        public ViewHolder(View itemView){
            super(itemView);
            this.itemView=itemView;
            handle_old_bm = itemView.findViewById(R.id.handle_old_bm);
            handle_rel = itemView.findViewById(R.id.handle_rel);
            handle_new_bm = itemView.findViewById(R.id.handle_new_bm);
            handle_phone_pic = itemView.findViewById(R.id.handle_phone_pic);
            handle_btn = itemView.findViewById(R.id.handle_btn);
            handle_txt_medianum = itemView.findViewById(R.id.handle_txt_medianum);
            handle_txt_number = itemView.findViewById(R.id.handle_txt_number);
            handle_txt_caigou = itemView.findViewById(R.id.handle_txt_caigou);
            handle_txt_gongying = itemView.findViewById(R.id.handle_txt_gongying);
            handle_txt_bm = itemView.findViewById(R.id.handle_txt_bm);
        }
    }
}
