/*
 * Reads and writes the session through SPUtil's preferences. isLogin() tests for a stored user id
 * and sign. saveLogin() writes them after a sign-in or registration, and saveUserInfo() later
 * refreshes the profile keys without touching sign or login_type. logout() removes every key in
 * SESSION_KEYS, which covers each key the two save methods write. It also resets the static
 * group-ride fields, and those fields live only in memory, so they do not survive a process
 * restart.
 */
package com.allelio.shareem.customer.vn.common;

import android.text.TextUtils;

import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.RegiestBean;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;
import com.allelio.shareem.customer.vn.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in session and the profile, kept in the preferences under the keys the screens read,
 * and the group ride's shared state.
 */
public class AppConstant {
    /** How many vehicles the current group ride may take. */
    public static int countTimeGroupRide;
    /** The vehicles unlocked in the current group ride. */
    public static List<CarBean> listGroupRideDown = new ArrayList<>();
    /**
     * Reset to 0 with the other group-ride fields on logout.
     */
    public static int amountGroupRide;

    /**
     * logout() removes exactly these keys, so a new key written by saveLogin or saveUserInfo must
     * be added here or it outlives the session.
     */
    private static final String[] SESSION_KEYS = {"user_id", "sign", "login_type", "mobile", "nickname", "avatar",
            "real_name", "id", "verify_state", "is_verifing", "deposit_state", "deposit_free", "available_deposit",
            "deposit_value", "available_state", "config_phone", "realName", "TBTKEY"};

    public static boolean isLogin() {
        // Both values are needed: a stored user id without a sign, or the reverse, counts as
        // signed out.
        return !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getSign());
    }

    public static String getUserId() {
        // Gives "" when the key is absent, and isLogin treats that as missing.
        return SPUtil.getInstance().getString("user_id", "");
    }

    public static String getSign() {
        return SPUtil.getInstance().getString("sign", "");
    }

    /** Stores the session that a sign-in or a registration answers, with its login type. */
    public static void saveLogin(RegiestBean data, String loginType) {
        // This does not write is_verifing, deposit_free, available_state or realName; those stay
        // absent until saveUserInfo runs.
        SPUtil sp = SPUtil.getInstance();
        sp.putString("user_id", data.user_id);
        sp.putString("sign", data.sign);
        sp.putString("login_type", loginType);
        sp.putString("mobile", data.mobile);
        sp.putString("nickname", data.nickname);
        sp.putString("avatar", data.avatar);
        sp.putString("real_name", data.real_name);
        sp.putString("id", data.identification);
        sp.putInt("verify_state", data.verify_state);
        sp.putInt("deposit_state", data.deposit_state);
        sp.putString("available_deposit", data.available_deposit);
        sp.putString("deposit_value", data.deposit_value);
        sp.putString("config_phone", data.config_phone);
    }

    /** Stores the profile that the server answers for the signed-in user. */
    public static void saveUserInfo(UserBean data) {
        // Leaves sign and login_type alone, so refreshing the profile keeps the current session
        // valid.
        SPUtil sp = SPUtil.getInstance();
        sp.putString("user_id", data.user_id);
        sp.putString("mobile", data.mobile);
        sp.putString("nickname", data.nickname);
        sp.putString("avatar", data.avatar);
        sp.putString("real_name", data.real_name);
        // The real name is stored under both "real_name" and "realName", so both keys stay in
        // step.
        sp.putString("realName", data.real_name);
        sp.putString("id", data.identification);
        sp.putInt("verify_state", data.verify_state);
        sp.putInt("is_verifing", data.is_verifing);
        sp.putInt("deposit_state", data.deposit_state);
        sp.putInt("deposit_free", data.deposit_free);
        sp.putString("available_deposit", data.available_deposit);
        sp.putString("deposit_value", data.deposit_value);
        sp.putString("available_state", data.available_state);
        sp.putString("config_phone", data.config_phone);
    }

    public static void logout() {
        SPUtil sp = SPUtil.getInstance();
        for (String key : SESSION_KEYS) {
            sp.remove(key);
        }
        // A new list rather than clear(): code still holding the old list keeps its vehicles, but
        // AppConstant no longer refers to them.
        listGroupRideDown = new ArrayList<>();
        countTimeGroupRide = 0;
        amountGroupRide = 0;
    }
}
