package com.hl.ltyzb.function.citychangecoder.bean;

/**
 * 选中的行政区域
 */
public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
