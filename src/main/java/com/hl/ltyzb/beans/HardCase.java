/*
 * Carries one case record as forty public String fields, pairing ids with their display values
 * (for example shengId with sheng, and cljgId with cljg) alongside status and flag fields. It has
 * no behavior besides toString and no DBFlow base class. Implementing Serializable lets it pass
 * through Java serialization, and every field is a String.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class HardCase implements Serializable {
    public String id;
    public String mtzlId;
    public String mtzlBianhao;
    public String jcbgTpId;
    public String gggs;
    public String ggnr;
    public String jcqkId;
    public String jcqk;
    public String gglbId;
    public String gglb;
    public String status;
    public String shzt;
    public String shrq;
    public String fbdw;
    public String shengId;
    public String shiId;
    public String quId;
    public String sheng;
    public String shi;
    public String qu;
    public String cljg;
    public String cljgId;
    public String mtfl;
    public String wfbhId;
    public String wfyj;
    public String ownareaId;
    public String tbAjlbZj;
    public String bm;
    public String jgname;
    public String chakanstatus;
    public String chulistatus;
    public String filesrc;
    public String wenjianID;
    public String chakanFlag;
    public String chuliId;//处理id
    public String chuliDate;//处理日期
    public String chuliFlag;
    public String shangbaoFlag;
    public String jiaobanFlag;
    public String file;


    /**
     * Prints each field as name='value', and a null field shows as 'null'. The file field is not
     * included, and wenjianID comes last rather than in declaration order.
     */
    @Override
    public String toString() {
        return "HardCase{id='" + id + "', mtzlId='" + mtzlId + "', mtzlBianhao='" + mtzlBianhao + "', jcbgTpId='" + jcbgTpId + "', gggs='" + gggs + "', ggnr='" + ggnr + "', jcqkId='" + jcqkId + "', jcqk='" + jcqk + "', gglbId='" + gglbId + "', gglb='" + gglb + "', status='" + status + "', shzt='" + shzt + "', shrq='" + shrq + "', fbdw='" + fbdw + "', shengId='" + shengId + "', shiId='" + shiId + "', quId='" + quId + "', sheng='" + sheng + "', shi='" + shi + "', qu='" + qu + "', cljg='" + cljg + "', cljgId='" + cljgId + "', mtfl='" + mtfl + "', wfbhId='" + wfbhId + "', wfyj='" + wfyj + "', ownareaId='" + ownareaId + "', tbAjlbZj='" + tbAjlbZj + "', bm='" + bm + "', jgname='" + jgname + "', chakanstatus='" + chakanstatus + "', chulistatus='" + chulistatus + "', filesrc='" + filesrc + "', chakanFlag='" + chakanFlag + "', chuliId='" + chuliId + "', chuliDate='" + chuliDate + "', chuliFlag='" + chuliFlag + "', shangbaoFlag='" + shangbaoFlag + "', jiaobanFlag='" + jiaobanFlag + "', wenjianID='" + wenjianID + "'}";
    }
}
