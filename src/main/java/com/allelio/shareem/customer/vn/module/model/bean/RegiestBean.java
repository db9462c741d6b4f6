/*
 * Flat record of user, deposit and session fields; states and flags are ints, while amounts,
 * access_token and identifiers are Strings.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class RegiestBean {

    public int user_state;
    public String user_sn;
    public int is_invitee;
    public String user_id;
    public String recommend_num;
    public String nickname;
    public String avatar;
    public String deposit;
    public int deposit_state;
    public String available_deposit;
    public String identification;
    public String real_name;
    public int is_login;
    public String access_token;
    public String mobile;
    public int verify_state;
    public int need_deposit;
    public String sign;
    /**
     * Kept as a String here, whereas UserBean and WalletBean hold deposit_free as an int.
     */
    public String deposit_free;
    public String deposit_value;
    public String config_phone;
}
