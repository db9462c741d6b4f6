/*
 * Flat user profile record with identity, deposit, verification, message and card package fields,
 * plus a toString. Amounts and most identifiers are Strings; states, flags and counts are ints
 * that read 0 when never assigned.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

public class UserBean {

    public String user_id;
    public String user_sn;
    public String mobile;
    public String nickname;
    public String avatar;
    public String deposit;
    public int deposit_state;
    public String available_deposit;
    public String freeze_deposit;
    public String freeze_recharge;
    public String real_name;
    public String identification;
    public int verify_state;
    /**
     * A String here, unlike the neighbouring int state fields, so compare it as text.
     */
    public String available_state;
    public String recommend_num;
    public String invite_code;
    public String deposit_value;
    public String config_phone;

    public int has_month_card;
    /**
     * Left out of toString, so the printed text never contains it.
     */
    public String access_token;

    public int user_state;
    public int new_message;
    public int new_coupon;
    /**
     * An int here but a String in RegiestBean, so copying between the two needs conversion.
     */
    public int deposit_free;
    public int is_verifing;

    /**
     * These three card package fields and is_verifing are also absent from toString.
     */
    public int card_package_day;
    public String card_package_str;
    public int card_package_id;


    @Override
    public String toString() {
        // Prints 23 of the 28 fields, quoting String values in single quotes and printing ints
        // bare.
        return "UserBean{" +
                "user_id='" + user_id + '\'' +
                ", user_sn='" + user_sn + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", deposit='" + deposit + '\'' +
                ", deposit_state=" + deposit_state +
                ", available_deposit='" + available_deposit + '\'' +
                ", freeze_deposit='" + freeze_deposit + '\'' +
                ", freeze_recharge='" + freeze_recharge + '\'' +
                ", real_name='" + real_name + '\'' +
                ", identification='" + identification + '\'' +
                ", verify_state=" + verify_state +
                ", available_state='" + available_state + '\'' +
                ", recommend_num='" + recommend_num + '\'' +
                ", invite_code='" + invite_code + '\'' +
                ", deposit_value='" + deposit_value + '\'' +
                ", has_month_card=" + has_month_card +
                ", user_state=" + user_state +
                ", new_message=" + new_message +
                ", new_coupon=" + new_coupon +
                ", deposit_free=" + deposit_free +
                ", config_phone='" + config_phone + '\'' +
                '}';
    }

}
