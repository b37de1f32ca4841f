/*
 * Holds eight values of one record as strings, including money, taxMoney, status and orderDate, so
 * a caller must parse any amount or date before arithmetic or comparison. toString prints every
 * field in declaration order.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class TiXian implements Serializable {

    public String orderNo;
    public String money;
    public String taxMoney;
    public String taxStatus;
    public String status;
    public String orderDate;
    public String remarkF;
    public String mode;

    @Override
    public String toString() {
        return "TiXian{" +
                "orderNo='" + orderNo + '\'' +
                ", money='" + money + '\'' +
                ", taxMoney='" + taxMoney + '\'' +
                ", taxStatus='" + taxStatus + '\'' +
                ", status='" + status + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", remarkF='" + remarkF + '\'' +
                ", mode='" + mode + '\'' +
                '}';
    }
}
