package com.hl.ltyzb.function.citychangecoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.hl.ltyzb.database.DatabaseSaveMethod;
import com.hl.ltyzb.function.citychangecoder.Interface.OnCityItemClickListener;
import com.hl.ltyzb.function.citychangecoder.bean.CityBean;
import com.hl.ltyzb.function.citychangecoder.bean.DistrictBean;
import com.hl.ltyzb.function.citychangecoder.bean.ProvinceBean;
import com.hl.ltyzb.function.citychangecoder.citywheel.CityConfig;

import java.util.List;

/**
 * 省市区三级联动选择：数据来自本地 CityArea 表
 */
public class CityPickerView {
    private Context mContext;
    private CityConfig mConfig;
    private OnCityItemClickListener mListener;
    private NumberPicker provincePicker, cityPicker, districtPicker;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = addPicker(layout);
        cityPicker = addPicker(layout);
        districtPicker = addPicker(layout);
        // 去掉列表第 0 项 "请选择"
        List<String> provinces = DatabaseSaveMethod.getProvince();
        setValues(provincePicker, provinces.subList(1, provinces.size()), mConfig.getDefaultProvinceName());
        onProvinceChanged(mConfig.getDefaultCityName(), mConfig.getDefaultDistrict());
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onProvinceChanged(null, null));
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onCityChanged(null));

        new AlertDialog.Builder(mContext)
                .setTitle(mConfig.getTitle())
                .setView(layout)
                .setNegativeButton("取消", (dialog, which) -> mListener.onCancel())
                .setPositiveButton("确定", (dialog, which) -> mListener.onSelected(
                        new ProvinceBean(selected(provincePicker)),
                        selected(cityPicker) == null ? null : new CityBean(selected(cityPicker)),
                        selected(districtPicker) == null ? null : new DistrictBean(selected(districtPicker))))
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void onProvinceChanged(String defaultCity, String defaultDistrict) {
        String province = selected(provincePicker);
        List<String> cities = province == null ? null : DatabaseSaveMethod.getCity(province);
        setValues(cityPicker, cities == null ? null : cities.subList(1, cities.size()), defaultCity);
        onCityChanged(defaultDistrict);
    }

    private void onCityChanged(String defaultDistrict) {
        String city = selected(cityPicker);
        List<String> districts = city == null ? null : DatabaseSaveMethod.getDistrict(selected(provincePicker), city);
        setValues(districtPicker, districts == null ? null : districts.subList(1, districts.size()), defaultDistrict);
    }

    private static void setValues(NumberPicker picker, List<String> names, String defaultName) {
        picker.setDisplayedValues(null);
        if (names == null || names.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setTag(null);
            return;
        }
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setTag(names);
        picker.setValue(Math.max(0, names.indexOf(defaultName)));
    }

    @SuppressWarnings("unchecked")
    private static String selected(NumberPicker picker) {
        List<String> names = (List<String>) picker.getTag();
        return names == null ? null : names.get(picker.getValue());
    }
}
