/*
 * Turns backend codes into Chinese display text and builds the argument Bundles for the home menu
 * entries. getBankType, getBillDueDay and getBillType each map one code and return unknown codes
 * unchanged. initEmergencyBankType splits a comma list, maps each code and joins the labels with
 * '、'. collections reorders a comma list of numeric ids.
 */
package com.belberel.b2b.lcz.utils;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Comparator;

public class Configure {

    /**
     * Positions 0 to 3 fill title, args (an HTML page name) and mPartnertUrl; any other position
     * returns an empty Bundle, so getString on it gives null for all three keys.
     */
    public static Bundle indexMenu(int position) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                bundle.putString("title", "智能报价");
                bundle.putString("args", "priceindex.html");
                bundle.putString("mPartnertUrl", "quote");
                break;
            case 1:
                bundle.putString("title", "大额行号");
                bundle.putString("args", "bank_search.html");
                bundle.putString("mPartnertUrl", "banks");
                break;
            case 2:
                bundle.putString("title", "门店查询");
                bundle.putString("args", "storesearch.html");
                bundle.putString("mPartnertUrl", "store");
                break;
            case 3:
                bundle.putString("title", "拒付保障");
                bundle.putString("args", "refusesafecard.html");
                bundle.putString("mPartnertUrl", "guarantee");
                break;
        }
        return bundle;
    }

    /**
     * 开票的天数：1：1-90天，2：90-180天，3：180-270天，4：270天以上
     *
     * @param billDueDay
     * @return
     */
    public static String getBillDueDay(String billDueDay) {
        // A switch on a String throws NullPointerException for null input; codes other than 1 to 4
        // fall through and are returned as given, e.g. "7" stays "7".
        switch (billDueDay) {
            case "1":
                billDueDay = "1-90天";
                break;
            case "2":
                billDueDay = "90-180天";
                break;
            case "3":
                billDueDay = "180-270天";
                break;
            case "4":
                billDueDay = "270天以上";
                break;
        }
        return billDueDay;
    }

    /**
     * 1   纸票   2   电票
     */
    public static String getBillType(String billType) {
        String mBillType = billType;
        switch (billType) {
            case "1":
                mBillType = "纸票";
                break;
            case "2":
                mBillType = "电票";
                break;
        }
        return mBillType;
    }

    /**
     * 返回银行类型  银行类型1-国股银行；2-城商银行；3-农商外贸；4-农合农信；5-村镇银行
     */
    public static String getBankType(String bankTyp) {
        String mBankTyp = bankTyp;
        switch (bankTyp) {
            case "1":
                mBankTyp = "国股银行";
                break;
            case "2":
                mBankTyp = "城商银行";
                break;
            case "3":
                mBankTyp = "农商外贸";
                break;
            case "4":
                mBankTyp = "农合农信";
                break;
            case "5":
                mBankTyp = "村镇银行";
                break;
        }
        return mBankTyp;
    }

    /**
     * 应急收票规则：银行类型bankType，1-国股银行；2-城商银行；3-农商外贸；4-农合农信；5-村镇银行；多选（逗号连接）
     * 开票的天数：billDay，1：1-90天，2：90-180天，3：180-270天，4：270天以上；多选
     * 票据介质：billType，1-纸票；2-电票；多选
     */
    public static String initEmergencyBankType(int key, String value) {
        // key picks the mapper: 1 bank type, 2 due-day range, 3 bill medium. For key 1 and value
        // "1,3" the builder becomes "国股银行、农商外贸、" before the trailing separator is removed.
        StringBuilder bankType = new StringBuilder();

        String[] s = value.split(",");
        for (int i = 0; i < s.length; i++) {
            if (key == 1) {
                bankType.append(getBankType(s[i]));
                bankType.append("、");

            } else if (key == 2) {
                bankType.append(getBillDueDay(s[i]));
                bankType.append("、");

            } else if (key == 3) {
                bankType.append(getBillType(s[i]));
                bankType.append("、");
            }

        }
        // Drops the separator after the last label; if key is not 1, 2 or 3 nothing was appended
        // and deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        bankType.deleteCharAt(bankType.length() - 1);
        return bankType.toString();

    }

    public static StringBuilder collections(StringBuilder sb) {
        //将当前选择的id排序
        String[] strings = sb.toString().split(",");
        StringBuilder stringBuilder = new StringBuilder();
        // Sorts by numeric value, so "10,2,33" becomes "2,10,33" rather than keeping string order.
        // A non-numeric id throws NumberFormatException once two ids are compared, while a single
        // entry is never compared.
        Arrays.sort(strings, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                //按数值大小
                return Integer.valueOf(lhs) - Integer.valueOf(rhs);
            }
        });
        for (int i = 0; i < strings.length; i++) {
            stringBuilder.append(strings[i]);
            stringBuilder.append(",");
        }
        //将最后多余的","去掉
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        // A new builder is returned; the argument builder is not modified.
        return stringBuilder;
    }
}
