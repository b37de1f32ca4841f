package com.hl.ltyzb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hl.ltyzb.R;

import java.util.List;
import java.util.Map;

/**
 * 首页菜单：每项一个图标（"icon"）和名称（"title"）
 */
public class HomeFragmentGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Map<String, Object>> mList;

    public HomeFragmentGridAdapter(Context context, List<Map<String, Object>> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_fragment_grid_item, parent, false);
        }
        Map<String, Object> item = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.home_grid_item_icon)).setImageResource((Integer) item.get("icon"));
        ((TextView) convertView.findViewById(R.id.home_grid_item_title)).setText((String) item.get("title"));
        return convertView;
    }
}
