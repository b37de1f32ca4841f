/*
 * Plain summary of one uploaded media entry, with all six values held as Strings, including the
 * count, which callers must parse before doing arithmetic; toString prints every field.
 */
package com.hl.ltyzb.beans;

public class CJMediaDataUploaded {
    @Override
    public String toString() {
        return "CJMediaDataUploaded{" +
                "id='" + id + '\'' +
                ", bmCount='" + bmCount + '\'' +
                ", caijiDate='" + caijiDate + '\'' +
                ", image='" + image + '\'' +
                ", mtdz='" + mtdz + '\'' +
                ", checkStatus='" + checkStatus + '\'' +
                '}';
    }

    public String id;//媒体资料ID
    public String bmCount;//数量（为CJBanMian表里面的count统计值）
    public String caijiDate;//采集日期
    public String image;//媒体资料图片
    public String mtdz;//详细地址
    public String checkStatus;//审核状态
}
