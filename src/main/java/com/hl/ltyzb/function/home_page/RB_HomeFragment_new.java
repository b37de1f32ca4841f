/*
 * Builds the home tab: a grid of three menu entries, each opening a different screen. addMenu zips
 * the icon and name arrays into one map per entry for HomeFragmentGridAdapter, and the item
 * listener maps each grid position to an activity. The position order therefore has to match the
 * array order.
 */
package com.hl.ltyzb.function.home_page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hl.ltyzb.R;
import com.hl.ltyzb.adapter.HomeFragmentGridAdapter;
import com.hl.ltyzb.function.HandlePage.RB_HandleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RB_HomeFragment_new extends Fragment {

    private TextView title_bar_title;
    private ImageView title_bar_chose;

    private View mRb_Home;
    private GridView mRb_Home_GridView;

    private HomeFragmentGridAdapter homeFragmentGridAdapter;

    //首页菜单的图标和名称
    private int[] imageRes = new int[]{R.mipmap.home_fragment_icon_handle, R.mipmap.home_fragment_icon_monitor, R.mipmap.home_fragment_icon_chart};
    private String[] itemName = new String[]{"线索", "监测汇总", "图表汇总"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. If the inflater is null, requireNonNull throws at once.
        mRb_Home = Objects.requireNonNull(inflater).inflate(R.layout.rb_home_fragment_new, container, false);
        title_bar_title = mRb_Home.findViewById(R.id.title_bar_title);
        title_bar_chose = mRb_Home.findViewById(R.id.title_bar_chose);
        mRb_Home_GridView = mRb_Home.findViewById(R.id.home_fragment_gridview);

        title_bar_chose.setVisibility(View.GONE);
        // getActivity is non-null here because onCreateView runs only while the fragment is
        // attached.
        title_bar_title.setText(getActivity().getResources().getText(R.string.tab_home));

        homeFragmentGridAdapter = new HomeFragmentGridAdapter(getActivity(), addMenu());
        mRb_Home_GridView.setAdapter(homeFragmentGridAdapter);

        mRb_Home_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the array order: 0 opens the clue handling screen, 1 the
                // monitoring map and 2 the charts. Any other position does nothing.
                switch (position) {
                    case 0:
                        Intent tzIntent = new Intent(getActivity(), RB_HandleActivity.class);
                        RB_HomeFragment_new.this.startActivity(tzIntent);
                        break;
                    case 1:
                        Intent monitorIntent = new Intent(getActivity(), MonitorSituationActivity.class);
                        RB_HomeFragment_new.this.startActivity(monitorIntent);
                        break;
                    case 2:
                        Intent inputIntent = new Intent(getActivity(), ChartsActivity.class);
                        RB_HomeFragment_new.this.startActivity(inputIntent);
                        break;
                }

            }
        });

        return mRb_Home;
    }

    /**
     * Returns one map per menu entry, in array order, with an Integer resource id under "icon" and
     * a String under "title". For example, index 1 gives home_fragment_icon_monitor and "监测汇总".
     */
    private List addMenu() {
        List list = new ArrayList<>();
        for (int i = 0; i < itemName.length; i++) {
            Map map = new HashMap<String, Object>();
            map.put("icon", imageRes[i]);
            map.put("title", itemName[i]);
            list.add(map);
        }
        return list;
    }


}
