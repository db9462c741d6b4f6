/*
 * Declares the Retrofit interface through which the app calls its backend for ride booking, lock
 * opening and returning, parking lookup, payments, deposits, wallet, messages, orders, fault
 * reports and account changes. Each method maps one HTTP endpoint onto an RxJava Observable.
 * Nothing is sent until something subscribes, and each new subscription sends the request again.
 * Most calls send a caller-built form map plus a version query. They get back either a BaseModel
 * wrapping a typed payload, or a NoDataModel when only the status matters. The interface keeps no
 * state, so the base URL, converters and call adapter all come from the Retrofit instance that
 * creates it.
 */
package com.allelio.shareem.customer.vn.module.model.service;

import com.allelio.shareem.customer.vn.base.BaseModel;
import com.allelio.shareem.customer.vn.base.NoDataModel;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Apart from getBelKey, getDistance and getIdCard, each method is a form-encoded POST to an
 * index.php route that already carries fromApi=android. Retrofit resolves that path against the
 * base URL and appends the version query with an ampersand. For example, getCouponList(fields,
 * "2.1") requests index.php?route=account/coupon/getCouponList&fromApi=android&version=2.1. A null
 * version drops the parameter. A null key or value in a FieldMap makes Retrofit throw
 * IllegalArgumentException while it builds the request. In the Map<String, Object> variants, each
 * value is turned into a string by Retrofit's string converter before it is encoded.
 */
public interface UserService {
    /**
     * @return 优惠券列表
     */
    @FormUrlEncoded
    @POST("index.php?route=account/coupon/getCouponList&fromApi=android")
    Observable<BaseModel<CouponsBean>> getCouponList(@FieldMap Map<String, String> fields,
                                                     @Query("version") String version);

    /**
     * @return 过期优惠券列表
     */
    @FormUrlEncoded
    @POST("index.php?route=account/coupon/getExpiredList&fromApi=android")
    Observable<BaseModel<CouponsBean>> getExpiredList(@FieldMap Map<String, String> fields,
                                                      @Query("version") String version);

    /**
     * 车位详情
     */
    @FormUrlEncoded
    @POST("index.php?route=location/location/getParkingListByName&fromApi=android")
    Observable<BaseModel<List<AddressBean>>> getParkingListByName(@FieldMap Map<String, String> fields,
                                                                  @Query("version") String version);

    /**
     * 获取车辆位置信息
     */
    @FormUrlEncoded
    @POST("index.php?route=location/location/getBicycleLocation&fromApi=android")
    Observable<BaseModel<List<CarBean>>> getBicycleLocation(@FieldMap Map<String, String> fields,
                                                            @Query("version") String version);

    /**
     * 周边车位信息
     */
    @FormUrlEncoded
    @POST("index.php?route=location/location/getNearbyParkingArea&fromApi=android")
    Observable<BaseModel<ParkAreaBean>> getNearbyParkingArea(@FieldMap Map<String, String> fields,
                                                             @Query("version") String version);

    /**
     * 自由行
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/book&fromApi=android")
    Observable<BaseModel<CarBean>> bookCar(@FieldMap Map<String, String> fields,
                                           @Query("version") String version);

    /**
     * 记录蓝牙信息
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/record_bluetooth_info&fromApi=android")
    Observable<NoDataModel> recordBluetoothInfo(@FieldMap Map<String, String> fields,
                                                @Query("version") String version);

    /**
     * 车辆信息
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/getBicycleInfo&fromApi=android")
    Observable<BaseModel<CarBean>> getBicycleInfo(@FieldMap Map<String, String> fields,
                                                  @Query("version") String version);

    /**
     * 续租
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/goOnToUseBicycle&fromApi=android")
    Observable<BaseModel<CarBean>> goOnToUseBicycle(@FieldMap Map<String, String> fields,
                                                    @Query("version") String version);

    /**
     * 预约自由行 车辆详情
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/getBookingBicycleInfo&fromApi=android")
    Observable<BaseModel<CarBean>> bookCarInfo(@FieldMap Map<String, String> fields,
                                               @Query("version") String version);

    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/cancelBook&fromApi=android")
    Observable<NoDataModel> cancelBook(@FieldMap Map<String, String> fields,
                                       @Query("version") String version);

    /**
     * @return 剩余时间计费
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/getCalc&fromApi=android")
    Observable<BaseModel<CarUseFeeBean>> caculateFree(@FieldMap Map<String, String> fields,
                                                      @Query("version") String version);

    /**
     * 检查车位
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/isParkingArea&fromApi=android")
    Observable<BaseModel<MoveBean>> isParkingArea(@FieldMap Map<String, String> fields,
                                                  @Query("version") String version);

    /**
     * 临时锁车
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/temporaryParking&fromApi=android")
    Observable<BaseModel<CarBean>> temporaryParking(@FieldMap Map<String, String> fields,
                                                    @Query("version") String version);

    /**
     * 获取积分
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/get_credit&fromApi=android")
    Observable<BaseModel<PointDetailBean>> get_credit(@FieldMap Map<String, String> fields,
                                                      @Query("version") String version);

    /**
     * @return 版本更新
     */
    @FormUrlEncoded
    @POST("index.php?route=system/common/version&fromApi=android")
    Observable<BaseModel<VersionBean>> version(@FieldMap Map<String, String> fields,
                                               @Query("version") String version);

    /**
     * @return 获取关于我们
     */
    @FormUrlEncoded
    @POST("index.php?route=system/common/contact&fromApi=android")
    Observable<BaseModel<AboutBean>> contact(@FieldMap Map<String, String> fields,
                                             @Query("version") String version);

    /**
     * @return tbt在线key
     */
    @FormUrlEncoded
    @POST("https://api.uqbike.com/terControl/getBelKey.do")
    Observable<TbtKeyBean> getBelKey(@FieldMap Map<String, String> fields);

    /**
     * Has no fixed path. The caller passes a full request URL, and Retrofit appends origin,
     * destination, model and key as query parameters, leaving out any that are null. The reply is
     * parsed straight into PathDistanceBean rather than into a BaseModel wrapper. So this call
     * does not follow the status-envelope convention of the index.php routes, and the caller must
     * read whatever status PathDistanceBean itself exposes.
     */
    @GET
    Observable<PathDistanceBean> getDistance(@Url() String url, @Query("origin") String origin,
                                             @Query("destination") String destination, @Query("model") String model, @Query("key") String key);


    /**
     * Fetches the current order state from the account/order route and returns it wrapped as a
     * CurrentOrderBean payload. It takes the same form map and version arguments as the other
     * index.php calls, so the caller decides which identifying fields to send. Because the
     * Observable is cold, a caller that polls this endpoint must subscribe again for each refresh.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/order/current&fromApi=android")
    Observable<BaseModel<CurrentOrderBean>> current(@FieldMap Map<String, String> fields,
                                                    @Query("version") String version);

    /**
     * @return 获取当前类型费用
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/getNeedPay&fromApi=android")
    Observable<BaseModel<PayInfoBean>> getNeedPay(@FieldMap Map<String, String> fields,
                                                  @Query("version") String version);

    /**
     * 预增加一条出行数据
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/preAddOrder&fromApi=android")
    Observable<BaseModel<OpenLockBean>> preAddOrder(@FieldMap Map<String, String> fields,
                                                    @Query("version") String version);


    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/login&fromApi=android")
    Observable<BaseModel<RegiestBean>> login(@FieldMap Map<String, Object> fields,
                                             @Query("version") String version);

    /**
     * 获取车辆位置
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/getDeviceLocation&fromApi=android")
    Observable<BaseModel<CarLocationBean>> getDeviceLocation(@FieldMap Map<String, String> fields,
                                                             @Query("version") String version);

    /**
     * 获取小区车位位置信息
     */
    @FormUrlEncoded
    @POST("index.php?route=location/location/parkingArea&fromApi=android")
    Observable<BaseModel<ParkAreaBean>> parkingArea(@FieldMap Map<String, String> fields,
                                                    @Query("version") String version);

    /**
     * Although it sits under the fault/fault route, this call returns an AdvBean payload rather
     * than fault data. Callers should expect the response shape of AdvBean inside the usual
     * BaseModel wrapper, whatever the route name suggests.
     */
    @FormUrlEncoded
    @POST("index.php?route=fault/fault/getAd&fromApi=android")
    Observable<BaseModel<AdvBean>> getAdv(@FieldMap Map<String, String> fields,
                                          @Query("version") String version);


    /**
     * 检查订单开锁情况
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/checkOrderOpenResult&fromApi=android")
    Observable<BaseModel<CheckLockBean>> checkOrderOpenResult(@FieldMap Map<String, String> fields,
                                                              @Query("version") String version);

    /**
     * 烧开门请求接口
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/openLock&fromApi=android")
    Observable<BaseModel<OpenLockBean>> openLock(@FieldMap Map<String, String> fields,
                                                 @Query("version") String version);

    /**
     * 用户寻车开锁
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/findBicycle&fromApi=android")
    Observable<NoDataModel> findBicycle(@FieldMap Map<String, String> fields,
                                        @Query("version") String version);


    /**
     * 真实开锁回调接口
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/effectOrder&fromApi=android")
    Observable<BaseModel<OpenLockBean>> effectOrder(@FieldMap Map<String, String> fields,
                                                    @Query("version") String version);

    /**
     * 真实还车回调接口
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/effectReturnOrder&fromApi=android")
    Observable<BaseModel<ReturnBean>> effectReturnOrder(@FieldMap Map<String, String> fields,
                                                        @Query("version") String version);

    /**
     * 登出
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/logout&fromApi=android")
    Observable<NoDataModel> logout(@FieldMap Map<String, String> fields,
                                   @Query("version") String version);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/register&fromApi=android")
    Observable<BaseModel<RegiestBean>> register(@FieldMap Map<String, String> fields,
                                                @Query("version") String version);

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/identity&fromApi=android")
    Observable<NoDataModel> identity(@FieldMap Map<String, String> fields,
                                     @Query("version") String version);

    /**
     * Sends identity verification data as a form-encoded POST that expects no payload back, only a
     * NoDataModel status. Unlike identity, which takes String values, this method takes
     * Map<String, Object>. Each value is converted to a string before encoding, so numbers or
     * other objects can be put in the map directly. The path string here is written with a leading
     * space before index.php, and Retrofit uses that string exactly as written when it resolves
     * the request.
     */
    @FormUrlEncoded
    @POST(" index.php?route=account/account/identity_verify&fromApi=android")
    Observable<NoDataModel> identityVerify(@FieldMap Map<String, Object> fields,
                                           @Query("version") String version);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/info&fromApi=android")
    Observable<BaseModel<UserBean>> getUserInfo(@FieldMap Map<String, String> fields,
                                                @Query("version") String version);

    /**
     * 获取当前正在租赁的单车信息
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/getUsingBicycleInfo&fromApi=android")
    Observable<BaseModel<CarBean>> getUsingBicycleInfo(@FieldMap Map<String, String> fields,
                                                       @Query("version") String version);

    /**
     * 归还单车
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/returnBicycleNew&fromApi=android")
    Observable<BaseModel<MoveBean>> returnBicycle(@FieldMap Map<String, String> fields,
                                                  @Query("version") String version);

    /**
     * 前检查获取锁
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/preReturnBicycle&fromApi=android")
    Observable<BaseModel<OpenLockBean>> preReturnBicycle(@FieldMap Map<String, String> fields,
                                                         @Query("version") String version);

    /**
     * 拨打还车回调接口
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/callReturnControl&fromApi=android")
    Observable<BaseModel<OpenLockBean>> callReturnCenterControl(@FieldMap Map<String, String> fields,
                                                                @Query("version") String version);

    /**
     * 蓝牙开锁接口
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/openLockByBlueToothReturn&fromApi=android")
    Observable<BaseModel<OpenLockBean>> openLockByBlueToothReturn(@FieldMap Map<String, String> fields,
                                                                  @Query("version") String version);

    /**
     * 拨打开锁电话
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/callOpenControl&fromApi=android")
    Observable<BaseModel<OpenLockBean>> callCenterControl(@FieldMap Map<String, String> fields,
                                                          @Query("version") String version);

    /**
     * 蓝牙还车回调镀锡
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/returnBicycleByBlueToothNew&fromApi=android")
    Observable<BaseModel<MoveBean>> returnBicycleByBlueTooth(@FieldMap Map<String, String> fields,
                                                             @Query("version") String version);

    /**
     * app轮询检查还车结果
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/checkOrderReturnResult&fromApi=android")
    Observable<BaseModel<CheckLockBean>> checkOrderReturnResult(@FieldMap Map<String, String> fields,
                                                                @Query("version") String version);

    /**
     * 订单支付计费服务
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/payMoney&fromApi=android")
    Observable<BaseModel<PayBean>> payMoney(@FieldMap Map<String, String> fields,
                                            @Query("version") String version);

    /**
     * 押金充值
     */
    @FormUrlEncoded
    @POST("index.php?route=account/deposit/wxPayChargeDeposit&fromApi=android")
    Observable<BaseModel<WxPayBean>> wxPayChargeDeposit(@FieldMap Map<String, String> fields,
                                                        @Query("version") String version);

    /**
     * 押金充值
     */
    @FormUrlEncoded
    @POST("index.php?route=account/deposit/aliPayChargeDeposit&fromApi=android")
    Observable<BaseModel<ZfbPayBean>> aliPayChargeDeposit(@FieldMap Map<String, String> fields,
                                                          @Query("version") String version);

    /**
     * 押金信息
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/deposit&fromApi=android")
    Observable<BaseModel<DepositBean>> deposit(@FieldMap Map<String, String> fields,
                                               @Query("version") String version);

    /**
     * 充值金额列表
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/chargeValues&fromApi=android")
    Observable<BaseModel<List<RechargeBean>>> chargeValues(@FieldMap Map<String, String> fields,
                                                           @Query("version") String version);

    /**
     * Posts to the deposit/zhima route and parses the reply into a ZfbPayBean payload, the same
     * type that aliPayChargeDeposit returns. Code that handles the payment response from
     * aliPayChargeDeposit can therefore read the result of this call the same way. The request
     * fields come entirely from the caller's map; this method adds only the version query.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/deposit/zhima&fromApi=android")
    Observable<BaseModel<ZfbPayBean>> zhima(@FieldMap Map<String, String> fields,
                                            @Query("version") String version);

    /**
     * 押金解冻
     */
    @FormUrlEncoded
    @POST("index.php?route=account/deposit/authThaw&fromApi=android")
    Observable<NoDataModel> authThaw(@FieldMap Map<String, String> fields,
                                     @Query("version") String version);

    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/charging&fromApi=android")
    Observable<BaseModel<DepositBean>> charging(@FieldMap Map<String, Object> fields,
                                                @Query("version") String version);

    /**
     * 绑定邀请人id
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/signRecommend&fromApi=android")
    Observable<NoDataModel> signRecommend(@FieldMap Map<String, String> fields,
                                          @Query("version") String version);

    /**
     * 获取关于钱包
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/getWalletInfo&fromApi=android")
    Observable<BaseModel<WalletBean>> getWalletInfo(@FieldMap Map<String, String> fields,
                                                    @Query("version") String version);

    /**
     * 钱包详情
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/getWalletDetail&fromApi=android")
    Observable<BaseModel<WalletDetailBean>> getWalletDetail(@FieldMap Map<String, String> fields,
                                                            @Query("version") String version);

    /**
     * 兑换码兑换
     */
    @FormUrlEncoded
    @POST("index.php?route=account/deposit/exchangeVoucherCode&fromApi=android")
    Observable<BaseModel<VoucherBean>> exchangeVoucherCode(@FieldMap Map<String, String> fields,
                                                           @Query("version") String version);

    /**
     * 押金卡
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/getDepositCardGoods&fromApi=android")
    Observable<BaseModel<List<DepositCardBean>>> getDepositCardGoods(@FieldMap Map<String, String> fields,
                                                                     @Query("version") String version);

    /**
     * 购买押金卡
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/depositCardBuy&fromApi=android")
    Observable<BaseModel<PayBean>> depositCardBuy(@FieldMap Map<String, String> fields,
                                                  @Query("version") String version);

    /**
     * 获取当前登录后显示的弹出框
     */
    @FormUrlEncoded
    @POST("index.php?route=system/common/isactivities&fromApi=android")
    Observable<BaseModel<ShowDialog>> getDialogOnLogin(@FieldMap Map<String, String> fields,
                                                       @Query("version") String version);

    /**
     * 修改自动续费状态
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/changeAutoRrenewal&fromApi=android")
    Observable<NoDataModel> changeAutoRrenewal(@FieldMap Map<String, String> fields,
                                               @Query("version") String version);

    /**
     * Calls a route under notify rather than account, and returns an OrdersBatchReturnLock
     * payload. The form fields and version are supplied the same way as for the other index.php
     * calls. Any batching of orders is decided by the server and by the fields the caller places
     * in the map, since the method itself adds nothing beyond the version query.
     */
    @FormUrlEncoded
    @POST("index.php?route=notify/notify/ordersBatchReturnLock&fromApi=android")
    Observable<BaseModel<OrdersBatchReturnLock>> ordersBatchReturnLock(@FieldMap Map<String, String> fields,
                                                                       @Query("version") String version);

    /**
     * 押金退款申请
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/submitDepositApply&fromApi=android")
    Observable<NoDataModel> submitDepositApply(@FieldMap Map<String, String> fields,
                                               @Query("version") String version);

    /**
     * 获取文章
     */
    @FormUrlEncoded
    @POST("index.php?route=operator/comment/getArticle&fromApi=android")
    Observable<BaseModel<ArticleBean>> getArticle(@FieldMap Map<String, String> fields,
                                                  @Query("version") String version);

    /**
     * 工单类型获取
     */
    @FormUrlEncoded
    @POST("index.php?route=fault/fault/getFaultType&fromApi=android")
    Observable<BaseModel<List<FaultTypeBean>>> getFaultType(@FieldMap Map<String, String> fields,
                                                            @Query("version") String version);

    /**
     * 故障申报
     */
    @FormUrlEncoded
    @POST("index.php?route=fault/fault/addFault&fromApi=android")
    Observable<NoDataModel> addFault(@FieldMap Map<String, String> fields,
                                     @Query("version") String version);

    /**
     * @return 申请提现
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/cashApply&fromApi=android")
    Observable<BaseModel<CashApplyBean>> cashApply(@FieldMap Map<String, String> fields,
                                                   @Query("version") String version);

    /**
     * @return 获取银行卡列表
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/bankList&fromApi=android")
    Observable<BaseModel<List<BankListBean>>> getBankList(@FieldMap Map<String, String> fields,
                                                          @Query("version") String version);

    /**
     * @return 获取评论标签
     */
    @FormUrlEncoded
    @POST("index.php?route=operator/comment/getCommentTags&fromApi=android")
    Observable<BaseModel<List<CommentBean>>> getCommentTags(@FieldMap Map<String, String> fields,
                                                            @Query("version") String version);

    /**
     * @return 添加评论
     */
    @FormUrlEncoded
    @POST("index.php?route=operator/comment/addCommentLog&fromApi=android")
    Observable<NoDataModel> addCommentLog(@FieldMap Map<String, String> fields,
                                          @Query("version") String version);

    /**
     * 获取所有消息列表
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/getMessages&fromApi=android")
    Observable<BaseModel<MessageBean>> getMessages(@FieldMap Map<String, String> fields,
                                                   @Query("version") String version);

    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/getOrders&fromApi=android")
    Observable<BaseModel<MyOrderBean>> getOrders(@FieldMap Map<String, String> fields,
                                                 @Query("version") String version);

    /**
     * 查询列表中每条信息的详细信息
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/getFaultInfo&fromApi=android")
    Observable<BaseModel<MessageDetailBean>> getFaultInfo(@FieldMap Map<String, String> fields,
                                                          @Query("version") String version);

    /**
     * 获取每个订单详情
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/getOrderDetail&fromApi=android")
    Observable<BaseModel<OrderDetailBean>> getOrderDetail(@FieldMap Map<String, String> fields,
                                                          @Query("version") String version);

    /**
     * Sends an order appeal to account/order/submitAppeal, despite the method being named
     * complaint. Only a NoDataModel status comes back, so a caller that needs the stored appeal
     * must follow up with getAppealInfo, which reads from the same account/order route family.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/order/submitAppeal&fromApi=android")
    Observable<NoDataModel> complaint(@FieldMap Map<String, String> fields,
                                      @Query("version") String version);

    /**
     * Reads back the details of an appeal from account/order/getAppealInfo and returns them as an
     * AppealDetailBean. It pairs with complaint: the identifying fields that the caller sends must
     * match the order the appeal was submitted for.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/order/getAppealInfo&fromApi=android")
    Observable<BaseModel<AppealDetailBean>> getAppealInfo(@FieldMap Map<String, String> fields,
                                                          @Query("version") String version);

    /**
     * Fetches a single package's details into a PackageDetail payload. Package listing and
     * purchase go through getPackageCard and rechargePackageCard, which use different routes and
     * return different types. Callers must not treat the three responses as interchangeable.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/getPackageDetail&fromApi=android")
    Observable<BaseModel<PackageDetail>> getPackageDetail(@FieldMap Map<String, String> fields,
                                                          @Query("version") String version);

    /**
     * Hits the account/account/sendSms route and returns a CodeBean payload. The method name
     * refers to registration, but the route is a general SMS send. The purpose of each request
     * therefore depends on the fields the caller puts in the map, not on this declaration.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/sendSms&fromApi=android")
    Observable<BaseModel<CodeBean>> sendRegisterCode(@FieldMap Map<String, String> fields,
                                                     @Query("version") String version);

    /**
     * Marks messages as read on the server and returns only a NoDataModel status. Which messages
     * are affected depends entirely on the fields the caller sends. A list already fetched through
     * getMessages will not reflect the change until it is requested again.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/updateMessageRead&fromApi=android")
    Observable<NoDataModel> updateMessageRead(@FieldMap Map<String, String> fields,
                                              @Query("version") String version);


    /**
     * Submits a mobile number change to account/account/updateMobile and returns only a status.
     * This sits alongside sendRegisterCode, which sends to the sendSms route; the request fields
     * are whatever the caller puts in the map, since this method adds only the version query.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/updateMobile&fromApi=android")
    Observable<NoDataModel> updateMobile(@FieldMap Map<String, String> fields,
                                         @Query("version") String version);

    /**
     * Updates profile fields through account/account/updateInfo and returns no payload. The user
     * data that getUserInfo returns is not refreshed by this call, so a caller that needs the new
     * values must request the user info again after success.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/updateInfo&fromApi=android")
    Observable<NoDataModel> updateInfo(@FieldMap Map<String, String> fields,
                                       @Query("version") String version);

    /**
     * Sends the avatar as a form-encoded POST, not a multipart upload. Whatever represents the
     * image must therefore fit into a string value in the field map. The reply carries an
     * AvatarBean payload, which is the only place this interface returns avatar data.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/updateAvatar&fromApi=android")
    Observable<BaseModel<AvatarBean>> updateAvatar(@FieldMap Map<String, String> fields,
                                                   @Query("version") String version);

    /**
     * Fetches package card data into a BuyPackage payload. Purchases go through
     * rechargePackageCard, which posts to a separate route and returns only a status. A caller
     * that needs the updated state after buying must call this method again.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/getPackageCard&fromApi=android")
    Observable<BaseModel<BuyPackage>> getPackageCard(@FieldMap Map<String, String> fields,
                                                     @Query("version") String version);

    /**
     * 购买套餐卡
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/rechargePackageCard&fromApi=android")
    Observable<NoDataModel> rechargePackageCard(@FieldMap Map<String, String> fields,
                                                @Query("version") String version);

    /**
     * Queries account/account/getUserUsingEbike and returns the result as a GroupListOpenVehicle
     * payload. It goes with clickGroupRide, which uses the account/ad route. Together they are the
     * only calls here whose payload types mention group rides or vehicles opened as a group.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/getUserUsingEbike&fromApi=android")
    Observable<BaseModel<GroupListOpenVehicle>> getUserUsingEbike(@FieldMap Map<String, String> fields,
                                                                  @Query("version") String version);

    /**
     * Posts to account/ad/clickGroupRide and parses the reply into a ClickGroupRide payload. The
     * form fields and version are supplied as in the other account/ad calls, and the Observable
     * sends one request for each subscription.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/ad/clickGroupRide&fromApi=android")
    Observable<BaseModel<ClickGroupRide>> clickGroupRide(@FieldMap Map<String, String> fields,
                                                         @Query("version") String version);

    /**
     * Posts to the account/account/MomoPayRequest route, yet the method is named momoPayCheck and
     * gets back only a NoDataModel status. Any payment data the server sends beyond the status
     * fields of NoDataModel is not captured by this declaration.
     */
    @FormUrlEncoded
    @POST("index.php?route=account/account/MomoPayRequest&fromApi=android")
    Observable<NoDataModel> momoPayCheck(@FieldMap Map<String, String> fields,
                                                        @Query("version") String version);

    /**
     * A multipart POST to a fixed absolute URL. Because that URL is absolute, Retrofit ignores the
     * base URL here, and the type and side query values are baked into the path. The single part
     * is passed through exactly as the caller built it, so its form field name and content type
     * must already be set on the MultipartBody.Part. The reply is parsed straight into GetIdBean
     * with no BaseModel wrapper, and no version query is sent.
     */
    @Multipart
    @POST("https://sohoa.asia/api/v1/idcard/ocr?type=cmt&side=front")
    Observable<GetIdBean> getIdCard(@Part MultipartBody.Part image);
}
