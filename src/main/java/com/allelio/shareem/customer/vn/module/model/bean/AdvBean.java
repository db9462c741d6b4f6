/*
 * Carries one advertisement as string fields and implements Parcelable, so it can be passed
 * between Android components inside a Bundle. writeToParcel and the Parcel constructor exchange
 * the same eight strings in the same sequence. Adding or reordering a field in only one of them
 * shifts every later value.
 */
package com.allelio.shareem.customer.vn.module.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvBean implements Parcelable {

    /**
     * 广告id
     */
    public String adv_id;
    /**
     * 广告标题
     */
    public String title;
    /**
     * 广告图，1倍
     */
    public String adv_image_1x;
    /**
     * 广告弹窗展示频率
     */
    public String adv_show_time;
    /**
     * 图片链接
     */
    public String adv_image;
    /**
     * 广告链接
     */
    public String adv_link;
    /**
     * 广告开始生效时间
     */
    public String adv_start_time;
    /**
     * 广告失效时间
     */
    public String adv_end_time;



    /**
     * Must read in exactly the order that writeToParcel writes.
     */
    protected AdvBean(Parcel in) {
        adv_id = in.readString();
        title = in.readString();
        adv_image_1x = in.readString();
        adv_show_time = in.readString();
        adv_image = in.readString();
        adv_link = in.readString();
        adv_start_time = in.readString();
        adv_end_time = in.readString();
    }

    /**
     * Required by Parcelable; newArray only allocates an array for the framework to fill.
     */
    public static final Creator<AdvBean> CREATOR = new Creator<AdvBean>() {
        @Override
        public AdvBean createFromParcel(Parcel in) {
            return new AdvBean(in);
        }

        @Override
        public AdvBean[] newArray(int size) {
            return new AdvBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adv_id);
        dest.writeString(title);
        dest.writeString(adv_image_1x);
        dest.writeString(adv_show_time);
        dest.writeString(adv_image);
        dest.writeString(adv_link);
        dest.writeString(adv_start_time);
        dest.writeString(adv_end_time);
    }
}
