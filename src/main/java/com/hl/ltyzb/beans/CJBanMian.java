/*
 * Stores one record of customer, ad content, media, classification and file fields for DBFlow as
 * public strings, plus a numeric id. Each constructor fills only a leading subset of count,
 * input_time and mtxx, leaving the rest for callers to assign. It is Serializable, and toString
 * prints every field.
 */
package com.hl.ltyzb.beans;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class CJBanMian extends BaseModel implements Serializable {

    /**
     * This is the only primitive field, so it reads 0 until assigned; every other field is a
     * String and reads null.
     */
    public long id;
    public String ids;
    public String count;
    public String csjg;
    public String bmStatus;
    public String jcbgId;
    public String kehuName;
    public String kehuTel;
    public String ggnr;
    public String hmfl;
    public String file;
    public String file1;
    public String mtxx;
    public String hmflId;
    public String mtzlId;
    public String gglb;
    public String gglbId;
    public String input_time;
    public String state;
    public String uuID;
    public String address;
    public String recordDate;
    public String licenceImage1;
    public String licenceImage2;

    /**
     * It is package-private and sets nothing, so code outside this package must use one of the
     * public constructors.
     */
    CJBanMian() {
    }

    public CJBanMian(String count) {
        this.count = count;
    }

    /**
     * Each wider constructor also sets the fields of the narrower ones. For example, new
     * CJBanMian("3", t) fills count and input_time and leaves mtxx and every other string null.
     */
    public CJBanMian(String count, String input_time) {
        this.count = count;
        this.input_time = input_time;
    }

    public CJBanMian(String count, String input_time, String mtxx) {
        this.count = count;
        this.input_time = input_time;
        this.mtxx = mtxx;
    }

    @Override
    public String toString() {
        return "CJBanMian{" +
                "id=" + id +
                ", ids='" + ids + '\'' +
                ", count='" + count + '\'' +
                ", csjg='" + csjg + '\'' +
                ", bmStatus='" + bmStatus + '\'' +
                ", jcbgId='" + jcbgId + '\'' +
                ", kehuName='" + kehuName + '\'' +
                ", kehuTel='" + kehuTel + '\'' +
                ", ggnr='" + ggnr + '\'' +
                ", hmfl='" + hmfl + '\'' +
                ", file='" + file + '\'' +
                ", file1='" + file1 + '\'' +
                ", mtxx='" + mtxx + '\'' +
                ", hmflId='" + hmflId + '\'' +
                ", mtzlId='" + mtzlId + '\'' +
                ", gglb='" + gglb + '\'' +
                ", gglbId='" + gglbId + '\'' +
                ", input_time='" + input_time + '\'' +
                ", state='" + state + '\'' +
                ", uuID='" + uuID + '\'' +
                ", address='" + address + '\'' +
                ", recordDate='" + recordDate + '\'' +
                ", licenceImage1='" + licenceImage1 + '\'' +
                ", licenceImage2='" + licenceImage2 + '\'' +
                '}';
    }
}
