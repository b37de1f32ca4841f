package com.hl.ltyzb.beans;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 银行卡号：按卡号前六位（发卡行识别码）查开户银行，查不到时为空
 */
public class BankCardInfoBean {
    private static final Map<String, String> BIN_BANK = new LinkedHashMap<>();

    static {
        BIN_BANK.put("622202", "中国工商银行");
        BIN_BANK.put("622848", "中国农业银行");
        BIN_BANK.put("621700", "中国建设银行");
        BIN_BANK.put("601382", "中国银行");
        BIN_BANK.put("622262", "交通银行");
        BIN_BANK.put("622588", "招商银行");
        BIN_BANK.put("621098", "中国邮政储蓄银行");
    }

    private final String cardNumber;

    public BankCardInfoBean(String cardNumber) {
        this.cardNumber = cardNumber == null ? "" : cardNumber.replace(" ", "");
    }

    public String getBankName() {
        if (cardNumber.length() < 6) {
            return "";
        }
        String bank = BIN_BANK.get(cardNumber.substring(0, 6));
        return bank == null ? "" : bank;
    }
}
