/*
 * Fills a list of point cards from PointDate entries, reusing the hl_media_point_infowindow
 * layout. Each bind shows the mtbh field and hides the close button and GPS line. It then loads
 * the image or clears it and copies the location text fields into their views. Taps go to a
 * listener typed as Adapter_Jc_BM.OnItemClickListener. The tag holds the position, which
 * Activity_ZhouWei uses to index the same list it passed in.
 */
package com.hl.ltyzb.function.monitorPage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.PointDate;
import com.hl.ltyzb.utiliy.Constant;

import java.util.List;

public class Adapter_ZhouWei extends RecyclerView.Adapter<Adapter_ZhouWei.ViewHolder> {

    /**
     * Typed as Adapter_Jc_BM's listener, so callers pass that interface; only its click method is
     * called from this adapter, since no long-click handler is attached.
     */
    private Adapter_Jc_BM.OnItemClickListener mOnItemClickListener;
    private List<PointDate> pointDateList;

    public Adapter_ZhouWei(List<PointDate> pointDateList) {
        this.pointDateList = pointDateList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hl_media_point_infowindow, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener field must be assigned before the first tap, as this lambda calls it
        // unchecked.
        holder.view.setOnClickListener(v->{
            mOnItemClickListener.setOnItemClickListener(v);
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Set on every bind, so each card shows mtbh and hides the close button and GPS line
        // whatever the layout's defaults are.
        holder.info_mtbh.setVisibility(View.VISIBLE);
        holder.info_close.setVisibility(View.GONE);
        holder.info_gps.setVisibility(View.GONE);
        // With a null image the view is cleared.
        if (pointDateList.get(position).image != null) {
            holder.info_img.setImageURI(Constant.getImageUrl(pointDateList.get(position).image));
        } else {
            holder.info_img.setImageURI((String) null);
        }
        holder.info_address.setText(pointDateList.get(position).mtdz);

        //城市
        holder.info_city.setText(pointDateList.get(position).shi);
        //省份
        holder.info_province.setText(pointDateList.get(position).sheng);
        //区域
        holder.info_area.setText(pointDateList.get(position).qu);
        //区域属性
        holder.info_qysx.setText(pointDateList.get(position).qysx);
        //点位形式
        holder.info_mtxs.setText(pointDateList.get(position).mtxs);

        holder.info_mtbh.setText(pointDateList.get(position).mtbh);

        // Setting the tag at bind time keeps it equal to the current position after an item is
        // removed and notifyDataSetChanged rebinds the cards.
        holder.view.setTag(position);
    }
    @Override
    public int getItemCount() {
        return pointDateList.size();
    }
    /**
     * Caches every child of the info-window layout once per inflated card.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout info_windows;
        ImageView info_close;
        SimpleDraweeView info_img;
        TextView info_address;
        TextView info_mtbh;
        TextView info_province;
        TextView info_city;
        TextView info_area;
        TextView info_qysx;
        TextView info_mtxs;
        TextView info_qyzt;
        TextView info_gps;
        TextView info_dianwei;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            info_windows = view.findViewById(R.id.info_windows);
            info_close = view.findViewById(R.id.info_close);
            info_img = view.findViewById(R.id.info_img);
            info_address = view.findViewById(R.id.info_address);
            info_mtbh = view.findViewById(R.id.info_mtbh);
            info_province = view.findViewById(R.id.info_province);
            info_city = view.findViewById(R.id.info_city);
            info_area = view.findViewById(R.id.info_area);
            info_qysx = view.findViewById(R.id.info_qysx);
            info_mtxs = view.findViewById(R.id.info_mtxs);
            info_qyzt = view.findViewById(R.id.info_qyzt);
            info_gps = view.findViewById(R.id.info_gps);
            info_dianwei = view.findViewById(R.id.info_dianwei);
        }
    }

    public interface OnItemClickListener{
        void setOnItemClickListener(View view);

        void setOnItemLongClickListener(View view);
    }


    public void setOnItemClickListener(Adapter_Jc_BM.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
