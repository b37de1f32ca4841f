/*
 * Carries one cash amount record as six public strings: name, money, status, tax money, user id
 * and bank card money. There is no parsing or checking; it is Serializable, and toString lists
 * every field.
 */
package com.hl.ltyzb.beans;

import java.io.Serializable;

public class AmountOfCash implements Serializable {

    public String name;
    public String money;
    public String status;
    public String taxMoney;
    public String userId;
    public String bankcardMoney;

    @Override
    public String toString() {
        return "AmountOfCash{" +
                "name='" + name + '\'' +
                ", money='" + money + '\'' +
                ", status='" + status + '\'' +
                ", taxMoney='" + taxMoney + '\'' +
                ", userId='" + userId + '\'' +
                ", bankcardMoney='" + bankcardMoney + '\'' +
                '}';
    }
}
