/*
 * Shows one bill's details and lets the user add it to the cart, buy it, remove it from an order,
 * or join a limited-time sale. BillDetailPresenter loads the detail and handles cart, buy and
 * delete requests, while ActivityBillPresenter handles sale reservation and confirmation. initData
 * reads the intent's "billdetail" source type, which picks the title buttons, the visible panels
 * and the buy path. onResume and retryClick request the detail, and updateUI stores the returned
 * CartBean in bean, fills the views and starts second-by-second countdowns held in
 * mCompositeDisposable. Clicks do nothing until that first load has set bean.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.CreateOrderBean;
import com.belberel.b2b.lcz.rxjava.base.RxTitleActivity;
import com.belberel.b2b.lcz.rxjava.presenter.ActivityBillPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.BillDetailPresenter;
import com.belberel.b2b.lcz.rxjava.view.ActivityBillListView;
import com.belberel.b2b.lcz.rxjava.view.BillDetailView;
import com.belberel.b2b.lcz.utils.CommonUtil;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.activity.BillCardActivity;
import com.belberel.b2b.lcz.view.activity.CertifyingActivity;
import com.belberel.b2b.lcz.view.activity.ConfirmOrderActivity;
import com.belberel.b2b.lcz.view.activity.CorpCertFirstActivity;
import com.belberel.b2b.lcz.view.activity.HtmlActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.ShopCartActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 票据详情页
 */
public class BillDetailActivity extends RxTitleActivity<BillDetailPresenter> implements BillDetailView, ActivityBillListView {
    @BindView(R.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.tv_bill_amount)
    TextView tvBillAmount;
    @BindView(R.id.tv_payee_amount)
    TextView tvPayeeAmount;
    @BindView(R.id.tv_acceptor)
    TextView tvAcceptor;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_end_days)
    TextView tvEndDays;
    @BindView(R.id.tv_endorse_count)
    TextView tvEndorseCount;
    @BindView(R.id.tv_promise)
    TextView tvPromise;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_flaw)
    LinearLayout llFlaw;
    @BindView(R.id.tv_isFlow)
    TextView tvIsFlow;
    @BindView(R.id.tv_annul_rate)
    TextView tvAnnulRate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Id sent with every detail, cart, buy and delete request; read from the "shopping" extra,
     * except for source type 1, which reads "billId".
     */
    private String billId;
    /**
     * True only for source type 1; it makes the right title button delete the bill from the order
     * instead of opening the cart.
     */
    private boolean isFromOrder = false;
    private String orderId;
    private int request;//页面来源类型
    /**
     * Copied from bean in each updateUI and passed to the card or HTML page when tv_card is
     * tapped.
     */
    private String billCode;
    /**
     * Stays 0 until updateUI sees bill type "1" or "2", so a tap on tv_card before then opens
     * nothing.
     */
    private int billType = 0;//1代表纸票
    /**
     * Only filled for source type 1; otherwise 0 is sent along with billId to getDetail.
     */
    private int detailId = 0;
    @BindView(R.id.activity_bill_detail)
    LinearLayout activityBillDetail;
    @BindView(R.id.tv_out_ten)
    TextView tvOutTen;
    @BindView(R.id.ll_limit)
    LinearLayout ll_limit;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_dian_left)
    TextView tv_dian_left;
    @BindView(R.id.tv_minute)
    TextView tv_minute;
    @BindView(R.id.tv_dian_right)
    TextView tv_dian_right;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.ll_out_ten)
    LinearLayout ll_out_ten;
    /**
     * Null until the first updateUI; onClick returns early while it is null, and generateOrder
     * reads it to build the order bundle.
     */
    CartBean bean;
    @BindView(R.id.tv_payee_amount_hint)
    TextView tvPayeeAmountHint;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_limit_statu)
    TextView tv_limit_statu;
    @BindView(R.id.ll_limit_timecount)
    LinearLayout ll_limit_timecount;
    @BindView(R.id.tv_limit_statu_right)
    TextView tv_limit_statu_right;
    @BindView(R.id.ll_annul_rate)
    LinearLayout ll_annul_rate;
    @BindView(R.id.ll_enddays)
    LinearLayout llEnddays;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.ll_bill_city)
    LinearLayout llBillCity;
    @BindView(R.id.ll_publish_time)
    LinearLayout llPublishTime;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    /**
     * Second presenter, used only for limited-sale actions; its results come back through the
     * ActivityBillListView methods refreshBillList and addActivityBillList.
     */
    @Inject
    protected ActivityBillPresenter mActivityBillListPresenter;

    /**
     * Holds the countdown subscriptions started in updateUI, so they can be stopped on reload and
     * on destroy.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Attaches this activity to the sale presenter; the matching detach happens in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivityBillListPresenter != null) {
            mActivityBillListPresenter.attachView(this);
        }
    }

    /**
     * Clearing disposes every running countdown, so interval ticks stop updating views of a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivityBillListPresenter != null) {
            mActivityBillListPresenter.detachView();
        }
        mCompositeDisposable.clear();
    }

    /**
     * Repeats the detail request with the same billId and detailId; also used when the payment
     * countdown ends and by refreshBillList.
     */
    @Override
    protected void retryClick() {
        mPresenter.getDetail(billId, detailId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initView() {
        setTitleName("票据详情");
    }

    /**
     * Source type 0 shows the cart and buy buttons, 1 is an order view, 3 is a limited-sale view,
     * and any other value gives a read-only page.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        request = bundle.getInt("billdetail");
        if (request == 0) {
            setTitleStyle("返回", "购物车");
            llBtn.setVisibility(View.VISIBLE);
            billId = bundle.getString("shopping");
        } else if (request == 1) {
            isFromOrder = true;
            llBtn.setVisibility(View.GONE);
            llEnddays.setVisibility(View.GONE);
            //来自订单
            orderId = bundle.getString("orderId");
            billId = bundle.getString("billId");
            detailId = bundle.getInt("detailId");
            int orderBillCount = bundle.getInt("billList");
            int status = bundle.getInt("status");
            // Delete is offered only when the order holds more than one bill and its status is 5
            // or lower; otherwise the right title text is blank and disabled, so an order's only
            // bill cannot be removed here.
            if (orderBillCount > 1) {
                if (status > 5) {
                    setTitleStyle("返回", "");
                    rightViewText.setEnabled(false);
                } else {
                    setTitleStyle("返回", "删除");
                    rightViewText.setEnabled(true);
                }
            } else {
                setTitleStyle("返回", "");
                rightViewText.setEnabled(false);
            }
        } else if (request == 3){
            setTitleStyle("返回", "购物车");
            llBtn.setVisibility(View.GONE);
            ll_limit.setVisibility(View.VISIBLE);
            billId = bundle.getString("shopping");
        } else {
            setTitleStyle("返回", "");
            llBtn.setVisibility(View.GONE);
            billId = bundle.getString("shopping");
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Reloads on every resume, so cart membership and sale state are fresh after returning from
     * login, the cart or another page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getDetail(billId, detailId);
    }

    /**
     * Every branch below reads bean, which is why a missing detail makes all these clicks no-ops.
     */
    @OnClick({R.id.tv_card, R.id.btn_top_left, R.id.right_view_text,
            R.id.ll_limit, R.id.btn_add_cart, R.id.btn_to_order})
    @Override
    public void onClick(View view) {
        if (bean == null) return;
        switch (view.getId()) {
            case R.id.tv_card:
                Bundle bundle = new Bundle();
                // Paper bills open the card page; electronic bills open the HTML page with the
                // DPINFO target; both receive billCode.
                if (billType == 1) {
                    //纸票
                    bundle.putString("billCode", billCode);
                    openActivity(BillCardActivity.class, bundle);
                } else if (billType == 2) {
                    //电票
                    bundle.putString("target", Constant.DPINFO);
                    bundle.putString("billCode", billCode);
                    openActivity(HtmlActivity.class, bundle);
                }
                break;
            // Acts only on RESERVING (reserve), SECKILLING (buy) and PAYING (explain another buyer
            // holds it); the other statuses ignore the tap.
            case R.id.ll_limit:
                if (bean != null) {
                    switch (bean.getLimitStatus()) {
                        case "RESERVING":
                            mActivityBillListPresenter.appointmentLimit(bean.getLimitId());
                            break;
                        case "RESERVATION":
                            break;
                        case "RESERVED":
                            break;
                        case "SECKILLING":
                            buyNow();
                            break;
                        case "PAYING":
                            DialogUtil.showDialog(this, false, "该张票据正在被其他用户购买", "若倒计时内该用户未付款，您可继续购买。", "知道了", null, null);
                            break;
                        case "DOWN":
                            break;
                    }
                }
                break;
            // When getJK() is true, buying is replaced by the call dialog, and it shows only for
            // logged-in users; otherwise buyNow does its own login check.
            case R.id.btn_to_order:
                if (bean.getJK()) {
                    if (UserInfoSaver.isLogin()) {
                        showCallDialog();
                    } else {
                        showToast("您还未登录，请先登录");
                        openActivity(LoginActivity.class);
                    }
                } else {
                    buyNow();
                }

                break;
            // Same routing as the buy button, ending in addCart instead of buyNow.
            case R.id.btn_add_cart:
                if (bean.getJK()) {

                    if (UserInfoSaver.isLogin()) {
                        showCallDialog();
                    } else {
                        showToast("您还未登录，请先登录");
                        openActivity(LoginActivity.class);
                    }
                } else {
                    addCart();
                }
                break;
            // The same title button means delete for an order page and go-to-cart everywhere else.
            case R.id.right_view_text:
                //如果是从订单来的就是删除
                if (isFromOrder) {
                    deleteOrder();
                } else { //购物车
                    if (UserInfoSaver.isLogin()) {
                        toCart();
                    } else {
                        showToast("您还未登录，请先登录");
                        openActivity(LoginActivity.class);
                    }
                }

                break;
            case R.id.btn_top_left:
                finish();
                break;
        }
    }

    /**
     * The progress dialog shown here is closed by success, showError or errorConnect once the
     * presenter answers.
     */
    private void addCart() {
        if (UserInfoSaver.isLogin()) {
            progressDialog.show();
            mPresenter.addCart(billId);
        } else {
            showToast("您还未登录，请先登录");
            openActivity(LoginActivity.class);
        }
    }


    /**
     * Source type 3 confirms through the sale presenter, all others through the normal buy
     * request; both need a login first.
     */
    private void buyNow() {
        if (UserInfoSaver.isLogin()) {
            progressDialog.show();
            if (request == 3){
                mActivityBillListPresenter.limitComfirm(billId);
            }else {
                mPresenter.buyNow(billId);
            }
        } else {
            showToast("您还未登录，请先登录");
            openActivity(LoginActivity.class);
        }
    }


    /**
     * Asks for confirmation before sending user id, token, order id and bill id; cancel does
     * nothing, and the delete callback closes the page.
     */
    private void deleteOrder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BillDetailActivity.this);
        builder.setTitle("确认要将该票据从订单中删除吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.deleteBill(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), orderId, billId);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Called after addCart succeeds; disabling the button matches the in-cart state updateUI
     * shows, so the same bill is not added twice.
     */
    @Override
    public void success(Object obj) {
        dismissDialog();
        showToast("成功添加,请前往购物车查看");
        btnAddCart.setText("已在购物车内");
        btnAddCart.setEnabled(false);
        btnAddCart.setTextColor(getResources().getColor(R.color.trans60_main));
    }

    @Override
    public void showError(String toast) {
        dismissDialog();
        showToast(toast);
    }


    /**
     * Clearing first stops any countdown from a previous load, so a reload never leaves two timers
     * writing to the same digits.
     */
    @Override
    public void updateUI(Object obj) {
        showContent();
        mCompositeDisposable.clear();
        bean = (CartBean) obj;
        billCode = bean.getBillCode();

        // On an order page, a PAY_LESS_AND_GET_MORE promotion hides the payee amount and its
        // label.
        if (request == 1 && bean.getIsSalesPromotion() && bean.getSalesPromotionType().equals("PAY_LESS_AND_GET_MORE")) {
            tvPayeeAmountHint.setVisibility(View.INVISIBLE);
            tvPayeeAmount.setVisibility(View.INVISIBLE);
        }

        // A LIMITED_TIME_DISCOUNT_SALES bill hides the out-ten price and annual rate rows, paints
        // the timer digits white and sets the sale button by its limit status.
        if (bean.getIsSalesPromotion() && bean.getSalesPromotionType().equals("LIMITED_TIME_DISCOUNT_SALES")) {
            ll_out_ten.setVisibility(View.GONE);
            ll_annul_rate.setVisibility(View.GONE);
            tv_hour.setTextColor(getResources().getColor(R.color.white));
            tv_dian_left.setTextColor(getResources().getColor(R.color.white));
            tv_minute.setTextColor(getResources().getColor(R.color.white));
            tv_dian_right.setTextColor(getResources().getColor(R.color.white));
            tv_second.setTextColor(getResources().getColor(R.color.white));
            switch (bean.getLimitStatus()) {
                case "RESERVING":
                    ll_limit.setBackgroundResource(R.color.main_color);
                    tv_limit_statu.setText("立即预约");
                    break;
                case "RESERVATION":
                    ll_limit.setBackgroundResource(R.color.done_color);
                    tv_limit_statu.setText("预约成功");
                    break;
                // RESERVED counts down to the sale start, then relabels the button for buying.
                case "RESERVED":
                    ll_limit.setBackgroundResource(R.drawable.btn_rectangle_orange_gradient);
                    tv_limit_statu.setText("");
                    ll_limit_timecount.setVisibility(View.VISIBLE);
                    tv_limit_statu_right.setVisibility(View.VISIBLE);
                    final Long limitTime = bean.getLimitRemainingTime();
                    // A negative remaining time hides the timer; zero still starts it and shows a
                    // single 00:00:00 tick.
                    if (limitTime < 0) {
                        ll_limit_timecount.setVisibility(View.GONE);
                        break;
                    }
                    // Emits 0 through limitTime, one value per second and the first at once, so
                    // limitTime + 1 ticks run and the last shows zero before completion.
                    Disposable disposable = Flowable.intervalRange(0, limitTime + 1, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long integer) throws Exception {
                                    // Remaining seconds are split into hours, minutes and seconds;
                                    // for example 3725 left gives 1, 2 and 5, shown as "01", "02",
                                    // "05"; hours are not wrapped at 24.
                                    long l = (limitTime - integer) / 60 / 60;
                                    long c = (limitTime - integer) / 60 % 60;
                                    long s = (limitTime - integer) % 60;
                                    String mlong = String.valueOf(l);
                                    if (l < 10) {
                                        mlong = "0" + mlong;
                                    }
                                    String cshort = String.valueOf(c);
                                    if (c < 10) {
                                        cshort = "0" + cshort;
                                    }
                                    String sshort = String.valueOf(s);
                                    // For non-negative s this pads single digits the same way as
                                    // the hour and minute checks.
                                    if (s / 10 <= 0) {
                                        sshort = "0" + sshort;
                                    }
                                    tv_hour.setText(mlong);
                                    tv_minute.setText(cshort);
                                    tv_second.setText(sshort);
                                }
                            })
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    ll_limit.setBackgroundResource(R.drawable.btn_rectangle_orange_gradient);
                                    ll_limit_timecount.setVisibility(View.GONE);
                                    tv_limit_statu_right.setVisibility(View.GONE);
                                    tv_limit_statu.setText("立即秒杀");
                                }
                            }).subscribe();
                    mCompositeDisposable.add(disposable);
                    tv_limit_statu_right.setText(" 后开抢");
                    break;
                case "SECKILLING":
                    ll_limit.setBackgroundResource(R.drawable.btn_rectangle_orange_gradient);
                    ll_limit_timecount.setVisibility(View.GONE);
                    tv_limit_statu_right.setVisibility(View.GONE);
                    tv_limit_statu.setText("立即秒杀");
                    break;
                // The notice dialog appears on every load that reports PAYING, so each resume or
                // reload shows it again.
                case "PAYING":
                    DialogUtil.showDialog(this, false, "该张票据正在被其他用户购买", "若倒计时内该用户未付款，您可继续购买。", 0, 0, "知道了", null, true, R.drawable.dialog_hint, null, null);
                    ll_limit.setBackgroundResource(R.drawable.btn_rectangle_orange_gradient);
                    ll_limit_timecount.setVisibility(View.VISIBLE);
                    tv_limit_statu.setText("付款中 倒计时 ");
                    final Long payTime = bean.getPayRemainingTime();
                    // Unlike the reservation timer, zero also hides the countdown here.
                    if (payTime <= 0) {
                        ll_limit_timecount.setVisibility(View.GONE);
                        break;
                    }
                    Disposable disposable1 = Flowable.intervalRange(0, payTime + 1, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long integer) throws Exception {
                                    long l = (payTime - integer) / 60 / 60;
                                    long c = (payTime - integer) / 60 % 60;
                                    long s = (payTime - integer) % 60;
                                    String mlong = String.valueOf(l);
                                    if (l < 10) {
                                        mlong = "0" + mlong;
                                    }
                                    String cshort = String.valueOf(c);
                                    if (c > 60) {
                                        c -= 60;
                                        cshort = String.valueOf(c);
                                    }
                                    if (c < 10) {
                                        cshort = "0" + cshort;
                                    }
                                    String sshort = String.valueOf(s);
                                    if (s / 10 <= 0) {
                                        sshort = "0" + sshort;
                                    }
                                    tv_hour.setText(mlong);
                                    tv_minute.setText(cshort);
                                    tv_second.setText(sshort);

                                }
                            })
                            .doOnComplete(new Action() {
                                // When the other buyer's payment window runs out, the detail is
                                // reloaded to show whichever status follows.
                                @Override
                                public void run() throws Exception {
                                    retryClick();
                                }
                            }).subscribe();

                    mCompositeDisposable.add(disposable1);
                    break;
                // DOWN removes the sale button altogether.
                case "DOWN":
                    ll_limit.setVisibility(View.GONE);
                    break;
            }

        }
        // Runs on every load, so the add-to-cart button follows the server's cart state rather
        // than only the local success callback.
        if (bean.isExistsShoppingCart()) {
            btnAddCart.setText("已在购物车内");
            btnAddCart.setTextColor(getResources().getColor(R.color.trans60_main));
            btnAddCart.setEnabled(false);
        } else {
            btnAddCart.setText("加入购物车");
            btnAddCart.setTextColor(getResources().getColor(R.color.main_color));
            btnAddCart.setEnabled(true);
        }
        // Amounts are divided by 10000 for display in 万元; the out-ten price is money-formatted
        // with a ￥ prefix.
        tvBillAmount.setText(PreciseComputeUtil.div10000(bean.getBillAmount()) + "万元");
        tvOutTen.setText("￥" + PreciseComputeUtil.moneyFormat(bean.getOutTenPrice() + ""));
        tvPayeeAmount.setText(PreciseComputeUtil.div10000(bean.getPayeeAmount()) + "万元");
        tvAcceptor.setText(bean.getPaymentBankName());
        // Dates arrive as epoch-millisecond strings; empty values leave the field untouched, and
        // non-numeric text would make Long.parseLong throw.
        if (!TextUtils.isEmpty(bean.getEndDate())) {
            tvEndDate.setText(DateUtils.long2Str(Long.parseLong(bean.getEndDate())));
        }

        if (!TextUtils.isEmpty(bean.getOnsaleTime())) {
            tvPublishTime.setText(DateUtils.long2StrHMS(Long.parseLong(bean.getOnsaleTime())));
        }

        tvEndDays.setText(bean.getEndDays() + "\b天");
        tvEndorseCount.setText(bean.getEndorseCount() + "次");
        tvCity.setText(bean.getCityName());
        // Paper bills show the flaw flag: "0" means none, "1" means handled; other values leave
        // the text as it was.
        if ("1".equals(bean.getBillType())) {
            //纸票
            billType = 1;
            if (!TextUtils.isEmpty(bean.getIsFlow())) {
                if (bean.getIsFlow().equals("0")) {
                    tvIsFlow.setText("无");
                } else if (bean.getIsFlow().equals("1")) {
                    tvIsFlow.setText("有 (已处理,不影响解付)");
                }
            }
        }
        // Electronic bills get their own icon, hide city, publish time and hint rows, and show
        // bank type, annual rate, defects and cheque status.
        if ("2".equals(bean.getBillType())) {
            //电票
            ivIcon.setImageResource(R.drawable.elec_bill);
            llBillCity.setVisibility(View.GONE);
            llPublishTime.setVisibility(View.GONE);
            tvCard.setText("查看票据正面信息");
            llHint.setVisibility(View.GONE);

            tvBankType.setText(bean.getAcceptanceBankType());

            tvAnnulRate.setText(bean.getAnnualizedRaise() + "%");

            // Each defect is appended with a trailing \b separator.
            StringBuilder defect = new StringBuilder();
            if ("1".equals(bean.getDiscrepancy())) {
                defect.append("上下不符\b");
            }
            if (bean.getRepentEndorsement() > 0) {
                defect.append("回头背书（" + bean.getRepentEndorsement() + "）\b");
            }
            if (bean.getDuplicateEndorsement() > 0) {
                defect.append("重复背书（" + bean.getDuplicateEndorsement() + "）\b");
            }
            // The last separator is dropped and the rest become 、; for example discrepancy "1"
            // plus repentEndorsement 2 gives "上下不符、回头背书（2）", while no defects gives "无".
            String isdue = TextUtils.isEmpty(defect) ? "无" : defect.deleteCharAt(defect.length() - 1).toString().replace("\b", "、");
            tvIsFlow.setText(isdue);
            billType = 2;
            llStatus.setVisibility(View.VISIBLE);
            // FAILED and CANCELED both read as awaiting endorsement; any unlisted status hides the
            // status row.
            switch (bean.getChequeStatus()) {
                case "WAITING":
                    tvStatus.setText("待签收");
                    break;
                case "FAILED"://背书失败
                case "CANCELED"://签收失败
                    tvStatus.setText("待背书");
                    break;
                case "RECEIVED"://签收
                    tvStatus.setText("已签收");
                    break;
                case "REJECTED"://拒签
                    tvStatus.setText("已拒签");
                    break;
                case "REFUNDED"://退款
                    tvStatus.setText("已退款");
                    break;
                default:
                    llStatus.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Hands the order id back to the calling page under the "billdetail" key with result code
     * Constant.BILL_DETAIL, then closes.
     */
    @Override
    public void delete(String orderId) {
        showToast("退票成功");
        Intent intent = new Intent();
        intent.putExtra("billdetail", orderId);
        setResult(Constant.BILL_DETAIL, intent);
        finish();
    }

    /**
     * The local bean is the created order; this.bean is the loaded bill, sent to the confirm page
     * as a one-item list.
     */
    @Override
    public void generateOrder(Object object) {
        dismissDialog();
        CreateOrderBean bean = (CreateOrderBean) object;
        List<CartBean> list = new ArrayList<>();
        list.add(this.bean);
        Bundle bundle1 = new Bundle();
        // Type and order id are set only for bill types "1" and "2"; any other type leaves both
        // out of the bundle.
        if (this.bean.getBillType().equals("1")) {
            bundle1.putString("type", "paper");
            bundle1.putString("orderId", bean.getOrderId() + "");
        } else if (this.bean.getBillType().equals("2")) {
            bundle1.putString("type", "elec");
            bundle1.putString("orderId", bean.getOrderId() + "");
        }
        bundle1.putString("billAmount", PreciseComputeUtil.moneyFormat(this.bean.getBillAmount() + ""));
        bundle1.putString("billPay", PreciseComputeUtil.moneyFormat(this.bean.getPayeeAmount() + ""));
        bundle1.putSerializable("confirmorder", (Serializable) list);
        // Passes source type 3 on, so the confirm page can tell this is a limited-sale order.
        if (request == 3) bundle1.putInt("request", 3);
        openActivity(ConfirmOrderActivity.class, bundle1);
    }

    /**
     * Called when the bill can no longer be bought; the broadcast makes the list page reload.
     */
    @Override
    public void obsolete() {
        dismissDialog();
        DialogUtil.showDialog(this, false, "票据可能已被购买", "请重新选择，如票据已在购物车内也将被删除。", null, null);
        Intent intent = new Intent(FindBillActivity.RERESH_ACTION);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * "0" and "1" offer to start certification and open CorpCertFirstActivity, while "2" and "3"
     * report a pending review and open CertifyingActivity; any other value gives an empty title
     * and message and opens CorpCertFirstActivity.
     */
    @Override
    public void verifyUser(final String mType) {
        dismissDialog();
        String title = "";
        String content = "";
        switch (mType) {
            case "0":
            case "1":
                title = "立即认证";
                content = "您的企业还未认证，认证通过后才能使用此功能，是否立即认证？";
                break;
            case "2":
            case "3":
                title = "审核中";
                content = "您的企业认证正在审核中,审核通过后可以使用此功能";
                break;
        }
        DialogUtil.showDialog(this, true, "提示", content, title, null, new Runnable() {
            @Override
            public void run() {
                if ("2".equals(mType) || "3".equals(mType)) {
                    openActivity(CertifyingActivity.class);
                } else {
                    openActivity(CorpCertFirstActivity.class);
                }
            }
        });
    }

    @Override
    public void toCart() {
        openActivity(ShopCartActivity.class);
    }

    /**
     * Closes any progress dialog and shows the shared connection-error string.
     */
    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));

    }

    /**
     * Full-width dialog offering a phone call; cancel just closes it, while the call button and
     * the tappable number both close it and dial the same number.
     */
    private void showCallDialog() {
        final Dialog dialog = new Dialog(BillDetailActivity.this, R.style.dialog_version_style);
        View contentView1 = View.inflate(BillDetailActivity.this, R.layout.dialog_bill_go_to_offline, null);
        dialog.setContentView(contentView1);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView tv_content = (TextView) contentView1.findViewById(R.id.tv_content);
        contentView1.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView1.findViewById(R.id.btn_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CommonUtil.toCall(BillDetailActivity.this, "13000000000");
            }
        });
        SpannableString spannableString = new SpannableString("购票专线:\b13000000000");
        ClickableSpan clickablCall = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dialog.dismiss();
                CommonUtil.toCall(BillDetailActivity.this, "13000000000");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }
        };

        // The first 5 characters, the "购票专线:" label, get the minor color; from index 5 to the end
        // is the clickable number in the main color without underline.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.minor_color)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickablCall, 5, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps inside the TextView.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableString);

    }

    @Override
    public void addActivityBillList(List list) {

    }

    /**
     * Reloads this bill's detail and broadcasts the refresh action so the bill list page updates
     * too.
     */
    @Override
    public void refreshBillList() {
        retryClick();
        Intent intent = new Intent(FindBillActivity.RERESH_ACTION);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
