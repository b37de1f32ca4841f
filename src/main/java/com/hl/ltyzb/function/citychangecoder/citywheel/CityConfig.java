package com.hl.ltyzb.function.citychangecoder.citywheel;

/**
 * 省市区选择的设置：标题和默认选中的省、市、区
 */
public class CityConfig {
    private String title = "";
    private String defaultProvinceName;
    private String defaultCityName;
    private String defaultDistrict;

    private CityConfig() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String defaultProvinceName) {
        this.defaultProvinceName = defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public void setDefaultDistrict(String defaultDistrict) {
        this.defaultDistrict = defaultDistrict;
    }

    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
