package com.hl.ltyzb.chartspages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hl.ltyzb.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 类型排名：每列按类型叠加的柱状图
 */
public class TypeRankFragment extends Fragment {
    private static final int TYPE_COUNT = 3;
    private static final int COLUMN_COUNT = 6;

    public TypeRankFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_type_rank, container, false);
        ColumnChartView typeRankCharts = v.findViewById(R.id.type_rank_chart);
        typeRankCharts.setOnValueTouchListener(new ValueTouchListener());

        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < COLUMN_COUNT; ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            for (int j = 0; j < TYPE_COUNT; ++j) {
                values.add(new SubcolumnValue((float) Math.random() * 50 + 5, ChartUtils.pickColor()));
            }
            columns.add(new Column(values));
        }
        ColumnChartData typeRankChartsData = new ColumnChartData(columns);
        typeRankChartsData.setStacked(true);
        typeRankChartsData.setAxisXBottom(new Axis());
        typeRankChartsData.setAxisYLeft(new Axis().setHasLines(true));
        typeRankCharts.setColumnChartData(typeRankChartsData);
        return v;
    }

    /**
     * 点击监听
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            Toast.makeText(getActivity(), "Selected: " + value, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {

        }
    }
}
