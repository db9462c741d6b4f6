/*
 * Turns requests from the app's screens into calls on the backend API. Each public method packs
 * its arguments into a key/value map, calls one endpoint on the shared UserService proxy held in
 * sService, and reports the outcome through the DataCallback it is given. Most methods add the
 * session's user_id and sign, read from AppConstant on every call, and pass the app version code
 * from CommonUtil as a second argument. Typed replies go through RxHelper.handleResult into an
 * RxObserver that forwards doNext and doError to onSuccess and onFailure. NoDataModel and
 * BaseModel replies are checked here by status, and a few calls use a plain Observer that maps
 * every error to a fixed code. Apart from the proxy the class keeps no fields, so calls do not
 * depend on one another's order.
 */
package com.allelio.shareem.customer.vn.module.model;

import android.graphics.Bitmap;

import com.allelio.shareem.customer.vn.base.BaseModel;
import com.allelio.shareem.customer.vn.base.DataCallback;
import com.allelio.shareem.customer.vn.base.NoDataModel;
import com.allelio.shareem.customer.vn.common.ApiServiceManager;
import com.allelio.shareem.customer.vn.common.AppConstant;
import com.allelio.shareem.customer.vn.common.RxHelper;
import com.allelio.shareem.customer.vn.common.RxObserver;
import com.allelio.shareem.customer.vn.module.eventbean.LogoutEvent;
import com.allelio.shareem.customer.vn.module.model.bean.AboutBean;
import com.allelio.shareem.customer.vn.module.model.bean.AddressBean;
import com.allelio.shareem.customer.vn.module.model.bean.AdvBean;
import com.allelio.shareem.customer.vn.module.model.bean.AppealDetailBean;
import com.allelio.shareem.customer.vn.module.model.bean.ArticleBean;
import com.allelio.shareem.customer.vn.module.model.bean.AvatarBean;
import com.allelio.shareem.customer.vn.module.model.bean.BankListBean;
import com.allelio.shareem.customer.vn.module.model.bean.BuyPackage;
import com.allelio.shareem.customer.vn.module.model.bean.CarBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarLocationBean;
import com.allelio.shareem.customer.vn.module.model.bean.CarUseFeeBean;
import com.allelio.shareem.customer.vn.module.model.bean.CashApplyBean;
import com.allelio.shareem.customer.vn.module.model.bean.CheckLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.ClickGroupRide;
import com.allelio.shareem.customer.vn.module.model.bean.CodeBean;
import com.allelio.shareem.customer.vn.module.model.bean.CommentBean;
import com.allelio.shareem.customer.vn.module.model.bean.CouponsBean;
import com.allelio.shareem.customer.vn.module.model.bean.CurrentOrderBean;
import com.allelio.shareem.customer.vn.module.model.bean.DepositBean;
import com.allelio.shareem.customer.vn.module.model.bean.DepositCardBean;
import com.allelio.shareem.customer.vn.module.model.bean.FaultTypeBean;
import com.allelio.shareem.customer.vn.module.model.bean.GetIdBean;
import com.allelio.shareem.customer.vn.module.model.bean.GroupListOpenVehicle;
import com.allelio.shareem.customer.vn.module.model.bean.MessageBean;
import com.allelio.shareem.customer.vn.module.model.bean.MessageDetailBean;
import com.allelio.shareem.customer.vn.module.model.bean.MoveBean;
import com.allelio.shareem.customer.vn.module.model.bean.MyOrderBean;
import com.allelio.shareem.customer.vn.module.model.bean.OpenLockBean;
import com.allelio.shareem.customer.vn.module.model.bean.OrderDetailBean;
import com.allelio.shareem.customer.vn.module.model.bean.OrdersBatchReturnLock;
import com.allelio.shareem.customer.vn.module.model.bean.PackageDetail;
import com.allelio.shareem.customer.vn.module.model.bean.ParkAreaBean;
import com.allelio.shareem.customer.vn.module.model.bean.PathDistanceBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayBean;
import com.allelio.shareem.customer.vn.module.model.bean.PayInfoBean;
import com.allelio.shareem.customer.vn.module.model.bean.PointDetailBean;
import com.allelio.shareem.customer.vn.module.model.bean.RechargeBean;
import com.allelio.shareem.customer.vn.module.model.bean.RegiestBean;
import com.allelio.shareem.customer.vn.module.model.bean.ReturnBean;
import com.allelio.shareem.customer.vn.module.model.bean.ShowDialog;
import com.allelio.shareem.customer.vn.module.model.bean.TbtKeyBean;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;
import com.allelio.shareem.customer.vn.module.model.bean.VersionBean;
import com.allelio.shareem.customer.vn.module.model.bean.VoucherBean;
import com.allelio.shareem.customer.vn.module.model.bean.WalletBean;
import com.allelio.shareem.customer.vn.module.model.bean.WalletDetailBean;
import com.allelio.shareem.customer.vn.module.model.bean.WxPayBean;
import com.allelio.shareem.customer.vn.module.model.bean.ZfbPayBean;
import com.allelio.shareem.customer.vn.module.model.service.UserService;
import com.allelio.shareem.customer.vn.utils.BitmapUtils;
import com.allelio.shareem.customer.vn.utils.CommonUtil;
import com.allelio.shareem.customer.vn.utils.SPUtil;
import com.allelio.shareem.customer.vn.utils.TextUtil;
import com.allelio.shareem.customer.vn.utils.imageUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UserModel {

    /**
     * The only field. Every request method sends through this proxy, so all endpoints reached here
     * share whatever base address and client ApiServiceManager set up.
     */
    private UserService sService;

    /**
     * Creates the proxy once per UserModel; the methods below only build maps and subscribe, so
     * they hold no other state between calls.
     */
    public UserModel() {
        sService = ApiServiceManager.getInstance().create(UserService.class);
    }

    /**
     * Unlike most methods, user_id and sign come in as arguments rather than from AppConstant, so
     * the caller chooses which identity goes with the code request. mobile and type are sent
     * exactly as given, and the reply reaches the caller as a CodeBean.
     */
    public void getCode(String user_id, String sign, String mobile, String type, final DataCallback<CodeBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("sign", sign);
        map.put("mobile", mobile);
        map.put("type", type);
        // compose with handleResult turns the service's response stream into one that emits the
        // CodeBean itself, which is what lets an RxObserver<CodeBean> subscribe. This chain sets
        // no schedulers of its own, unlike the NoDataModel methods further down, so its threading
        // is whatever handleResult applies.
        sService.sendRegisterCode(map, CommonUtil.getVersionCode()).compose(RxHelper.<CodeBean>handleResult())
                .subscribe(new RxObserver<CodeBean>() {
                    @Override
                    protected void doNext(CodeBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        // The error is logged before it is forwarded. Of the handleResult-based
                        // methods, only this one and getNearCarList log here; the others pass
                        // message and code straight on.
                        Logger.e("doError  " + message + "   code " + code);
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends no session fields, only mobile, code and the coordinates as strings, and delivers a
     * RegiestBean. Coordinates are not checked or formatted here, so the caller decides their
     * precision.
     */
    public void register(String mobile, String code, String lat, String lng, final DataCallback<RegiestBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("lat", lat);
        map.put("lng", lng);
        sService.register(map, CommonUtil.getVersionCode()).compose(RxHelper.<RegiestBean>handleResult())
                .subscribe(new RxObserver<RegiestBean>() {
                    @Override
                    protected void doNext(RegiestBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * The map is typed HashMap<String, Object> because login and otherLogin call the same service
     * method, and otherLogin stores an int. Here every value is a String, including login_type,
     * and no coordinates are sent.
     */
    public void login(String mobile, String code, String type,
                      final DataCallback<RegiestBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("login_type", type);
        sService.login(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<RegiestBean>handleResult())
                .subscribe(new RxObserver<RegiestBean>() {
                    @Override
                    protected void doNext(RegiestBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Calls the same login endpoint as login but with a different set of keys: third-party
     * identity fields and coordinates, with no mobile or code. login_type is stored as an Integer,
     * so how it is encoded on the wire depends on the service's converter rather than on this
     * class.
     */
    public void otherLogin(String avatar, String lat, String lng,
                           int login_type, String access_token,
                           String nick_name, String third_user_id,
                           final DataCallback<RegiestBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("avatar", avatar);
        map.put("login_type", login_type);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("nick_name", nick_name);
        map.put("third_user_id", third_user_id);
        map.put("access_token", access_token);
        sService.login(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<RegiestBean>handleResult())
                .subscribe(new RxObserver<RegiestBean>() {
                    @Override
                    protected void doNext(RegiestBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Like getCode, this takes user_id and sign from the caller instead of AppConstant, so it can
     * fetch the profile for credentials that have not been stored yet. The reply arrives as a
     * UserBean.
     */
    public void getUserInfo(String user_id, String sign,
                            final DataCallback<UserBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("sign", sign);
        sService.getUserInfo(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<UserBean>handleResult())
                .subscribe(new RxObserver<UserBean>() {
                    @Override
                    protected void doNext(UserBean userBean) {
                        callback.onSuccess(userBean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * The avatar value is whatever string the caller passes, not a bitmap; uploading the image and
     * obtaining that string happens elsewhere. The session fields come from AppConstant at the
     * moment of the call.
     */
    public void updateAvatar(String image, final DataCallback<AvatarBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppConstant.getUserId());
        map.put("sign", AppConstant.getSign());
        map.put("avatar", image);
        sService.updateAvatar(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<AvatarBean>handleResult())
                .subscribe(new RxObserver<AvatarBean>() {
                    @Override
                    protected void doNext(AvatarBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Uploads a bitmap as a multipart file instead of a form map. It sends no user_id, sign or
     * version code, and the GetIdBean reply skips handleResult, so the caller gets the body as the
     * server sent it.
     */
    public void getIdCard(Bitmap bitmap, final DataCallback<GetIdBean> callback) {
        // The bitmap is written to storage first, because the request body below is built from a
        // File rather than from the in-memory bitmap.
        String path = imageUtils.saveBitmap(bitmap);
        File img = new File(path);
        // The part body's media type is multipart/form-data, and its content is streamed from the
        // saved file when the request is written.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), img);
        // The server receives the image under the form field name "file", with the saved file's
        // own name as the filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", img.getName(), requestFile);
        // A raw Observer is used because there is no handleResult step: onNext hands over the
        // whole GetIdBean with no status check, and any error goes to onError.
        sService.getIdCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetIdBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetIdBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Every failure, whether network or parsing, reaches the caller with code
                        // 111, and the message is the exception's own, which may be null for
                        // exceptions built without one.
                        callback.onFailure(e.getMessage(), 111);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the new nickname to the updateInfo endpoint and checks the NoDataModel reply by status
     * in doNext, because this chain has no handleResult step to do it.
     */
    public void editName(String nickname, final DataCallback<NoDataModel> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppConstant.getUserId());
        map.put("sign", AppConstant.getSign());
        map.put("nickname", nickname);
        // Explicit schedulers are needed here because no handleResult step is composed in: the
        // request runs on io and doNext and doError run on the main thread.
        sService.updateInfo(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Status 0 is the only value treated as success; the whole NoDataModel is
                        // passed back so the caller can read its message.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            // Any other status becomes a failure whose code is the status itself;
                            // a reply with status 3 and msg "x" arrives as onFailure("x", 3).
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }
                    }
                });
    }


    /**
     * Sends only lat, lng and zoom, with no session fields, so it works without a logged-in user.
     * zoom is passed as a string exactly as given, and the reply is a list of CarBean.
     */
    public void getNearCarList(String lat, String lng, String zoom,
                               final DataCallback<List<CarBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("zoom", zoom);
        sService.getBicycleLocation(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<List<CarBean>>handleResult())
                .subscribe(new RxObserver<List<CarBean>>() {
                    @Override
                    protected void doNext(List<CarBean> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        Logger.e("doError  " + message + "   code " + code);
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Paged message query: is_read and page are strings passed through unchanged, so the caller's
     * paging starts from whatever page value it sends, and the result is a MessageBean.
     */
    public void getMessageList(String is_read, String page,
                               final DataCallback<MessageBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("is_read", is_read);
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.getMessages(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<MessageBean>handleResult())
                .subscribe(new RxObserver<MessageBean>() {
                    @Override
                    protected void doNext(MessageBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Paged order history for the session user; page is a string, and the MyOrderBean it returns
     * is passed on untouched.
     */
    public void getOrderList(String page, final DataCallback<MyOrderBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("page", page);
        sService.getOrders(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<MyOrderBean>handleResult())
                .subscribe(new RxObserver<MyOrderBean>() {
                    @Override
                    protected void doNext(MyOrderBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Needs only the session fields; the WalletBean reply goes straight to the caller.
     */
    public void getWalletInfo(final DataCallback<WalletBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.getWalletInfo(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<WalletBean>handleResult())
                .subscribe(new RxObserver<WalletBean>() {
                    @Override
                    protected void doNext(WalletBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Paged request to the get_credit endpoint, returned as a PointDetailBean. Like the other
     * paged calls, page is a caller-formatted string and is not checked.
     */
    public void get_credit(String page, final DataCallback<PointDetailBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.get_credit(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<PointDetailBean>handleResult())
                .subscribe(new RxObserver<PointDetailBean>() {
                    @Override
                    protected void doNext(PointDetailBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Paged wallet history for the session user, delivered as a WalletDetailBean.
     */
    public void getWalletDetail(String page, final DataCallback<WalletDetailBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.getWalletDetail(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<WalletDetailBean>handleResult())
                .subscribe(new RxObserver<WalletDetailBean>() {
                    @Override
                    protected void doNext(WalletDetailBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Paged coupon list. getExpiredList sends the same three keys and receives the same
     * CouponsBean type; only the endpoint differs.
     */
    public void getCouponList(String page, final DataCallback<CouponsBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.getCouponList(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CouponsBean>handleResult())
                .subscribe(new RxObserver<CouponsBean>() {
                    @Override
                    protected void doNext(CouponsBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Same request shape and result type as getCouponList, sent to the getExpiredList endpoint
     * instead, so both lists can be parsed into one CouponsBean type.
     */
    public void getExpiredList(String page, final DataCallback<CouponsBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.getExpiredList(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CouponsBean>handleResult())
                .subscribe(new RxObserver<CouponsBean>() {
                    @Override
                    protected void doNext(CouponsBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends only the session fields to the contact endpoint and returns its AboutBean.
     */
    public void getAbout(final DataCallback<AboutBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.contact(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<AboutBean>handleResult())
                .subscribe(new RxObserver<AboutBean>() {
                    @Override
                    protected void doNext(AboutBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Returns a list of FaultTypeBean for the session user; the list is forwarded as handleResult
     * emits it.
     */
    public void getFaultTypeList(final DataCallback<List<FaultTypeBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.getFaultType(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<List<FaultTypeBean>>handleResult())
                .subscribe(new RxObserver<List<FaultTypeBean>>() {
                    @Override
                    protected void doNext(List<FaultTypeBean> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * fault_image is a string chosen by the caller rather than image data, so any image must be
     * uploaded beforehand. The NoDataModel reply is checked by status below, with 0 as success, 99
     * as a logout and anything else as a failure.
     */
    public void addFault(String lng, String lat, String bicycle_sn, String fault_type,
                         String fault_content, String fault_image, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("bicycle_sn", bicycle_sn);
        map.put("fault_type", fault_type);
        map.put("fault_content", fault_content);
        map.put("fault_image", fault_image);
        // No handleResult step here either, so io and main-thread schedulers are set in the chain
        // itself.
        sService.addFault(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Same three-way status rule as editName: 0 goes to onSuccess, 99 posts a
                        // LogoutEvent with no callback, and any other status goes to onFailure
                        // with the status as its code.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }
                    }
                });
    }

    /**
     * Sends fault_id to the getFaultInfo endpoint and returns a MessageDetailBean; the id is
     * passed as an opaque string.
     */
    public void getMessageDetail(String fault_id, final DataCallback<MessageDetailBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("fault_id", fault_id);
        sService.getFaultInfo(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<MessageDetailBean>handleResult())
                .subscribe(new RxObserver<MessageDetailBean>() {
                    @Override
                    protected void doNext(MessageDetailBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Marks one message, identified by msg_id, on the server. The outcome follows the NoDataModel
     * status rule, so a status 99 reply leaves the callback uncalled.
     */
    public void updateMessageRead(String msg_id, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("msg_id", msg_id);
        sService.updateMessageRead(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Success only for status 0, so a caller that refreshes an unread count
                        // should do it in onSuccess, not after making the call.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }
                    }
                });
    }

    /**
     * Fetches one appeal by appeal_id and delivers an AppealDetailBean.
     */
    public void getAppealDetail(String appeal_id, final DataCallback<AppealDetailBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("appeal_id", appeal_id);
        sService.getAppealInfo(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<AppealDetailBean>handleResult())
                .subscribe(new RxObserver<AppealDetailBean>() {
                    @Override
                    protected void doNext(AppealDetailBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }


    /**
     * Fetches one order by order_id; note that other order calls in this class use the key
     * order_sn instead.
     */
    public void getOrderDetail(String order_id, final DataCallback<OrderDetailBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("order_id", order_id);
        sService.getOrderDetail(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<OrderDetailBean>handleResult())
                .subscribe(new RxObserver<OrderDetailBean>() {
                    @Override
                    protected void doNext(OrderDetailBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Returns a ParkAreaBean for the given coordinates, sending the session fields alongside lat
     * and lng.
     */
    public void parkingArea(String city_name, String lat, String lng, final DataCallback<ParkAreaBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("city_name", "");
        sService.parkingArea(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<ParkAreaBean>handleResult())
                .subscribe(new RxObserver<ParkAreaBean>() {
                    @Override
                    protected void doNext(ParkAreaBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends the new mobile with its code plus real_name and identity in one request to
     * updateMobile, so all four must be supplied together. The NoDataModel reply follows the usual
     * status rule.
     */
    public void updatePhone(String mobile, String code, String real_name, String identity, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("real_name", real_name);
        map.put("identity", identity);
        sService.updateMobile(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // A status of 0 means the server accepted the change; any caller that
                        // stores the mobile locally should do so only on this branch.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }
                    }
                });
    }

    /**
     * Sends real_name and identity to the identity endpoint; no images are involved, unlike
     * identityVerify.
     */
    public void identity(String real_name, String identity, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("real_name", real_name);
        map.put("identity", identity);
        sService.identity(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Same rule again: 0 succeeds, 99 logs out through the EventBus without a
                        // callback, and anything else fails with the status as its code.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }
                    }
                });
    }

    /**
     * pay_type is converted with String.valueOf because this map holds only strings, so 2 is sent
     * as "2". The deposit amount is passed as a caller-formatted string and the result is a
     * DepositBean.
     */
    public void deposit(String deposit, int pay_type, final DataCallback<DepositBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("pay_type", String.valueOf(pay_type));
        map.put("deposit", deposit);
        sService.deposit(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<DepositBean>handleResult())
                .subscribe(new RxObserver<DepositBean>() {
                    @Override
                    protected void doNext(DepositBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends only the session fields to the zhima endpoint and parses the reply as a ZfbPayBean.
     */
    public void zhima(final DataCallback<ZfbPayBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.zhima(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<ZfbPayBean>handleResult())
                .subscribe(new RxObserver<ZfbPayBean>() {
                    @Override
                    protected void doNext(ZfbPayBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }


    /**
     * Unlike deposit, the map is typed Object, so pay_type is stored as an Integer rather than a
     * String; how it is sent depends on the service's converter. Both methods return a
     * DepositBean.
     */
    public void charging(String amount, int pay_type, final DataCallback<DepositBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("amount", amount);
        map.put("pay_type", pay_type);
        sService.charging(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<DepositBean>handleResult())
                .subscribe(new RxObserver<DepositBean>() {
                    @Override
                    protected void doNext(DepositBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Takes no callback: the request is sent, the reply is received on the main thread, and
     * neither its result nor an error is passed on, so the caller cannot tell whether the check
     * succeeded.
     */
    public void momoPayCheck(String order_id,
                             double amount,
                             String appData,
                             String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("order_id", order_id);
        // String.valueOf on a double always includes a decimal part and switches to exponent form
        // at ten million: 50000 becomes "50000.0" and 10000000 becomes "1.0E7".
        map.put("amount", String.valueOf(amount));
        map.put("appData", appData);
        map.put("mobile", mobile);
        sService.momoPayCheck(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {

                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {


                    }
                });
    }

    /**
     * Sends pdr_sn to wxPayChargeDeposit and returns a WxPayBean for the caller to hand on.
     */
    public void wxPay(String pdr_sn, final DataCallback<WxPayBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("pdr_sn", pdr_sn);
        sService.wxPayChargeDeposit(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<WxPayBean>handleResult())
                .subscribe(new RxObserver<WxPayBean>() {
                    @Override
                    protected void doNext(WxPayBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Same shape as wxPay but sent to aliPayChargeDeposit, with the reply parsed as a ZfbPayBean.
     */
    public void zfbPay(String pdr_sn, final DataCallback<ZfbPayBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("pdr_sn", pdr_sn);
        sService.aliPayChargeDeposit(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<ZfbPayBean>handleResult())
                .subscribe(new RxObserver<ZfbPayBean>() {
                    @Override
                    protected void doNext(ZfbPayBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Looks up one vehicle by bicycle_sn together with the user's coordinates and returns a
     * CarBean.
     */
    public void getCarInfo(String lat, String lng, String bicycle_sn, final DataCallback<CarBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("lat", lat);
        map.put("lng", lng);
        sService.getBicycleInfo(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CarBean>handleResult())
                .subscribe(new RxObserver<CarBean>() {
                    @Override
                    protected void doNext(CarBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Same keys as getCarInfo, sent to the bookCar endpoint; the reply is again a CarBean.
     */
    public void bookCar(String bicycle_sn, String lng, String lat, final DataCallback<CarBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("lng", lng);
        map.put("lat", lat);
        sService.bookCar(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CarBean>handleResult())
                .subscribe(new RxObserver<CarBean>() {
                    @Override
                    protected void doNext(CarBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends only bicycle_sn besides the session fields and returns the booking as a CarBean.
     */
    public void bookCarInfo(String bicycle_sn, final DataCallback<CarBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        sService.bookCarInfo(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CarBean>handleResult())
                .subscribe(new RxObserver<CarBean>() {
                    @Override
                    protected void doNext(CarBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Identifies the ride by both bicycle_sn and order_sn; temporaryParking and goOnToUseBicycle
     * send the same two keys to different endpoints.
     */
    public void getUsingBicycleInfo(String bicycle_sn, String order_sn, final DataCallback<CarBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("order_sn", order_sn);
        sService.getUsingBicycleInfo(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CarBean>handleResult())
                .subscribe(new RxObserver<CarBean>() {
                    @Override
                    protected void doNext(CarBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Same keys as getUsingBicycleInfo, sent to temporaryParking, with a CarBean reply.
     */
    public void temporaryParking(String bicycle_sn, String order_sn, final DataCallback<CarBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("order_sn", order_sn);
        sService.temporaryParking(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CarBean>handleResult())
                .subscribe(new RxObserver<CarBean>() {
                    @Override
                    protected void doNext(CarBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Same keys as temporaryParking, sent to goOnToUseBicycle; the CarBean reply is forwarded
     * unchanged.
     */
    public void goOnToUseBicycle(String bicycle_sn, String order_sn, final DataCallback<CarBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("order_sn", order_sn);
        sService.goOnToUseBicycle(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CarBean>handleResult())
                .subscribe(new RxObserver<CarBean>() {
                    @Override
                    protected void doNext(CarBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Fetches an article by article_id, sending the user's coordinates with it, and returns an
     * ArticleBean.
     */
    public void getArticle(String lat, String lng, String article_id, final DataCallback<ArticleBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("article_id", article_id);
        map.put("lat", lat);
        map.put("lng", lng);
        sService.getArticle(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<ArticleBean>handleResult())
                .subscribe(new RxObserver<ArticleBean>() {
                    @Override
                    protected void doNext(ArticleBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends only the coordinates, with no session fields, so it can run before login; the result
     * is an AdvBean.
     */
    public void getAdv(String lat, String lng, final DataCallback<AdvBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        sService.getAdv(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<AdvBean>handleResult())
                .subscribe(new RxObserver<AdvBean>() {
                    @Override
                    protected void doNext(AdvBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Searches by region_name and returns a list of AddressBean; the name is sent as typed, with
     * no trimming here.
     */
    public void searchParkPoint(String region_name, final DataCallback<List<AddressBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("region_name", region_name);
        sService.getParkingListByName(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<List<AddressBean>>handleResult())
                .subscribe(new RxObserver<List<AddressBean>>() {
                    @Override
                    protected void doNext(List<AddressBean> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends only lng and lat, with no session fields. The reply type is the same ParkAreaBean that
     * parkingArea returns.
     */
    public void getNearbyParkingArea(String lng, String lat, final DataCallback<ParkAreaBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        sService.getNearbyParkingArea(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<ParkAreaBean>handleResult())
                .subscribe(new RxObserver<ParkAreaBean>() {
                    @Override
                    protected void doNext(ParkAreaBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * star_num and comment_tag are strings chosen by the caller, so any tag list must already be
     * joined into one value. The NoDataModel reply follows the usual status rule.
     */
    public void addCommentLog(String order_sn, String star_num, String comment_tag, String comment, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("order_sn", order_sn);
        map.put("star_num", star_num);
        map.put("comment_tag", comment_tag);
        map.put("comment", comment);
        sService.addCommentLog(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Only status 0 counts as a stored comment; every other status except 99
                        // returns the server's msg through onFailure.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }
                    }
                });
    }

    /**
     * Sends bicycle_sn to the findBicycle endpoint; there is no result data beyond the NoDataModel
     * status.
     */
    public void findBicycle(String bicycle_sn, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        sService.findBicycle(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Status 0 is success; 99 posts a LogoutEvent and skips the callback;
                        // every other status becomes onFailure with that status.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }
                    }
                });
    }

    /**
     * Ends the session on the server. The local session in AppConstant is not touched here, so
     * clearing it is up to the caller.
     */
    public void logout(final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.logout(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // A status 99 reply posts a LogoutEvent and calls back nothing, so a
                        // caller that clears local state only in onSuccess will not clear it on
                        // that path.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }
                    }
                });
    }

    /**
     * Needs only the session fields and returns the CurrentOrderBean exactly as handleResult emits
     * it.
     */
    public void currentOrder(final DataCallback<CurrentOrderBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.current(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CurrentOrderBean>handleResult())
                .subscribe(new RxObserver<CurrentOrderBean>() {
                    @Override
                    protected void doNext(CurrentOrderBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Cancels the booking for bicycle_sn and reports back through the NoDataModel status rule.
     */
    public void cancelBook(String bicycle_sn, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        sService.cancelBook(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Only 0 counts as cancelled; on any status other than 0 or 99 the caller
                        // gets the server's message and the status as its code.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }

                    }
                });
    }

    /**
     * Sends bicycle_sn and the user's position to openLock and returns an OpenLockBean.
     * openLockByBlueToothReturn sends the same keys to a different endpoint.
     */
    public void openLock(String bicycle_sn, String lng, String lat, final DataCallback<OpenLockBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("lng", lng);
        map.put("lat", lat);
        sService.openLock(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<OpenLockBean>handleResult())
                .subscribe(new RxObserver<OpenLockBean>() {
                    @Override
                    protected void doNext(OpenLockBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Same keys as openLock, sent to isParkingArea, with the answer parsed as a MoveBean.
     */
    public void isParkingArea(String bicycle_sn, String lng, String lat, final DataCallback<MoveBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("lng", lng);
        map.put("lat", lat);
        sService.isParkingArea(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<MoveBean>handleResult())
                .subscribe(new RxObserver<MoveBean>() {
                    @Override
                    protected void doNext(MoveBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * need_move is passed as a caller-formatted string and never interpreted here.
     * returnBicycleByBlueTooth sends the identical key set to its own endpoint and also returns a
     * MoveBean.
     */
    public void returnBicycle(String bicycle_sn, String order_sn, String lng,
                              String lat, String need_move, final DataCallback<MoveBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("order_sn", order_sn);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("need_move", need_move);
        sService.returnBicycle(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<MoveBean>handleResult())
                .subscribe(new RxObserver<MoveBean>() {
                    @Override
                    protected void doNext(MoveBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends order_sn to the getNeedPay endpoint and returns a PayInfoBean.
     */
    public void getPayInfo(String order_sn, final DataCallback<PayInfoBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("order_sn", order_sn);
        sService.getNeedPay(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<PayInfoBean>handleResult())
                .subscribe(new RxObserver<PayInfoBean>() {
                    @Override
                    protected void doNext(PayInfoBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Both amounts are caller-formatted strings and are sent as given; nothing here checks that
     * pay_amount is below or equal to order_amount.
     */
    public void payMoney(String order_sn, String bicycle_sn, String pay_method,
                         String coupon_id, String order_amount, String pay_amount, final DataCallback<PayBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("order_sn", order_sn);
        map.put("bicycle_sn", bicycle_sn);
        map.put("pay_method", pay_method);
        // coupon_id is included only when TextUtil.isEmpty rejects it, so an empty string means no
        // coupon key at all rather than an empty value.
        if (!TextUtil.isEmpty(coupon_id)) {
            map.put("coupon_id", coupon_id);
        }
        map.put("order_amount", order_amount);
        map.put("pay_amount", pay_amount);
        sService.payMoney(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<PayBean>handleResult())
                .subscribe(new RxObserver<PayBean>() {
                    @Override
                    protected void doNext(PayBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Needs only the session fields; the reply is a list of CommentBean.
     */
    public void getCommentTags(final DataCallback<List<CommentBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.getCommentTags(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<List<CommentBean>>handleResult())
                .subscribe(new RxObserver<List<CommentBean>>() {
                    @Override
                    protected void doNext(List<CommentBean> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends the session fields plus the version code every call carries, and returns a
     * VersionBean.
     */
    public void version(final DataCallback<VersionBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.version(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<VersionBean>handleResult())
                .subscribe(new RxObserver<VersionBean>() {
                    @Override
                    protected void doNext(VersionBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Keyed by lock_sn rather than bicycle_sn; the reply is a CarLocationBean.
     */
    public void getDeviceLocation(String lock_sn, final DataCallback<CarLocationBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("lock_sn", lock_sn);
        sService.getDeviceLocation(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CarLocationBean>handleResult())
                .subscribe(new RxObserver<CarLocationBean>() {
                    @Override
                    protected void doNext(CarLocationBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends start_time, lock_sn and region_id as given, with no time parsing here, and returns a
     * CarUseFeeBean.
     */
    public void caculateFree(String start_time, String lock_sn, String region_id, final DataCallback<CarUseFeeBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("start_time", start_time);
        map.put("lock_sn", lock_sn);
        map.put("region_id", region_id);
        sService.caculateFree(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CarUseFeeBean>handleResult())
                .subscribe(new RxObserver<CarUseFeeBean>() {
                    @Override
                    protected void doNext(CarUseFeeBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Returns a list of RechargeBean for the session user.
     */
    public void chargeValues(final DataCallback<List<RechargeBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.chargeValues(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<List<RechargeBean>>handleResult())
                .subscribe(new RxObserver<List<RechargeBean>>() {
                    @Override
                    protected void doNext(List<RechargeBean> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }


    /**
     * Sends the session fields to getBankList and returns a list of BankListBean.
     */
    public void BankList(final DataCallback<List<BankListBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.getBankList(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<List<BankListBean>>handleResult())
                .subscribe(new RxObserver<List<BankListBean>>() {
                    @Override
                    protected void doNext(List<BankListBean> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }


    /**
     * Returns a list of DepositCardBean for the session user.
     */
    public void getDepositCardGoods(final DataCallback<List<DepositCardBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.getDepositCardGoods(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<List<DepositCardBean>>handleResult())
                .subscribe(new RxObserver<List<DepositCardBean>>() {
                    @Override
                    protected void doNext(List<DepositCardBean> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Buys by rule_id and returns a PayBean, the same reply type that payMoney uses.
     */
    public void depositCardBuy(String rule_id, final DataCallback<PayBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("rule_id", rule_id);
        sService.depositCardBuy(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<PayBean>handleResult())
                .subscribe(new RxObserver<PayBean>() {
                    @Override
                    protected void doNext(PayBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends only the session fields to the cashApply endpoint and delivers a CashApplyBean.
     */
    public void returnDeposit(final DataCallback<CashApplyBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.cashApply(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CashApplyBean>handleResult())
                .subscribe(new RxObserver<CashApplyBean>() {
                    @Override
                    protected void doNext(CashApplyBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Bank fields are sent exactly as entered, with no formatting or validation here. The
     * NoDataModel reply follows the usual status rule.
     */
    public void submitDepositApply(String bank_name, String bank_card, String username, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bank_name", bank_name);
        map.put("bank_card", bank_card);
        map.put("username", username);
        sService.submitDepositApply(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // 0 means the application was accepted; 99 logs out through the EventBus
                        // with no callback; anything else fails with the status as its code.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }

                    }
                });
    }

    /**
     * The parameters are renamed on the way out: content becomes appeal_content and image becomes
     * appeal_image. The image is a string chosen by the caller, not image data.
     */
    public void complaint(String order_sn, String content, String image, String lat, String lng, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("order_sn", order_sn);
        map.put("appeal_content", content);
        map.put("appeal_image", image);
        map.put("lng", lng);
        map.put("lat", lat);
        sService.complaint(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Same three-way status rule as the other NoDataModel calls.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }

                    }
                });
    }

    /**
     * Carries only the session fields; the NoDataModel status decides between success, logout and
     * failure.
     */
    public void authThaw(final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.authThaw(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Status 0 is success; the other branches behave as in every other
                        // NoDataModel method here.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }

                    }
                });
    }


    /**
     * Same key set as openLock, sent to openLockByBlueToothReturn; the reply is an OpenLockBean.
     */
    public void openLockByBlueToothReturn(String bicycle_sn, String lng, String lat,
                                          final DataCallback<OpenLockBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("lng", lng);
        map.put("lat", lat);
        sService.openLockByBlueToothReturn(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<OpenLockBean>handleResult())
                .subscribe(new RxObserver<OpenLockBean>() {
                    @Override
                    protected void doNext(OpenLockBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Same keys as returnBicycle, sent to returnBicycleByBlueTooth, with a MoveBean reply.
     */
    public void returnBicycleByBlueTooth(String bicycle_sn, String order_sn, String lng, String lat, String need_move, final DataCallback<MoveBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("order_sn", order_sn);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("need_move", need_move);
        sService.returnBicycleByBlueTooth(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<MoveBean>handleResult())
                .subscribe(new RxObserver<MoveBean>() {
                    @Override
                    protected void doNext(MoveBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends a fixed token with machineNO, no session fields and no version code. A transport or
     * parsing error reaches the caller with the code 111, as in getIdCard.
     */
    public void getBelKey(String machineNO, final DataCallback<TbtKeyBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", "YOUR_BLE_KEY_TOKEN");
        map.put("machineNO", machineNO);

        // Only the map is passed, so the service call has no version-code argument. The raw
        // Observer means TbtKeyBean skips handleResult and reaches onSuccess unchanged.
        sService.getBelKey(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TbtKeyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TbtKeyBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(e.getMessage(), 111);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * flag and type are ints converted with String.valueOf, so 1 and 0 travel as "1" and "0". The
     * remaining keys match openLock, and the reply is an OpenLockBean.
     */
    public void preAddOrder(String bicycle_sn, String lng, String lat, int flag, int type, final DataCallback<OpenLockBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("flag", String.valueOf(flag));
        map.put("type", String.valueOf(type));
        sService.preAddOrder(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<OpenLockBean>handleResult())
                .subscribe(new RxObserver<OpenLockBean>() {
                    @Override
                    protected void doNext(OpenLockBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends bicycle_sn and order_sn to callCenterControl and returns an OpenLockBean.
     */
    public void callCenterControl(String bicycle_sn, String order_sn, final DataCallback<OpenLockBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("order_sn", order_sn);
        sService.callCenterControl(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<OpenLockBean>handleResult())
                .subscribe(new RxObserver<OpenLockBean>() {
                    @Override
                    protected void doNext(OpenLockBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends both order_sn and bicycle_sn, whereas checkOrderReturnResult sends order_sn alone;
     * both return a CheckLockBean.
     */
    public void checkOrderOpenResult(String order_sn, String bicycle_sn, final DataCallback<CheckLockBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("order_sn", order_sn);
        map.put("bicycle_sn", bicycle_sn);
        sService.checkOrderOpenResult(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CheckLockBean>handleResult())
                .subscribe(new RxObserver<CheckLockBean>() {
                    @Override
                    protected void doNext(CheckLockBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * is_effect, open_lock_type and open_lock_bluetooth_signal are strings the caller formats;
     * nothing here maps or checks them. The reply is an OpenLockBean.
     */
    public void effectOrder(String bicycle_sn, String order_sn, String lng, String lat, String is_effect,
                            String open_lock_type, String open_lock_bluetooth_signal, final DataCallback<OpenLockBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("order_sn", order_sn);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("is_effect", is_effect);
        map.put("open_lock_type", open_lock_type);
        map.put("open_lock_bluetooth_signal", open_lock_bluetooth_signal);
        sService.effectOrder(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<OpenLockBean>handleResult())
                .subscribe(new RxObserver<OpenLockBean>() {
                    @Override
                    protected void doNext(OpenLockBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Same keys as returnBicycle minus need_move, sent to preReturnBicycle, with an OpenLockBean
     * reply.
     */
    public void preReturnBicycle(String bicycle_sn, String order_sn, String lng, String lat,
                                 final DataCallback<OpenLockBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("order_sn", order_sn);
        map.put("lng", lng);
        map.put("lat", lat);
        sService.preReturnBicycle(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<OpenLockBean>handleResult())
                .subscribe(new RxObserver<OpenLockBean>() {
                    @Override
                    protected void doNext(OpenLockBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Mirrors callCenterControl with the same two keys, sent to callReturnCenterControl.
     */
    public void callReturnCenterControl(String bicycle_sn, String order_sn, final DataCallback<OpenLockBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("order_sn", order_sn);
        sService.callReturnCenterControl(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<OpenLockBean>handleResult())
                .subscribe(new RxObserver<OpenLockBean>() {
                    @Override
                    protected void doNext(OpenLockBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Only order_sn identifies the ride here, unlike checkOrderOpenResult, which also sends
     * bicycle_sn.
     */
    public void checkOrderReturnResult(String order_sn, final DataCallback<CheckLockBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("order_sn", order_sn);
        sService.checkOrderReturnResult(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<CheckLockBean>handleResult())
                .subscribe(new RxObserver<CheckLockBean>() {
                    @Override
                    protected void doNext(CheckLockBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * The return-side counterpart of effectOrder's key set, using close_lock_type and
     * close_lock_bluetooth_signal; the reply is a ReturnBean rather than an OpenLockBean.
     */
    public void effectReturnOrder(String bicycle_sn, String order_sn, String lng,
                                  String lat, String is_effect, String close_lock_type,
                                  String close_lock_bluetooth_signal,
                                  final DataCallback<ReturnBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("order_sn", order_sn);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("is_effect", is_effect);
        map.put("close_lock_type", close_lock_type);
        map.put("close_lock_bluetooth_signal", close_lock_bluetooth_signal);
        sService.effectReturnOrder(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<ReturnBean>handleResult())
                .subscribe(new RxObserver<ReturnBean>() {
                    @Override
                    protected void doNext(ReturnBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * send_time, response_time and result are passed as strings the caller formats, so their units
     * and format are set by the caller. The NoDataModel reply follows the usual status rule.
     */
    public void recordBluetoothInfo(String bicycle_sn,
                                    String lock_sn,
                                    String operation_type,
                                    String send_time,
                                    String response_time,
                                    String result,
                                    final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("lock_sn", lock_sn);
        map.put("operation_type", operation_type);
        map.put("send_time", send_time);
        map.put("response_time", response_time);
        map.put("result", result);
        sService.recordBluetoothInfo(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Success only for status 0; status 99 posts a LogoutEvent and calls back
                        // nothing.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }

                    }
                });
    }

    /**
     * Builds the verification request from two bitmaps turned into Base64 text and placed in the
     * form map, so large images enlarge the request body directly. mobile and code are added only
     * for some login types.
     */
    public void identityVerify(String birthday,
                               String real_name,
                               Bitmap headBitmap,
                               String id,
                               String mobile,
                               Bitmap idBitmap,
                               String code,
                               final DataCallback<NoDataModel> callback) {
        // The login type is read from SPUtil with "" as the default, so a missing entry counts as
        // not "0" below.
        String loginType = SPUtil.getInstance().getString("login_type", "");
        String headImage = "";
        // Without a head bitmap the avatar key is still sent, with an empty string as its value.
        if (headBitmap != null) {
            headImage = BitmapUtils.bitmapToBase64(headBitmap);
        }
        // The ID bitmap is always converted, with no null check, unlike the head bitmap.
        String idImage = BitmapUtils.bitmapToBase64(idBitmap);
        HashMap<String, Object> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("birthday", birthday);
        map.put("real_name", real_name);
        map.put("verify_image", idImage);
        map.put("avatar", headImage);
        map.put("id", id);
        // mobile and code are skipped only when the stored type is exactly "0"; a stored "1" or a
        // missing entry (read as "") sends both.
        if (!loginType.equals("0")) {
            map.put("mobile", mobile);
            map.put("code", code);
        }
        sService.identityVerify(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }

                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Same three-way status rule as the other NoDataModel calls.
                        if (null != nDataBean && nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }

                    }
                });
    }

    /**
     * Calls getDistance with a full url and an API key from the caller, sending no session fields
     * and no version code. The PathDistanceBean is delivered without any status check.
     */
    public void getDistance(String url, String origin, String destination,
                            String key, final DataCallback<PathDistanceBean> callback) {
        // The travel mode is fixed to "driving"; only url, origin, destination and key vary from
        // call to call.
        sService.getDistance(url, origin, destination, "driving", key).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PathDistanceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PathDistanceBean pathDistanceBean) {
                        // Both outcomes are logged at debug level, the reply through its toString.
                        Logger.d("getDistance  onNext  " + pathDistanceBean);
                        callback.onSuccess(pathDistanceBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("getDistance  onError  " + e.getMessage());
                        // Failures here carry code 10, not the 111 used by getIdCard and
                        // getBelKey, so callers can tell this request's errors apart.
                        callback.onFailure(e.getMessage(), 10);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Sends region_id and returns a BuyPackage through the handleResult path.
     */
    public void getPackageCard(String region_id, final DataCallback<BuyPackage> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("region_id", region_id);
        sService.getPackageCard(map,CommonUtil.getVersionCode())
                .compose(RxHelper.<BuyPackage>handleResult())
                .subscribe(new RxObserver<BuyPackage>() {
                    @Override
                    protected void doNext(BuyPackage bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });

    }
    /**
     * The int id is turned into text by string concatenation, so 12 is sent as "12". The reply is
     * a PackageDetail.
     */
    public void getPackageDetail(int id, final DataCallback<PackageDetail> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("id", id+"");
        sService.getPackageDetail(map,CommonUtil.getVersionCode())
                .compose(RxHelper.<PackageDetail>handleResult())
                .subscribe(new RxObserver<PackageDetail>() {
                    @Override
                    protected void doNext(PackageDetail bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });

    }

    /**
     * Both ints are concatenated into strings, so id 5 with card_automatic_renewal 1 is sent as
     * "5" and "1". The reply is checked by status in doNext.
     */
    public void rechargePackageCard(int id, int card_automatic_renewal, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("id", id+"");
        map.put("card_automatic_renewal", card_automatic_renewal+"");
        sService.rechargePackageCard(map,CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // A null body ends handling with no callback at all, so the caller hears
                        // neither success nor failure.
                        if (null == nDataBean) return;
                        if (nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            // Any status other than 0 or 99 is reported with the server's msg and
                            // the status as its code.
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });

    }
    /**
     * Sends mobile with the session fields to signRecommend; a null body is dropped without a
     * callback, as in rechargePackageCard.
     */
    public void signRecommend(String mobile, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("mobile", mobile);
        sService.signRecommend(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // Null guard first, then the usual split: 0 succeeds, 99 posts a
                        // LogoutEvent, and any other status fails.
                        if (null == nDataBean) return;
                        if (nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });

    }

    /**
     * Unlike rechargePackageCard, card_automatic_renewal arrives here already as a String and is
     * sent unchanged.
     */
    public void changeAutoRrenewal(String card_automatic_renewal, final DataCallback<NoDataModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("card_automatic_renewal", card_automatic_renewal);
        sService.changeAutoRrenewal(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<NoDataModel>() {
                    @Override
                    protected void doNext(NoDataModel nDataBean) {
                        // A null reply is dropped silently; non-null replies follow the 0, 99 and
                        // other-status split.
                        if (null == nDataBean) return;
                        if (nDataBean.getStatus() == 0) {
                            callback.onSuccess(nDataBean);
                        } else if (nDataBean.getStatus() == 99) {
                            EventBus.getDefault().post(new LogoutEvent(nDataBean.getMsg()));
                        } else {
                            callback.onFailure(nDataBean.getMsg(), nDataBean.getStatus());
                        }
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });

    }

    /**
     * The reply is a BaseModel wrapper, so only its data part, a ShowDialog, is handed to
     * onSuccess.
     */
    public void getDialogOnLogin(final DataCallback<ShowDialog> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.getDialogOnLogin(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseModel<ShowDialog>>() {
                    @Override
                    protected void doNext(BaseModel<ShowDialog> baseModel) {
                        // A null reply produces no callback.
                        if(baseModel == null)return;
                        // Status 0 passes getData to the caller; there is no 99 branch here, so 99
                        // reaches onFailure like any other nonzero status and no LogoutEvent is
                        // posted.
                        if(baseModel.getStatus() == 0){
                            callback.onSuccess(baseModel.getData());
                        }else {
                            // BaseModel's text comes from getMessage, where NoDataModel uses
                            // getMsg; the status is passed through as the failure code.
                            callback.onFailure(baseModel.getMessage(),baseModel.getStatus());
                        }
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }


    /**
     * Sends bicycle_sn and the user's position and unwraps a BaseModel<ClickGroupRide>. Its
     * success status differs from the other BaseModel calls, so a reply with status 0 is reported
     * through onFailure with code 0.
     */
    public void clickGroupRide(String bicycle_sn,String lat,String lng, final DataCallback<ClickGroupRide> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("bicycle_sn", bicycle_sn);
        map.put("lng", lng);
        map.put("lat", lat);
        sService.clickGroupRide(map, CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseModel<ClickGroupRide>>() {
                    @Override
                    protected void doNext(BaseModel<ClickGroupRide> baseModel) {
                        // A null reply produces no callback.
                        if(baseModel == null)return;
                        // this endpoint delivers its data with status 107
                        if(baseModel.getStatus() == 107){
                            callback.onSuccess(baseModel.getData());
                        }else {
                            callback.onFailure(baseModel.getMessage(),baseModel.getStatus());
                        }
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Needs only the session fields; GroupListOpenVehicle comes through handleResult and is
     * forwarded untouched.
     */
    public void getUserUsingEbike(final DataCallback<GroupListOpenVehicle> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        sService.getUserUsingEbike(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<GroupListOpenVehicle>handleResult())
                .subscribe(new RxObserver<GroupListOpenVehicle>() {
                    @Override
                    protected void doNext(GroupListOpenVehicle data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends voucher_code as typed and returns a VoucherBean through the handleResult path.
     */
    public void exchangeVoucherCode(String voucher_code, final DataCallback<VoucherBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("voucher_code", voucher_code);
        sService.exchangeVoucherCode(map, CommonUtil.getVersionCode())
                .compose(RxHelper.<VoucherBean>handleResult())
                .subscribe(new RxObserver<VoucherBean>() {
                    @Override
                    protected void doNext(VoucherBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }

    /**
     * Identifies the group ride by group_order_sn alone and unwraps a
     * BaseModel<OrdersBatchReturnLock>.
     */
    public void ordersBatchReturnLock(String group_order_sn,final DataCallback<OrdersBatchReturnLock> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", AppConstant.getSign());
        map.put("user_id", AppConstant.getUserId());
        map.put("group_order_sn", group_order_sn);
        sService.ordersBatchReturnLock(map,CommonUtil.getVersionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseModel<OrdersBatchReturnLock>>() {
                    @Override
                    protected void doNext(BaseModel<OrdersBatchReturnLock> baseModel) {
                        // A null reply ends handling with no callback.
                        if(baseModel == null)return;
                        // Only status 0 hands getData to the caller; every other status, 99
                        // included, goes to onFailure with getMessage and that status, and no
                        // LogoutEvent is posted.
                        if(baseModel.getStatus() == 0){
                            callback.onSuccess(baseModel.getData());
                        }else {
                            callback.onFailure(baseModel.getMessage(),baseModel.getStatus());
                        }
                    }

                    @Override
                    protected void doError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }


}
