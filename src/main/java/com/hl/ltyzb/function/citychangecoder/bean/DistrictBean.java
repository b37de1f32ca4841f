package com.hl.ltyzb.function.citychangecoder.bean;

/**
 * 选中的行政区域
 */
public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
