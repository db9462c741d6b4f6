/*
 * Wraps a list of wallet detail rows whose fields are all Strings, including both amounts and the
 * add time; items is null until assigned.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import java.util.List;

public class WalletDetailBean {

    public List<DataBean> items;

    public static class DataBean {

        public String pdl_refund_state;
        public String pdl_type;
        public String pdl_admin_name;
        public String pdl_add_time;
        public String pdl_user_name;
        /**
         * Available and freeze amounts are separate text values; nothing here sums or parses them.
         */
        public String pdl_available_amount;
        public String pdl_freeze_amount;
        public String pdl_admin_id;
        public String pdl_desc;
        public String deposit_type;
        public String pdl_payment_code;
        public String pdl_sn;
        public String pdl_id;
        public String pdl_user_id;
        public String pdl_payment_name;

    }
}
