/*
 * Lazily creates one shared JpushConfig that holds the application context; the nested holder
 * class is initialised on the first getInstance call.
 */
package com.allelio.shareem.customer.vn.push;

import android.content.Context;

import com.allelio.shareem.customer.vn.base.BaseApplication;

public class JpushConfig {
    private static class Holder {
        private static JpushConfig instance = new JpushConfig();
    }

    private Context mContext;

    private JpushConfig() {
        this.mContext = BaseApplication.getInstance();
    }

    public static JpushConfig getInstance() {
        return Holder.instance;
    }
}
