package com.allelio.shareem.customer.vn.utils;

import android.app.Activity;

import com.allelio.shareem.customer.vn.BuildConfig;
import com.allelio.shareem.customer.vn.module.model.bean.DepositBean;

import java.util.HashMap;
import java.util.Map;

import vn.momo.momo_partner.AppMoMoLib;

/**
 * MoMo支付工具类
 */

public class MomoPayUtil {

    /**
     * 设置当前环境
     */
    public static void initEnvironment() {
        // Debug builds use the MoMo development environment, and release builds use production.
        AppMoMoLib.getInstance().setEnvironment(BuildConfig.DEBUG ? AppMoMoLib.ENVIRONMENT.DEVELOPMENT : AppMoMoLib.ENVIRONMENT.PRODUCTION);
    }

    /**
     * 发起支付请求
     *
     * @param activity
     * @param bean
     */
    public static void requestPayment(Activity activity, DepositBean bean) {
        // Action and type are stored on the shared instance, so they are set again before every
        // request.
        AppMoMoLib.getInstance().setAction(AppMoMoLib.ACTION.PAYMENT);
        AppMoMoLib.getInstance().setActionType(AppMoMoLib.ACTION_TYPE.GET_TOKEN);
        Map<String, Object> eventValue = new HashMap<>();
        //Name of the Merchant.
        eventValue.put("merchantname", bean.merchantname);
        //Merchant Code.
        eventValue.put("merchantcode", bean.merchantcode);
        //Total Amount.
        eventValue.put("amount", bean.amount);
        //orderId is the unique ID per transaction.
        eventValue.put("orderId", bean.orderId);
        //Label of the order.
        eventValue.put("orderLabel", bean.appScheme);
        // The request starts from the given activity, with the map above as its payload.
        AppMoMoLib.getInstance().requestMoMoCallBack(activity, eventValue);
    }
}
