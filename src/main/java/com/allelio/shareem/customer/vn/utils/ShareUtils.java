package com.allelio.shareem.customer.vn.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.allelio.shareem.customer.vn.R;
import com.allelio.shareem.customer.vn.base.BaseApplication;
import com.allelio.shareem.customer.vn.common.ApiConstant;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

/**
 * Shares the service's page to WeChat (a chat or Moments), QQ and Weibo. QQ and Weibo answer
 * through the activity's onActivityResult; WeChat answers at once.
 */
public class ShareUtils {
    public static String url = ApiConstant.API_BASE_URL;
    /** Null shares under the app's name. */
    public static String title;
    public static String desc;

    /**
     * flag 1 shares to WeChat Moments, any other value to a chat (SharePopupWindow passes 0 or 1).
     * thumb may be null.
     */
    public void shareUrl(int flag, Activity activity, String url, String title, String desc, Bitmap thumb) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title != null ? title : activity.getString(R.string.app_name);
        msg.description = desc;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq is false when WeChat is not installed or refuses the request.
        if (!BaseApplication.api.sendReq(req)) {
            ToastUtils.showToast(activity.getString(R.string.share_fail));
        }
    }

    public void qqShare(Activity activity) {
        Tencent.shareToQQ(activity);
    }

    public void weiboShare(WbShareHandler shareHandler, Activity activity) {
        shareHandler.shareMessage();
    }
}
