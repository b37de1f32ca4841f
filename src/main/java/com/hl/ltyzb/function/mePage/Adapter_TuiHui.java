/*
 * Lists returned media records in a pull-to-refresh list built on MRefreshRecyclerViewAdapter.
 * setData replaces the whole list and addDate appends a page. Both change the adapter's own
 * mediaList and then notify the view. Binding fills each item_tuihui row from one TuiHuiMedia and
 * loads its image through Constant.getImageUrl. Tapping the image opens Activity_Picture on the
 * same URL.
 */
package com.hl.ltyzb.function.mePage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.TuiHuiMedia;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.utiliy.Constant;
import com.monke.mrefreshview.base.MRefreshRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class Adapter_TuiHui extends MRefreshRecyclerViewAdapter {
    private Context context;
    /**
     * The adapter owns this list and copies items into it, so later changes to a list passed to
     * setData or addDate do not reach it.
     */
    private List<TuiHuiMedia> mediaList = new ArrayList<>();

    public Adapter_TuiHui(Context context){
        this.context = context;
    }

    /**
     * The list is cleared before the null check, so a null or empty argument empties the view.
     */
    public void setData(List<TuiHuiMedia> data) {
        mediaList.clear();
        if (data != null && data.size() > 0){
            mediaList.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * The old count is read before addAll so the insert range starts at the old end. For example,
     * 10 items plus 5 notifies positions 10 to 14. A null or empty page changes nothing and sends
     * no notification.
     */
    public void addDate(List<TuiHuiMedia> data){
        if (data != null && data.size() > 0){
            int itemCount = getItemcount();
            mediaList.addAll(data);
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
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.tuihui_img.setImageURI(Constant.getImageUrl(mediaList.get(position).image));
        viewHolder.tuihui_bianhao.setText(mediaList.get(position).mtbh);
        viewHolder.tuihui_address.setText(mediaList.get(position).mtdz);
        viewHolder.tuihui_reason.setText(mediaList.get(position).backReason);
        viewHolder.tuihui_time.setText(mediaList.get(position).backDate);
        // The lambda captures the bound position and reads the list again at click time, so the
        // preview shows that index's image as it stands then.
        viewHolder.tuihui_img.setOnClickListener(v -> Activity_Picture.startPicture(context,
                Constant.getImageUrl(mediaList.get(position).image),"net"));
    }

    @Override
    public int getItemcount() {
        return mediaList.size();
    }

    /**
     * Every row uses the same layout, so one view type, 0, is enough.
     */
    @Override
    public int getItemViewtype(int position) {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tuihui_bianhao;
        TextView tuihui_address;
        TextView tuihui_time;
        TextView tuihui_reason;
        SimpleDraweeView tuihui_img;
        View view;
        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tuihui_bianhao = itemView.findViewById(R.id.tuihui_bianhao);
            tuihui_address = itemView.findViewById(R.id.tuihui_address);
            tuihui_time = itemView.findViewById(R.id.tuihui_time);
            tuihui_reason = itemView.findViewById(R.id.tuihui_reason);
            tuihui_img = itemView.findViewById(R.id.tuihui_simpledraweeview);
        }
    }
}
