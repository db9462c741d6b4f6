// Stand-in for AppMoMoLib of the MoMo wallet SDK (vn.momo.momo_partner), which no registry here
// serves. The wallet is a billing app this machine doesn't have: every payment request is answered
// unpaid, through the path the screens read (onActivityResult with REQUEST_CODE_MOMO, RESULT_OK,
// a non-zero "status" and a "message"). Own code, written from MomoPayUtil, RechargeActivity and
// DepositRechargeActivity2.
package vn.momo.momo_partner;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

import standin.AbsentApp;

public class AppMoMoLib {
    public enum ENVIRONMENT { DEVELOPMENT, PRODUCTION }

    public enum ACTION { PAYMENT }

    public enum ACTION_TYPE { GET_TOKEN }

    /** The "status" of a payment that was not made (0 would be paid). */
    public static final int STATUS_NOT_PAID = 1;
    private static AppMoMoLib sInstance;

    public int REQUEST_CODE_MOMO = 1001;
    /** The request as set up; the absent wallet never reads it. */
    private ENVIRONMENT mEnvironment = ENVIRONMENT.DEVELOPMENT;
    private ACTION mAction;
    private ACTION_TYPE mActionType;

    public static synchronized AppMoMoLib getInstance() {
        if (sInstance == null) sInstance = new AppMoMoLib();
        return sInstance;
    }

    public void setEnvironment(ENVIRONMENT environment) {
        mEnvironment = environment;
    }

    public void setAction(ACTION action) {
        mAction = action;
    }

    public void setActionType(ACTION_TYPE actionType) {
        mActionType = actionType;
    }

    /** request holds merchantname, merchantcode, amount, orderId and orderLabel. */
    public void requestMoMoCallBack(Activity activity, Map<String, Object> request) {
        Intent answer = new Intent()
                .putExtra("status", STATUS_NOT_PAID)
                .putExtra("message", "MoMo wallet is not installed: order " + request.get("orderId")
                        + " of " + request.get("amount") + " was not paid.");
        AbsentApp.answer(activity, REQUEST_CODE_MOMO, Activity.RESULT_OK, answer);
    }
}
