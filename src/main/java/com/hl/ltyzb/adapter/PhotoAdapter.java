/*
 * Backs PhotoActivity's RecyclerView, listing JBPhoto items that are either camera images
 * (photoUri) or videos (photoUrl), with the border colour marking each as media or report
 * material. The activity supplies the list through setData, reads it back through getPhotoList and
 * counts each kind with getMediaPhotoNum and getBmPhotoNum. Rows can be deleted in place, which
 * calls back into the activity for media items. Tapping a row opens the picture viewer or the
 * video player.
 */
package com.hl.ltyzb.adapter;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.ltyzb.R;
import com.hl.ltyzb.beans.JBPhoto;
import com.hl.ltyzb.function.camera_video.PlayVideoActivity;
import com.hl.ltyzb.function.my_tools.Activity_Picture;
import com.hl.ltyzb.report.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    /**
     * Starts empty until setData swaps in the activity's list; the adapter then removes items from
     * that same list object.
     */
    private List<JBPhoto> jbPhotoList = new ArrayList<JBPhoto>();
    /**
     * Typed as PhotoActivity rather than Context because the adapter calls its getVideoThumbnail
     * and addListener methods.
     */
    private PhotoActivity mContext;

    public PhotoAdapter(PhotoActivity context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_recyclerview_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        /**
         * 第一个判断是图片还是视频，图片用Uri，视频用文件路径
         */
        if (jbPhotoList.get(position).photoUri != null) {//图片（手机相机里的照片信息为Uri信息）
            // photoUri takes precedence, so an item with both fields set is shown and opened as an
            // image.
            Uri uri = Uri.parse(jbPhotoList.get(position).photoUri.toString());
            holder.itemImageView.setImageURI(uri);
        } else if (jbPhotoList.get(position).photoUrl != null) {//视频
            // Builds the video preview from the file path, scaled and cropped to 400x300 from a
            // MINI_KIND thumbnail.
            holder.itemImageView.setImageBitmap(mContext.getVideoThumbnail(jbPhotoList.get(position).photoUrl, 400, 300, MediaStore.Images.Thumbnails.MINI_KIND));
        }
        /**
         * 第二个判断是不是多媒体信息
         */
        if ("media".equals(jbPhotoList.get(position).photoType)) {//多媒体信息
            //设置支架边框橙色
            holder.recyclerItemView.setBackgroundResource(R.drawable.image_border_orage);
        } else { //报检资料（照片）信息
            //设置支架边框绿色
            holder.recyclerItemView.setBackgroundResource(R.drawable.image_border_green);
        }
        //点击删除图标删除该项
        holder.itemDelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("media".equals(jbPhotoList.get(position).photoType)) {//多媒体
                    // Lets the activity react before a media item disappears; report-material
                    // items are only logged.
                    mContext.addListener();
                } else {
                    Log.d("TAG", "删除版面");
                }
                jbPhotoList.remove(position);
                notifyItemRemoved(position);//刷新被删除的地方
                // Rebinds every row after the removed one so each click listener captures its new
                // position; e.g. with five items, deleting position 1 leaves four and rebinds
                // positions 1 to 3 (count 4 - 1 = 3).
                notifyItemRangeChanged(position, jbPhotoList.size() - position);
            }
        });
        //照片选中放大
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jbPhotoList.get(position).photoUri != null) {//图片（手机相机里的照片信息为Uri信息）
                    Activity_Picture.startPicture(mContext, jbPhotoList.get(position).photoUri.toString(), null);
                } else if (jbPhotoList.get(position).photoUrl != null){//视频
                    Intent intent = new Intent(mContext, PlayVideoActivity.class);
                    intent.putExtra("playVideoPath",jbPhotoList.get(position).photoUrl);
                    // The player receives the video path under the extra key playVideoPath.
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return jbPhotoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        //图片框
        ImageView itemImageView;
        //删除图片图标
        ImageView itemDelImageView;
        //图片支架框
        RelativeLayout recyclerItemView;

        public ViewHolder(View viewItem) {
            super(viewItem);
            itemView = viewItem;
            //图片显示框
            itemImageView = viewItem.findViewById(R.id.photo_recycleview_item_img);
            //删除图片图标
            itemDelImageView = viewItem.findViewById(R.id.photo_icon_del);
            //图片框
            recyclerItemView = viewItem.findViewById(R.id.photo_recycleview_item);
        }
    }

    /**
     * 刷新适配器显示的照片数据
     */
    public void setData(List<JBPhoto> jbPhotoList) {
        // Keeps the caller's list itself, not a copy, so deletions made here also change the
        // activity's list.
        this.jbPhotoList = jbPhotoList;
        notifyDataSetChanged();
    }

    /**
     * 返回多媒体照片的个数
     */
    public int getMediaPhotoNum() {
        int mNum = 0;
        for (int i = 0; i < jbPhotoList.size(); i++) {
            if ("media".equals(jbPhotoList.get(i).photoType)) {
                mNum++;
            }
        }
        // Counts items whose photoType is exactly media; the same test chooses the orange border.
        return mNum;
    }

    /**
     * 返回报检资料（照片）的个数
     */
    public int getBmPhotoNum() {
        int mNum = 0;
        for (int i = 0; i < jbPhotoList.size(); i++) {
            if ("bm".equals(jbPhotoList.get(i).photoType)) {
                mNum++;
            }
        }
        // Counts only photoType equal to bm, so an item of any other non-media type gets a green
        // border but is counted by neither method.
        return mNum;
    }

    public List<JBPhoto> getPhotoList(){
        // Returns the live backing list, already reduced by any deletions made through the delete
        // icon.
        return jbPhotoList;
    }
}
