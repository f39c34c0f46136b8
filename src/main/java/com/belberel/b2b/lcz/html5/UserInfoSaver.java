/*
 * Keeps the logged-in user's name, id, token, phone, state and company name in a private
 * SharedPreferences file named USER_INFO. Every read and write goes through the static sp set by
 * init, so init must run first. saveUserInfo writes a whole LoginUserBean through the single-field
 * savers, isLogin looks only at the stored user id, and clear removes every key.
 */
package com.belberel.b2b.lcz.html5;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.utils.BaseHelper;

import java.util.UUID;

public class UserInfoSaver {
    private static final String SP_NAME = "USER_INFO";
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Until this runs sp is null, and every save or get throws NullPointerException.
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserName(String userName) {
        sp.edit().putString("userName", userName).apply();
    }

    public static String getUserName() {
        return sp.getString("userName", "");
    }

    public static void saveUserId(String userId) {
        sp.edit().putString("userId", userId).apply();
    }

    public static String getUserId() {
        return sp.getString("userId", "");
    }

    public static void saveToken(String token) {
        sp.edit().putString("token", token).apply();
    }

    public static String getToken() {
        return sp.getString("token", "");
    }

    /**
     * userState must not be null, because equals is called on it.
     */
    public static void saveUserState(String userState) {
        String state;
        // state "4" is stored as "0"
        if (userState.equals("4")) {
            state = "0";
        } else {
            state = userState;
        }
        sp.edit().putString("useState", state).apply();
    }

    /**
     * Returns "1" when no state is stored, for example right after clear.
     */
    public static String getUserState() {
        return sp.getString("useState", "1");
    }

    public static void saveCompanyName(String companyName){
        sp.edit().putString("companyName", companyName).apply();
    }

    public static String getCompanyName(){
        return sp.getString("companyName", "");
    }

    /**
     * A stored empty user id counts as logged out, the same as having no id at all.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(sp.getString("userId", ""));
    }

    public static void saveUserInfo(LoginUserBean userBean) {
        saveUserId(userBean.getUserId());
        saveToken(userBean.getToken());
        saveUserName(userBean.getUserName());
        saveUserPhone(userBean.getCellPhone());
        // A non-empty company name forces state "0" and stores the name. Otherwise the bean's own
        // state is used, and saveUserState still turns "4" into "0". When the name is empty, a
        // company name saved earlier stays in place.
        if(!TextUtils.isEmpty(userBean.getCompanyName())){
            saveUserState("0");
            saveCompanyName(userBean.getCompanyName());
        }else{
            saveUserState(userBean.getUserState());
        }
    }

    public static void saveUserPhone(String userPhone){
        sp.edit().putString("cellPhone", userPhone).apply();
    }

    public static String getUserPhone(){
        return sp.getString("cellPhone", "");
    }

    public static String getClientId() {
        String clientId = BaseHelper.getDeviceId(MainApplication.getContext());
        // Falls back to brand plus board plus a random UUID, so each call made without a device id
        // returns a different value.
        if (null == clientId) {
            clientId = Build.BRAND + Build.BOARD + UUID.randomUUID();
        }
        return clientId;
    }

    public static void clear() {
        sp.edit().clear().apply();
    }

}
