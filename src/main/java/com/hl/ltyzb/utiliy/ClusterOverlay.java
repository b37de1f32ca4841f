/*
 * Greedy marker clustering on an AMap. Items closer than mClusterSize screen pixels, converted to
 * metres at the current zoom and centre latitude, are grouped together. Each group is drawn as one
 * marker at its first item, with the item list stored as the marker's object. The overlay installs
 * itself as the map's camera and marker-click listener. It reclusters when a camera move ends at a
 * new zoom, and it passes clicks on its own markers, with their groups, to the
 * ClusterClickListener. ClusterRender supplies the icon background, and onDestroy removes the
 * markers and both listeners.
 */
package com.hl.ltyzb.utiliy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.hl.ltyzb.all_interface.ClusterClickListener;
import com.hl.ltyzb.all_interface.ClusterItem;
import com.hl.ltyzb.all_interface.ClusterRender;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图点聚合：相距不到 clusterSize 像素的点合成一个标记，缩放级别变化时重新聚合
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private final AMap mAMap;
    /**
     * A copy is kept, so later changes to the caller's list do not affect the clusters.
     */
    private final List<ClusterItem> mClusterItems;
    /**
     * Grouping radius in screen pixels; half of it is also the icon size for drawables that have
     * no intrinsic size.
     */
    private final int mClusterSize;
    private final Context mContext;
    /**
     * Runs the first clustering on the main thread; onDestroy clears any pending run.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    //当前聚合标记，每个标记的 object 是它聚合的点
    private final List<Marker> mMarkers = new ArrayList<>();
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;
    //上次聚合时的缩放级别
    private float mZoom = -1;

    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mClusterItems = new ArrayList<>(clusterItems);
        mClusterSize = clusterSize;
        mContext = context;
        // The map holds one listener of each kind, so any previously set camera or marker-click
        // listener is replaced.
        amap.setOnCameraChangeListener(this);
        amap.setOnMarkerClickListener(this);
        // Posted, so the renderer and click listener set right after the constructor are in place
        // when the markers are drawn.
        mHandler.post(this::assignClusters);
    }

    /**
     * The renderer must be set before the posted first clustering runs, or getIcon returns null
     * for those markers.
     */
    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    /**
     * 按当前缩放级别重新聚合并绘制标记
     */
    private void assignClusters() {
        // Every clustering pass starts from an empty map, so old markers never stay behind.
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        CameraPosition camera = mAMap.getCameraPosition();
        mZoom = camera.zoom;
        // Web-Mercator metres per pixel at the map centre's latitude.
        double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, mZoom);
        // At zoom 10 at the equator, metresPerPixel is about 156543.03 / 1024 ≈ 152.9. With
        // mClusterSize 100 the radius is about 15.3 km. At latitude 60 the cosine halves it.
        double radius = mClusterSize * metresPerPixel;
        // Each cluster is centred on its first item; an item joins the first cluster within radius.
        List<List<ClusterItem>> clusters = new ArrayList<>();
        // Each item is compared only with cluster centres, so the result depends on item order,
        // and two members of one cluster can be up to twice the radius apart.
        for (ClusterItem item : mClusterItems) {
            List<ClusterItem> cluster = null;
            for (List<ClusterItem> c : clusters) {
                if (AMapUtils.calculateLineDistance(c.get(0).getPosition(), item.getPosition()) < radius) {
                    cluster = c;
                    break;
                }
            }
            // When no centre is within range, a new cluster starts with this item as its centre.
            if (cluster == null) {
                cluster = new ArrayList<>();
                clusters.add(cluster);
            }
            cluster.add(item);
        }
        for (List<ClusterItem> cluster : clusters) {
            LatLng position = cluster.get(0).getPosition();
            Marker marker = mAMap.addMarker(new MarkerOptions().position(position).icon(getIcon(cluster.size())));
            // The whole list is stored on the marker for onMarkerClick.
            marker.setObject(cluster);
            mMarkers.add(marker);
        }
    }

    /**
     * 聚合标记的图标：渲染器给的背景，多于一个点时写上点数
     */
    private BitmapDescriptor getIcon(int count) {
        // With no renderer, or a null drawable, the marker gets a null icon.
        Drawable drawable = mClusterRender == null ? null : mClusterRender.getDrawAble(count);
        if (drawable == null) {
            return null;
        }
        // A drawable with no intrinsic size, which reports -1, is drawn at half mClusterSize: for
        // example, 50×50 px for a size of 100.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : mClusterSize / 2;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : mClusterSize / 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // Single-item markers show the background only, with no number.
        if (count > 1) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // 15 scaled by density, for example 45 px at density 3.
            paint.setTextSize(15 * mContext.getResources().getDisplayMetrics().density);
            // ascent is negative, so this centres the text vertically. For height 50, ascent -14
            // and descent 4, the baseline is (50 + 14 - 4) / 2 = 30.
            canvas.drawText(String.valueOf(count), width / 2f, (height - paint.ascent() - paint.descent()) / 2, paint);
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Left empty; only the end of a camera move matters.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Moving the map keeps the clusters; only a new zoom level regroups them.
        if (position.zoom != mZoom) {
            assignClusters();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false for markers this overlay does not own lets the map handle those clicks
        // its own way.
        if (mClusterClickListener == null || !mMarkers.contains(marker)) {
            return false;
        }
        mClusterClickListener.onClick(marker, (List<ClusterItem>) marker.getObject());
        // Returning true consumes the click, so the map's default handling for cluster markers
        // does not run.
        return true;
    }

    public void onDestroy() {
        // This drops the first clustering if onDestroy runs before it has executed.
        mHandler.removeCallbacksAndMessages(null);
        mAMap.setOnCameraChangeListener(null);
        mAMap.setOnMarkerClickListener(null);
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }
}
