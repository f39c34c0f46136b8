/*
 * Shared constants: Activity request and result codes, order scene and step values,
 * SharedPreferences keys, VERIFY_* strings, point states and the FileProvider authority. Several
 * int values repeat across groups: ELEC_INVOICE and REFRESH are both 200, PAPER_INVOICE and MORE
 * are both 201, and MODIFY and ACCOUNT_ERROR are both 300, so a value alone does not identify the
 * name. PROVIDER_AUTHORITY is not a compile-time constant. It is computed from
 * MainApplication.getContext() when this class is initialized, so that context must already exist
 * then.
 */
package com.belberel.b2b.lcz.utils;

import com.belberel.b2b.lcz.MainApplication;

public class Constant {
    /*首页菜单点击*/
    public static final int FIND_BILL = 0;
    public static final int BILL_LIST = 1;
    public static final int BILL_INFO = 2;
    public static final int BILL_SEC = 3;
    public static final int APPLY_INVOICE = 101;
    public static final int SELECT_STORE = 102;
    public static final int SELECT_BILL = 103;
    public static final int BILL_DETAIL = 105;
    /**
     * These share the values 0 and 1 with FIND_BILL and BILL_LIST.
     */
    public static final int IMAGE_REQUEST_CODE = 0;
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int BARGAIN_REQUEST_CODE = 106;
    /*申请场景*/
    public static final int ORDER_OVERTIME = 1002;//订单超时
    public static final String ORDER_SUCCESS = "ORDER_SUCCESS";//下单成功
    public static final String ORDER_WAITREC = "ORDER_WAITREC";//订单待收
    public static final String ORDER_NORMAL = "ORDER_NORMAL";//普通
    /*电子保函*/
    public static final int ELEC_INVOICE = 200;
    public static final int PAPER_INVOICE = 201;
    public static final int PAPER_BILL = 204;
    public static final int ELEC_BILL = 205;
    public static final int MORE = 201;
    //全局变量使用的sp的key
    public static final String DPINFO = "DPINFO";
    public static final String PJHETONG = "PJHETONG";
    /*更新dp信息*/
    public static final int REFRESH = 200;
    /*修改账号*/
    public static final int MODIFY = 300;
    public static final int LOGIN = 302;
    public static final int ACCOUNT_ERROR = 300;
    public static final int INPUT_ERROR = 310;
    public static final int ADD_ADDRESS = 130;
    public static final int SEL_ACCOUNT = 500;
    public static final int UPDATE_ACCOUNT = 501;
    public static final int STEP_1 = 1;//添加订单1.1-1.3填写交易密码2.1-2.2账单状态3.添加成功
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;
    /*证明材料的前缀*/
    public static final String CERT = "certify_";
    public static final String BARGAIN_CODE = "bargaining_code";
    public static final String BARGAIN_FLAG = "bargain_flag";
    public final static String VERIFY_LOGIN = "0";
    public final static String VERIFY_REGISTER = "1";
    public final static String VERIFY_FIND_TRANSPWD = "2";
    public final static String VERIFY_CONTACT_US = "3";
    public final static String VERIFY_REDEEM = "4";
    public final static String VERIFY_FIND_LOGIN = "5";

    public static final int POINT_STATE_NORMAL = 0;
    public static final int POINT_STATE_SELECTED = 1;
    public static final int POINT_STATE_WRONG = 2;
    //拍照的provider
    public static final String PROVIDER_AUTHORITY =  MainApplication.getContext().getPackageName()+ ".fileprovider";
}
