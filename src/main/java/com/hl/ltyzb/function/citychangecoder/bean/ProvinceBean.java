package com.hl.ltyzb.function.citychangecoder.bean;

/**
 * 选中的行政区域
 */
public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
