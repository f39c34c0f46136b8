/*
 * Declares the app's REST endpoints as a Retrofit service interface, where each method maps one
 * HTTP request and its annotations bind the arguments to the path, query string, headers,
 * multipart parts or body. Every call returns an RxJava 2 Flowable, so it needs a Retrofit built
 * with the RxJava2 call adapter and a Gson converter, which RequestManager provides. The request
 * is sent when the Flowable is subscribed, and the JSON reply is converted into the declared bean.
 * Paths are relative and resolve against the base URL of whichever Retrofit instance creates the
 * interface. Most calls made for a signed-in user carry the session value in a user_token header,
 * but getEmployeeName sends a token header instead.
 */
package com.belberel.b2b.lcz.rxjava.net;

import com.google.gson.JsonObject;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.model.BankTypeBean;
import com.belberel.b2b.lcz.model.BargainRecAccountInfoBean;
import com.belberel.b2b.lcz.model.BargainStatusBean;
import com.belberel.b2b.lcz.model.BillInfoBean;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.ConditionBean;
import com.belberel.b2b.lcz.model.ContractBean;
import com.belberel.b2b.lcz.model.CreateOrderBean;
import com.belberel.b2b.lcz.model.DaeHanghaoBean;
import com.belberel.b2b.lcz.model.ElecOrderInfoBean;
import com.belberel.b2b.lcz.model.ElecOrderResultBean;
import com.belberel.b2b.lcz.model.EmployeeBean;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.model.NoticeBean;
import com.belberel.b2b.lcz.model.PayResultBean;
import com.belberel.b2b.lcz.model.QuotePaperBean;
import com.belberel.b2b.lcz.model.ReceiveBankInfo;
import com.belberel.b2b.lcz.model.RechargeAccountInfo;
import com.belberel.b2b.lcz.model.RefreshAmountBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.model.SpringActivityBean;
import com.belberel.b2b.lcz.model.SpringActivityBuyInfo;
import com.belberel.b2b.lcz.model.StoreResponse;
import com.belberel.b2b.lcz.model.UploadResultBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Methods hold no state. One path may be declared more than once, as with woOrder/pay, and Java
 * picks the overload by argument count. Path segments such as comfirm are sent exactly as written,
 * so changing their spelling changes the URL requested.
 */
public interface HttpApi {

    //口令码获取用户信息
    @GET("user/info")
    Flowable<LoginUserBean> getUserInfo(@Header("user_token") String header);

    /**
     * 获取银行类别
     *
     */
    @GET("bankTypeList")
    Flowable<BankTypeBean> getBankType(@Query("billType") String type);

    /**
     * 获取验证码
     *
     */
    @GET("smsverifycode/phone/{phone}/type/{type}")
    Flowable<ResultBean> getVerifyCode(@Path("phone") String phone, @Path("type") String type);

    /**
     * 首次启动APP
     * @param id
     * @return
     */
    @GET("activityHit/{id}")
    Flowable<ResultBean> welcomeStatic(@Path("id") int id);

    /**
     * 获取筛选条件
     */
    @GET("commodity/conditions")
    Flowable<ConditionBean> getConditions();

    /**
     * 获取票据列表
     */
    @GET("commodity/list")
    Flowable<BillInfoBean> getBillList(@QueryMap Map<String, String> map);

    /**
     * 验证巨富卡
     */
    @GET("querybyensurecard/cardNumber/{cardNumber}")
    Flowable<ResultBean> queryJufuCard(@Path("cardNumber") String cardNumber);

    /**
     * 智能报价单
     * @param endDate
     * @param qType
     * @param aValue
     * @param cityId
     * @return
     */
    @GET("smartquoting")
    Flowable<QuotePaperBean> smartQuote(@Query("expiredDate") long endDate, @Query("bankType") int qType, @Query("amount") String aValue, @Query("cityId") int cityId);

    /**
     * 自营机构
     * @param cityId
     * @param latitude
     * @param longitude
     * @return
     */
    @GET("stores")
    Flowable<StoreResponse> queryStore(@Query("cityId") String cityId, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * 获取活动票据列表
     */
    @GET("commodity/limitList")
    Flowable<List<CartBean>> getActivityBillList(@Header("user_token")String token);

    /**
     * 获取票据详情
     */
    @GET("commodity/get/{id}")
    Flowable<CartBean> getBillDetail(@Header("user_token") String token, @Path("id") String id, @Query("detailId") int detailId);

    /**
     * 加入购物车/删除购物车
     * @param token token
     * @param ids
     */
    @GET("cart/add")
    Flowable<ResultBean> addCart(@Header("user_token")String token, @Query("ids") String ids);

    /**
     * Same shape as addCart but on cart/del. ids is sent as one query value exactly as the caller
     * joins it, so callers of both methods must build it the same way.
     */
    @GET("cart/del")
    Flowable<ResultBean> deleteCart(@Header("user_token")String token, @Query("ids") String ids);

    /**
     * Returns the raw Gson tree instead of a bean, so callers read fields by name themselves. A
     * missing field shows up only when it is read, not during conversion.
     */
    @GET("cart/list")
    Flowable<JsonObject> getCartList(@Header("user_token")String token);

    /**
     * billType is an int here, while getBankType sends it as a String. Retrofit writes either one
     * as text in the query, so 1 becomes billType=1.
     */
    @GET("cart/count")
    Flowable<ResultBean> getProductCount(@Header("user_token")String token, @Query("billType") int type);

    /**
     * 预约不提示
     * @param token
     */
    @GET("commodity/appointment/{limitId}")
    Flowable<ResultBean> appointmentLimit(@Header("user_token")String token, @Path("limitId") int limitId);

    /**
     * 立即购买
     * @param token
     * @param ids
     * @return
     */
    @GET("woOrder/comfirm")
    Flowable<CreateOrderBean> buyNow(@Header("user_token") String token, @Query("ids") String ids);

    /**
     * 获取新版电票订单详情
     * @param token
     * @param orderId
     * @return
     */
    @GET("woOrder/orderDetail/{orderId}")
    Flowable<ElecOrderInfoBean> getElcOrderInfo(@Header("user_token") String token, @Path("orderId") String orderId);

    /**
     * 旧版订单信息
     * @param billCode
     * @return
     */
    @GET("commodity/billFrontInfo")
    Flowable<ResponseBody> getBillFrontInfo(@Query("billCode") String billCode);

    /**
     * 上传凭证
     * @param map
     * @return
     */
    @Multipart
    @POST("upload/upload")
    Flowable<UploadResultBean> uploadVoucher(@PartMap Map<String, RequestBody> map);

    /**
     * 提交凭证
     * @param id
     * @param path
     * @return
     */
    @GET("woOrder/saveImage/{orderId}")
    Flowable<ResultBean> addVoucher(@Header("user_token") String token, @Path("orderId") String id, @Query("path") String path);

    /**
     * 删除凭证
     * @return
     */
    @GET("woOrder/deleteVoucher/{orderId}")
    Flowable<ResultBean> deleteVoucher(@Header("user_token") String token, @Path("orderId") String id, @Query("path") String path);

    /**
     * 立即预约
     * @param requestBody
     * @return
     */
    @POST("appointment")
    Flowable<ResultBean> appoint(@Body RequestBody requestBody);

    /**
     * 电子合同模板
     * @param id
     */
    @GET("woOrder/contract/{woOrderId}")
    Flowable<ContractBean> getContractInfo(@Path("woOrderId") String id);

    /**
     * 获取公告
     * @return
     */
    @GET("notice/list")
    Flowable<NoticeBean> getNotice(@Query("channel") String channel, @Query("page") int page, @Query("perPage") int perPage);

    /**
     * 获取公告详情
     * @param id
     * @return
     */
    @GET("notice/get/{id}")
    Flowable<ResponseBody> getNoticeDetail(@Path("id") int id);

    /**
     * 刷新OA用户guid
     * @param token
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("loadBindingEmployee")
    Flowable<EmployeeBean> getEmployeeName(@Header("token") String token);

    /**
     * 充值账号信息
     * @param token
     * @return
     */
    @GET("woOrder/rechargeAccountInfo")
    Flowable<RechargeAccountInfo> getRechargeAccountInfo(@Header("user_token") String token);

    /**
     * 根据二级人行号查询银行名称
     * @param cnaps
     * @param name
     * @param limit
     * @return
     */
    @GET("bank/getBankByName")
    Flowable<DaeHanghaoBean> getBankByName(@Query("bankName") String cnaps,
                                           @Query("page") String name,
                                           @Query("perPage") String limit);

    /**
     * Arguments bind by position, not by name. The first argument, named id, is sent as the
     * user_token header, and the int named token fills {payId}. For example, getElecPayInfo(t, 42)
     * requests woOrder/loadPay/42 with the header user_token: t.
     */
    @GET("woOrder/loadPay/{payId}")
    Flowable<ElecOrderResultBean> getElecPayInfo(@Header("user_token")String id, @Path("payId") int token);

    @GET("woOrder/pay")
    Flowable<PayResultBean> payOrder(@Header("user_token") String userId, @Query("action") String action, @Query("id") int id, @Query("paths") String paths, @Query("userId") String user, @Query("payPwd") String payPassWord, @Query("ebankType") String ebankType);

    /**
     * Same endpoint as the seven-argument overload plus an operation query value. Passing null for
     * operatCode makes it send the same request as the shorter form, since the null parameter is
     * dropped.
     */
    @GET("woOrder/pay")
    Flowable<PayResultBean> payOrder(@Header("user_token") String userId, @Query("action") String action, @Query("id") int id, @Query("paths") String paths, @Query("userId") String user, @Query("payPwd") String payPassWord, @Query("ebankType") String ebankType, @Query("operation") String operatCode);

    /**
     * 刷新余额
     * @param userId
     * @return
     */
    @GET("woOrder/citicBalance")
    Flowable<RefreshAmountBean> refreshAmount(@Header("user_token") String userId);

    /**
     * 查询二级行号接口
     */
    @GET("acceptinghouse/name/{name}")
    Flowable<BankTypeBean> searchBankByName(@Path("name") String name);

    /**
     * 更新银行信息
     * @param orderId
     * @param bankId
     * @return
     */
    @POST("bank/updateBank")
    Flowable<ResultBean> updateBank(@Header("user_token") String token, @Query("orderId") int orderId, @Query("bankId") int bankId);

    /**
     * 提交电子订单
     * @param id
     * @return
     */
    @GET("woOrder/submit/{id}")
    Flowable<ElecOrderResultBean> submitElecOrder(@Header("user_token") String token, @Path("id") String id, @Query("bindBankId") String bindBankId);

    /**
     * Takes the same arguments and returns the same ElecOrderResultBean as submitElecOrder, but
     * requests woOrder/limitSubmit instead of woOrder/submit.
     */
    @GET("woOrder/limitSubmit/{id}")
    Flowable<ElecOrderResultBean> limitSubmitElecOrder(@Header("user_token") String token, @Path("id") String id, @Query("bindBankId") String bindBankId);

    /**
     * Mirrors buyNow, with the same ids query and the same CreateOrderBean result, but on
     * woOrder/limitComfirm. Here the header argument is named id.
     */
    @GET("woOrder/limitComfirm")
    Flowable<CreateOrderBean> limitComfirm(@Header("user_token")String id, @Query("ids") String ids);

    /**
     * 获取银行账号信息
     * @param userId
     */
    @GET("bank/loadUserZxUnauth")
    Flowable<BankBean> loadBankAccountNoAuth(@Header("user_token")String userId, @Query("userId") String token);

    /**
     * 获取结算行信息
     * @return
     */
    @GET("woOrder/queryReceiveBankInfo")
    Flowable<ReceiveBankInfo> getReceiveBankInfo(@Query("eBankType") String eBankType, @Query("payType") String payType);

    /**
     * 取消订单
     * @param token
     * @param order
     * @return
     */
    @GET("woOrder/cancel/{orderId}")
    Flowable<ResultBean> cancelOrder(@Header("user_token") String token, @Path("orderId") String order);

    /**
     * 保存银行账号信息
     * @return
     */
    @POST("bank/saveBankByAuth")
    Flowable<ResultBean> saveBankAccount(@Header("user_token") String token, @Body RequestBody accountInfoBody);

    /**
     * 等待支付时获取的合同信息
     * @return
     */
    @GET("commodity/contractInfo")
    Flowable<ContractBean> getWaitContractInfo(@Header("user_token") String token, @Query("sourceGateway") String gateway);

    /**
     * 自动删除未支付订单
     * @return
     */
    @GET("woOrder/orderValid/{woOrderId}")
    Flowable<ResultBean> orderValid(@Header("user_token") String token, @Path("woOrderId") String id);

    /**
     * As in getElecPayInfo, names and roles are crossed. The first argument, named woOrderId,
     * becomes the user_token header, and the second, named token, fills {woOrderId} in the path.
     */
    @GET("woOrder/finishQuery/{woOrderId}")
    Flowable<PayResultBean> finishQuery(@Header("user_token") String woOrderId, @Path("woOrderId") String token);

    /**
     * page and perPage are Strings here, unlike the ints in getNotice. The caller formats them,
     * and a null value leaves that parameter out of the URL.
     */
    @GET("springKickback/list")
    Flowable<SpringActivityBean> getSpringActivityList(@Header("user_token") String token, @Query("page") String page, @Query("perPage") String perPage);

    /**
     * Sends every receiving-account field as a query parameter of a GET. The reply is converted to
     * the same BargainStatusBean that queryBargainStatus returns, so both results are handled by
     * one type.
     */
    @GET("bargain/saveRecAccountInfo")
    Flowable<BargainStatusBean> saveRecAccountInfo(@Header("user_token") String token,
                                       @Query("accountName") String accountName,
                                       @Query("accountNo") String accountNo,
                                       @Query("openBank") String openBank,
                                       @Query("cnaps") String cnaps,
                                       @Query("phone") String phone,
                                       @Query("bargainingCode") String bargainingCode);

    /**
     * Takes only the session header, and the reply is converted to SpringActivityBuyInfo.
     */
    @GET("springKickback/springKickbackInfos")
    Flowable<SpringActivityBuyInfo> getSpringActivityInfo(@Header("user_token") String token);

    /**
     * Looks up account details by bargainingCode, the same key that saveRecAccountInfo sends along
     * with the account fields.
     */
    @GET("bargain/getAccInfoBybargainingCode")
    Flowable<BargainRecAccountInfoBean> getAccInfoBybargainingCode(@Header("user_token") String token, @Query("bargainingCode") String bargainingCode);

    @GET("bargain/queryBargainStatus")
    Flowable<BargainStatusBean> queryBargainStatus(@Header("user_token") String token, @Query("bargainingCode") String bargainingCode);

    /**
     * type and category are free strings sent as given, and the ResultBean reply is the only
     * feedback the caller gets.
     */
    @GET("springKickback/buryingPoint")
    Flowable<ResultBean> buryingPoint(@Header("user_token") String token, @Query("type") String type,@Query("category") String category);

    /**
     * Needs no header or arguments and returns the raw Gson tree, so callers read its fields by
     * name.
     */
    @GET("woOrder/selectNewDate")
    Flowable<JsonObject> selectNewDate();
}
