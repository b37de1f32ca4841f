/*
 * Builds a column chart of random values when the fragment's view is created and shows a short
 * toast when a column value is touched. onCreateView inflates the layout, finds the chart view,
 * attaches ValueTouchListener, then calls setColumnDatasByParams to fill it with 10 single-value
 * columns. The three boolean fields are read only while the chart data is built, so changing them
 * later has no effect until the data is built again.
 */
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
 * 版面排名
 */

public class PlaceRankFragment extends Fragment {
    private View view;
    private ColumnChartView placeRankCharts;
    private ColumnChartData placeRankChartsData;

    /**
     * Read for each column as it is built: labels are off by default, and the selected-only label
     * mode is off too.
     */
    private boolean isHasColumnLabels = false;
    private boolean isColumnsHasSelected = false;
    /**
     * When true, a bottom X axis and a left Y axis with grid lines are attached; when false, both
     * are cleared to null.
     */
    private boolean isHasAxes = true;

    public PlaceRankFragment(){

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_place_rank, container, false);
        placeRankCharts = v.findViewById(R.id.place_rank_chart);
        placeRankCharts.setOnValueTouchListener(new ValueTouchListener());

        // Must run after placeRankCharts is assigned above, because setColumnDatasByParams ends by
        // handing the data to that view.
        setColumnDatasByParams(1,10,false,false);

        return v;
    }

    /**
     * 根据传入的参数进行柱状图的展示，设置数据
     * @param numSubcolumns 一列有几个数据
     * @param numColumns 列数
     * @param isStacked 是否叠加
     * @param hasNegative 是否包含负数数值
     */
    private void setColumnDatasByParams(int numSubcolumns, int numColumns, boolean isStacked, boolean hasNegative) {
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        // Each column gets its own new value list, so numColumns = 10 and numSubcolumns = 1 give
        // 10 columns of one bar each.
        for (int i = 0; i < numColumns; ++i) {

            values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {
                int sign = getNegativeSign(hasNegative);
                // Math.random() is in [0, 1), so each value lies in [5, 55), for example 0.3 gives
                // 0.3 * 50 + 5 = 20, and a sign of -1 flips it to -20.
                float v = sign * ((float) Math.random() * 50 + 5);
                values.add(new SubcolumnValue( v , ChartUtils.pickColor()));
            }

            Column column = new Column(values);
            column.setHasLabels(isHasColumnLabels);
            column.setHasLabelsOnlyForSelected(isColumnsHasSelected);
            columns.add(column);
        }

        placeRankChartsData = new ColumnChartData(columns);
        // With stacked set, the values of one column are drawn on top of each other instead of
        // side by side.
        placeRankChartsData.setStacked(isStacked);
        if (isHasAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            placeRankChartsData.setAxisXBottom(axisX);
            placeRankChartsData.setAxisYLeft(axisY);
        } else {
            placeRankChartsData.setAxisXBottom(null);
            placeRankChartsData.setAxisYLeft(null);
        }
        placeRankCharts.setColumnChartData(placeRankChartsData);
    }

    /**
     * 根据参数hasNegative判断是否返回负数值
     * @param hasNegative 是否允许返回负数
     * @return 随机的 -1 或 1；不允许负数时为 1
     */
    private int getNegativeSign(boolean hasNegative){
        if (hasNegative){
            // Rounding a value in [0, 1) gives index 0 (below 0.5, giving -1) or 1 (giving 1), so
            // both signs are about equally likely.
            return  new int[]{-1,1}[Math.round((float) Math.random())];
        }
        return 1;
    }

    /**
     * 点击监听
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // The toast text uses the string form of the selected SubcolumnValue; the column and
            // subcolumn indexes are not used.
            Toast.makeText(getActivity(), "Selected: " + value, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {

        }
    }

}
