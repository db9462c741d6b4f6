/*
 * Models one order's detail as nested holders: OrderDetailBean keeps the order info, a locations
 * string, user info, a comment flag and a comments record, and OrderInfoBean nests per-bicycle
 * rows, coupon rows and track positions. Most fields are private behind plain getters and setters
 * that store and return the reference unchanged. A few are public and read directly: comments,
 * coupon_amount, riding_amount, move_amount, order_state and every Position field. No method
 * validates, copies or derives anything, so each value is exactly what was last assigned.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import java.util.List;

public class OrderDetailBean {


    /**
     * Null until setOrder_info is called; getOrder_info then hands back this same object, so edits
     * through it change this bean.
     */
    private OrderInfoBean order_info;
    /**
     * Kept as one raw String, separate from the typed Position list inside OrderInfoBean; nothing
     * here parses it.
     */
    private String locations;
    private UserInfoBean user_info;
    /**
     * A String rather than a boolean, so deciding which text means a comment exists is up to the
     * caller.
     */
    private String has_comment;
    /**
     * Public with no accessor, unlike the private fields above; it is read and written directly.
     */
    public DataBean comments;


    /**
     * Returns the stored reference without copying or null checks, as every getter in this file
     * does.
     */
    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getHas_comment() {
        return has_comment;
    }

    public void setHas_comment(String has_comment) {
        this.has_comment = has_comment;
    }

    /**
     * Mixes private accessor-backed fields with public ones read directly; most amounts are
     * Strings here, but riding_amount and move_amount are doubles.
     */
    public static class OrderInfoBean {

        /**
         * Each element is a BicycleInfoBean whose own riding_amount is a String, unlike the double
         * riding_amount on this class.
         */
        private List<BicycleInfoBean> bicycle_info;
        private String order_sn;
        private String bicycle_sn;
        private String order_amount;
        private String pay_method;
        private String pay_amount;
        /**
         * Public with no getter, unlike its private neighbours pay_amount and order_amount.
         */
        public String coupon_amount;
        private String coupon_id;
        private String distance;
        private String device_time;
        private String duration;
        private String calorie;
        private String emission;
        private String month_card;
        private List<CouponInfoBean> coupon_info;
        /**
         * Primitive int, so it reads 0 when never set, and getIs_group_ride cannot tell an absent
         * value from an explicit 0.
         */
        private int is_group_ride;
        /**
         * Ordered track points; getPosition returns this very list, so adding or removing through
         * it changes the bean.
         */
        private List<Position> position;
        /**
         * Doubles default to 0.0, and because they are public there is no setter through which
         * values pass.
         */
        public double riding_amount;
        public double move_amount;
        /**
         * An int here and in MyOrderBean rows, but PayInfoBean and ReturnBean keep order_state as
         * a String.
         */
        public int order_state;

        /**
         * Returns the live list or null, never an empty list created on demand.
         */
        public List<Position> getPosition() {
            return position;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to it show up here.
         */
        public void setPosition(List<Position> position) {
            this.position = position;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getBicycle_sn() {
            return bicycle_sn;
        }

        public void setBicycle_sn(String bicycle_sn) {
            this.bicycle_sn = bicycle_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDevice_time() {
            return device_time;
        }

        public void setDevice_time(String device_time) {
            this.device_time = device_time;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getCalorie() {
            return calorie;
        }

        public void setCalorie(String calorie) {
            this.calorie = calorie;
        }

        public String getEmission() {
            return emission;
        }

        public void setEmission(String emission) {
            this.emission = emission;
        }


        public String getMonth_card() {
            return month_card;
        }

        public void setMonth_card(String month_card) {
            this.month_card = month_card;
        }

        /**
         * Like the other list getters, returns the held list, which may be null.
         */
        public List<CouponInfoBean> getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(List<CouponInfoBean> coupon_info) {
            this.coupon_info = coupon_info;
        }

        public List<BicycleInfoBean> getBicycle_info() {
            return bicycle_info;
        }

        public void setBicycle_info(List<BicycleInfoBean> bicycle_info) {
            this.bicycle_info = bicycle_info;
        }

        public int getIs_group_ride() {
            return is_group_ride;
        }

        public void setIs_group_ride(int is_group_ride) {
            this.is_group_ride = is_group_ride;
        }

        /**
         * One row per bicycle, with distance, amounts and bicycle number all held as Strings and
         * reached only through getters and setters.
         */
        public static class BicycleInfoBean {

            private String distance;
            private String bicycle_sn;
            private String order_amount;
            private String riding_amount;

            public String getBicycle_sn() {
                return bicycle_sn;
            }

            public void setBicycle_sn(String bicycle_sn) {
                this.bicycle_sn = bicycle_sn;
            }

            /**
             * Returns text, so summing riding amounts across rows needs each value parsed first.
             */
            public String getRiding_amount() {
                return riding_amount;
            }

            public void setRiding_amount(String riding_amount) {
                this.riding_amount = riding_amount;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }

        /**
         * One coupon entry; failure_time, number and unit are raw Strings with no parsing or
         * checks here.
         */
        public static class CouponInfoBean {

            private String coupon_id;
            private String number;
            private String failure_time;
            private String coupon_type;
            private String unit;

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getFailure_time() {
                return failure_time;
            }

            public void setFailure_time(String failure_time) {
                this.failure_time = failure_time;
            }

            public String getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(String coupon_type) {
                this.coupon_type = coupon_type;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * One track point with public lng, lat and dt; the coordinates default to 0.0 and dt stays
         * null when not set.
         */
        public static class Position {
            public double lng;
            public double lat;
            public String dt;
        }
    }

    /**
     * User fields nested in the order detail; every one is a String, including the deposit and
     * amount values and card_expired_time.
     */
    public static class UserInfoBean {

        private String nickname;
        private String avatar;
        private String real_name;
        private String available_deposit;
        private String present_amount;
        private String card_expired_time;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        /**
         * Returns the amount as text, so parse it before doing arithmetic.
         */
        public String getAvailable_deposit() {
            return available_deposit;
        }

        public void setAvailable_deposit(String available_deposit) {
            this.available_deposit = available_deposit;
        }

        public String getPresent_amount() {
            return present_amount;
        }

        public void setPresent_amount(String present_amount) {
            this.present_amount = present_amount;
        }

        /**
         * Raw text; no date parsing happens here.
         */
        public String getCard_expired_time() {
            return card_expired_time;
        }

        public void setCard_expired_time(String card_expired_time) {
            this.card_expired_time = card_expired_time;
        }
    }


    /**
     * Comment record held in the public comments field; star_num is its only numeric value and
     * reads 0 when absent.
     */
    public static class DataBean {
        public String comment_id;
        public String order_sn;
        public String comment;
        public String user_id;
        public int star_num;
        public String add_time;
        public String comment_tag;
        public String user_name;
    }
}
