/*
 * Feeds a RecyclerView list of bills whose first rows are seckill rows and the rest ordinary rows,
 * choosing the layout by comparing each position with the activity count. Seckill rows map each
 * limit status to a button style. For RESERVED and PAYING they run one-second RxJava countdowns
 * that write straight into the bound holder, then restyle the row and call the presenter's
 * getActivityBillList when they finish. remainingSeconds keeps one end time per key in mEndTimes,
 * so a rebound row resumes its countdown instead of restarting it. Running subscriptions live both
 * in mCompositeDisposable and on the holder, so a rebind can stop the old one; setActivity resets
 * all of this.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.BillHistoryBean;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.rxjava.presenter.ActivityBillPresenter;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * mData, mInflater and mContext used below come from BaseRecylerAdapter.
 */
public class BillIndexAdapter extends BaseRecylerAdapter {

    /**
     * getItemViewType returns one of these two values; onCreateViewHolder checks only for the
     * seckill value, so anything else gets the normal layout.
     */
    final int VIEW_TYPE_ACCESSORY_NORMAL_BILL = 0;
    final int VIEW_TYPE_ACCESSORY_SECKILL_BILL = 1;

    /**
     * Holds every countdown subscription still running. clear disposes them all but leaves the
     * container usable, so later binds can add new ones after setActivity or release.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Keys of rows whose countdown end time is already recorded, so rebinding a row continues the
     * same countdown. The header countdown on row 0 is stored under key -1, so it can never clash
     * with a per-row key (0 and up).
     */
    protected List DisposedList = new ArrayList();
    /**
     * Maps a countdown key to its absolute end time in System.currentTimeMillis terms. Entries are
     * added by remainingSeconds and removed only by setActivity.
     */
    private final Map<Integer, Long> mEndTimes = new HashMap<>();

    /**
     * Count of leading seckill rows: positions below it are seckill rows. The default -1, like 0,
     * makes every row a normal row.
     */
    private int activity = -1;
    /**
     * Header state for row 0: -1 means the sale has ended, 0 that it has started, and any other
     * value the seconds left before it starts.
     */
    private long remainingTime = 10;
    ActivityBillPresenter mActivityBillPresenter;

    public BillIndexAdapter(Context context) {
        super(context);
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    /**
     * A new positive value changes the header clock only after setActivity has cleared its
     * recorded end time, because remainingSeconds keeps the first one. Switching to 0 or -1 shows
     * on the next bind of row 0.
     */
    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        // Timers, keys and end times are cleared before the count changes, so every countdown is
        // recomputed from fresh values on the next bind. The list must be rebound afterwards,
        // since view types depend on activity.
        mCompositeDisposable.clear();
        DisposedList.clear();
        mEndTimes.clear();
        this.activity = activity;
    }

    public ActivityBillPresenter getmActivityBillPresenter() {
        return mActivityBillPresenter;
    }

    /**
     * Must be set before any RESERVED or PAYING countdown completes or a RESERVING button is
     * tapped, since those paths call the presenter directly.
     */
    public void setmActivityBillPresenter(ActivityBillPresenter activityBillPresenter) {
        this.mActivityBillPresenter = activityBillPresenter;
    }

    /**
     * Disposes the countdown timers but leaves DisposedList as it is, so rows bound after this
     * start their timers again from the time they have left.
     */
    public void release() {
        mCompositeDisposable.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // With activity = 3, positions 0 to 2 are seckill rows and positions 3 onward are normal
        // rows.
        if (position < activity) {
            return VIEW_TYPE_ACCESSORY_SECKILL_BILL;
        }
        return VIEW_TYPE_ACCESSORY_NORMAL_BILL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView;
        RecyclerView.ViewHolder holder;
        if (VIEW_TYPE_ACCESSORY_SECKILL_BILL == viewType) {
            mItemView = mInflater.inflate(R.layout.item_findbill_seckill, parent, false);
            holder = new ActivityBillListViewHolder(mItemView);
        } else {
            mItemView = mInflater.inflate(R.layout.item_findbill_new, parent, false);
            holder = new BillListViewHolder(mItemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Both row kinds cast their item to CartBean, so every entry of mData shown by this
        // adapter must be one.
        final CartBean bean = (CartBean) mData.get(position);

        // This is the same test as getItemViewType, so the cast below matches the holder's layout
        // as long as activity has not changed since the list was last laid out.
        if (position < activity) {
            //与holder中的同名变量区别开了，viewholder需要传递进定时器里
            final ActivityBillListViewHolder viewHolder = (ActivityBillListViewHolder) holder;
            // Holders are recycled, so the header is hidden and both earlier timers stopped before
            // anything is decided. This keeps an old countdown from writing into a holder that now
            // shows another row.
            viewHolder.rl_top_view.setVisibility(View.GONE);
            stopTimer(viewHolder.topTimer);
            stopTimer(viewHolder.rowTimer);
            //判断是否需要显示秒杀活动倒计时
            if (position == 0) {
                viewHolder.rl_top_view.setVisibility(View.VISIBLE);
                //如果距离秒杀开始-1，就是秒杀结束了
                if (remainingTime == -1) {
                    viewHolder.ll_limit_top_timecount.setVisibility(View.GONE);
                    viewHolder.tv_top.setText("秒杀已结束");
                } else if (remainingTime == 0) {
                    viewHolder.ll_limit_top_timecount.setVisibility(View.GONE);
                    viewHolder.tv_top.setText("秒杀开启中！");
                } else {
                    //不为0和-1就是倒计时时间
                    viewHolder.ll_limit_top_timecount.setVisibility(View.VISIBLE);
                    viewHolder.tv_top.setText("距离秒杀开启还剩  ");

                    //第一个条目有限时抢，所以直接初始化的时候加载定时器
                    final Long limitTime = remainingSeconds(position - 1, remainingTime);
                    {

                        //生成多少数字 limitTime + 1就是数字的个数
                        Disposable disposable = Flowable.intervalRange(0, limitTime + 1, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<Long>() {
                                    // intervalRange emits 0 through limitTime, the first at once
                                    // and then one per second, and observeOn moves each onto the
                                    // main thread. Each call therefore shows limitTime - aLong
                                    // seconds, and the last shows zero just before completion.
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        //时分秒的计算公式
                                        long h = (limitTime - aLong) / 3600;
                                        // For 3725 seconds left: h = 1, m = 62 % 60 = 2, s = 5,
                                        // shown as 01:02:05. Hours are not wrapped, so 100 hours
                                        // or more shows three digits.
                                        long m = (limitTime - aLong) / 60 % 60;
                                        long s = (limitTime - aLong) % 60;
                                        //小于10的话，前边加0
                                        String hourStr = String.valueOf(h);
                                        if (h < 10) {
                                            hourStr = "0" + hourStr;
                                        }
                                        String minStr = String.valueOf(m);
                                        if (m < 10) {
                                            minStr = "0" + minStr;
                                        }
                                        String secondStr = String.valueOf(s);
                                        // s is never negative here, so this pads 0 to 9 just like
                                        // the checks above.
                                        if (s / 10 <= 0) {
                                            secondStr = "0" + secondStr;
                                        }
                                        viewHolder.tv_top_hour.setText(hourStr);
                                        viewHolder.tv_top_minute.setText(minStr);
                                        viewHolder.tv_top_second.setText(secondStr);
                                    }
                                })
                                .doOnComplete(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        // Runs only if the subscription was not disposed first by
                                        // a rebind, setActivity or release; it then switches this
                                        // holder to the started message.
                                        viewHolder.ll_limit_top_timecount.setVisibility(View.GONE);
                                        viewHolder.tv_top.setText("秒杀开启中！");
                                    }
                                })
                                .subscribe();
                        // The subscription captured this viewHolder, so it is stopped when the
                        // holder is bound again.
                        viewHolder.topTimer = disposable;
                        // Held in the composite so that setActivity and release can stop it too.
                        mCompositeDisposable.add(disposable);
                    }
                }
            }

            //人员名称
            viewHolder.tvAccepter.setText(bean.getAccepter());
            //票面金额
            viewHolder.tvBillPrice.setText(PreciseComputeUtil.div10000(bean.getBillAmount()) + "万元");
            //收款金额
            viewHolder.tv_payee_amount.setText(PreciseComputeUtil.div10000(bean.getPayeeAmount()) + "万元");
            //预约人数
            viewHolder.tv_appointment_population.setText("" + bean.getAppointmentPopulation());

            //那个秒钟倒计时view
            viewHolder.ll_limit_timecount.setVisibility(View.GONE);
            //状态按钮右侧的文本TextView
            viewHolder.tv_limit_statu_right.setVisibility(View.GONE);

            //设置Button显示，每种状态都包含，一般显示文本不一样，样式也不一样
            switch (bean.getLimitStatus()) {
                //还没抢到预约名额
                //蓝色UI，待预约
                case "RESERVING":
                    //设置样式和文字
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_blue);
                    // RESERVING and RESERVATION start no timer and keep the clock and right-hand
                    // text hidden, as set before the switch.
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.tv_limit_statu.setText("立即预约");
                    break;
                //已预约成功
                //绿色UI，已预约
                case "RESERVATION":
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_green);
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.done_color));
                    viewHolder.tv_limit_statu.setText("已预约");
                    break;
                //未开始秒杀
                //显示倒计时
                case "RESERVED":

                    // RESERVED shows the clock with an empty button label, followed by ' 后开抢' on
                    // the right.
                    viewHolder.tv_left_population.setText("共");

                    //显示倒计时,还没开始秒杀
                    viewHolder.ll_limit_timecount.setVisibility(View.VISIBLE);
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_warm);
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                    viewHolder.tv_limit_statu.setText("");

                    // One end time per position until setActivity clears the keys. A later
                    // bind with a new remaining time does not restart the countdown.
                    {
                        //获取倒计时时间
                        final Long limitTime = remainingSeconds(position, bean.getLimitRemainingTime());
                        // The key is recorded before this check, and the bean's raw value decides
                        // whether a timer runs, so 0 or less hides the clock. A positive value
                        // whose recorded end has passed gets limitTime 0, shows 00:00:00 and
                        // completes at once, turning the row to the ready style.
                        if (bean.getLimitRemainingTime() <= 0) {
                            viewHolder.ll_limit_timecount.setVisibility(View.GONE);
                        } else {
                            //生成多少数字 limitTime + 1就是数字的个数
                            Disposable disposable = Flowable.intervalRange(0, limitTime + 1, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<Long>() {
                                        // Same tick arithmetic as the header clock, written to the
                                        // row's own clock views.
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            //时分秒的计算公式
                                            long h = (limitTime - aLong) / 3600;
                                            long m = (limitTime - aLong) / 60 % 60;
                                            long s = (limitTime - aLong) % 60;
                                            //小于10的话，前边加0
                                            String hourStr = String.valueOf(h);
                                            if (h < 10) {
                                                hourStr = "0" + hourStr;
                                            }
                                            String minStr = String.valueOf(m);
                                            if (m < 10) {
                                                minStr = "0" + minStr;
                                            }
                                            String secondStr = String.valueOf(s);
                                            if (s / 10 <= 0) {
                                                secondStr = "0" + secondStr;
                                            }
                                            viewHolder.tv_hour.setText(hourStr);
                                            viewHolder.tv_minute.setText(minStr);
                                            viewHolder.tv_second.setText(secondStr);
                                        }
                                    })
                                    .doOnComplete(new Action() {
                                        // Restyles the row as ready for seckill and then calls the
                                        // presenter's getActivityBillList, so
                                        // mActivityBillPresenter must be set by then.
                                        @Override
                                        public void run() throws Exception {
                                            //倒计时结束
                                            //秒杀中，允许抢
                                            viewHolder.ll_limit_timecount.setVisibility(View.GONE);
                                            viewHolder.tv_limit_statu_right.setVisibility(View.GONE);
                                            viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_orange_gradient);
                                            viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.white));
                                            viewHolder.tv_limit_statu.setText("立即秒杀");
                                            //刷新活动票据列表
                                            mActivityBillPresenter.getActivityBillList();
                                        }
                                    })
                                    .subscribe();

                            viewHolder.rowTimer = disposable;
                            mCompositeDisposable.add(disposable);
                        }
                    }

                    // Runs even when the clock was hidden above, so every RESERVED row shows this
                    // text.
                    viewHolder.tv_limit_statu_right.setVisibility(View.VISIBLE);
                    viewHolder.tv_limit_statu_right.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                    viewHolder.tv_limit_statu_right.setText(" 后开抢");
                    break;

                //秒杀开启中
                case "SECKILLING":
                    // SECKILLING needs no timer: the button goes straight to the ready style.
                    viewHolder.tv_left_population.setText("共");
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_orange_gradient);
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.tv_limit_statu.setText("立即秒杀");
                    break;
                //秒杀付款时间
                case "PAYING":
                    viewHolder.tv_left_population.setText("共");
                    //显示倒计时
                    viewHolder.ll_limit_timecount.setVisibility(View.VISIBLE);
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_warm);
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                    viewHolder.tv_limit_statu.setText("付款中 ");

                    {
                        //获取倒计时时间
                        final Long payTime = remainingSeconds(position, bean.getPayRemainingTime());
                        // As for RESERVED, the bean's raw value decides whether a timer runs,
                        // while the displayed seconds come from the end time recorded under this
                        // position's key.
                        if (bean.getPayRemainingTime() <= 0) {
                            viewHolder.ll_limit_timecount.setVisibility(View.GONE);
                        } else {
                            //生成多少数字 payTime + 1就是数字的个数
                            Disposable disposable = Flowable.intervalRange(0, payTime + 1, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            //时分秒的计算公式
                                            long h = (payTime - aLong) / 3600;
                                            long m = (payTime - aLong) / 60 % 60;
                                            long s = (payTime - aLong) % 60;
                                            //小于10的话，前边加0
                                            String hourStr = String.valueOf(h);
                                            if (h < 10) {
                                                hourStr = "0" + hourStr;
                                            }
                                            String minStr = String.valueOf(m);
                                            if (m > 60) {
                                                m = m - 60;
                                                minStr = String.valueOf(m);
                                            }
                                            if (m < 10) {
                                                minStr = "0" + minStr;
                                            }
                                            String secondStr = String.valueOf(s);
                                            if (s / 10 <= 0) {
                                                secondStr = "0" + secondStr;
                                            }
                                            viewHolder.tv_hour.setText(hourStr);
                                            viewHolder.tv_minute.setText(minStr);
                                            viewHolder.tv_second.setText(secondStr);
                                        }
                                    })
                                    .doOnComplete(new Action() {
                                        // When payment time runs out, the row switches to the
                                        // ended look used for DOWN and asks the presenter for a
                                        // new list. The same precondition applies as for RESERVED.
                                        @Override
                                        public void run() throws Exception {
                                            //倒计时结束
                                            viewHolder.ll_limit_timecount.setVisibility(View.GONE);
                                            viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_warm);
                                            viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                                            viewHolder.tv_limit_statu.setText("已结束");
                                            viewHolder.tv_limit_statu_right.setVisibility(View.VISIBLE);
                                            viewHolder.tv_limit_statu_right.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                                            viewHolder.tv_limit_statu_right.setText(" 请期待下次活动");
                                            //刷新活动票据列表
                                            mActivityBillPresenter.getActivityBillList();
                                        }
                                    })
                                    .subscribe();

                            viewHolder.rowTimer = disposable;
                            mCompositeDisposable.add(disposable);
                        }
                    }
                    break;

                //已下架，或者售罄
                case "DOWN":
                    // DOWN is static: it starts no timer, and both click handlers below ignore it.
                    viewHolder.tv_left_population.setText("共");
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_warm);
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                    viewHolder.tv_limit_statu.setText("已结束");

                    viewHolder.tv_limit_statu_right.setVisibility(View.VISIBLE);
                    viewHolder.tv_limit_statu_right.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                    viewHolder.tv_limit_statu_right.setText(" 请期待下次活动");
                    break;
            }

            //点击秒杀的各个状态的按钮
            viewHolder.ll_limit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is fixed at bind time but the item is read at tap time, so the
                    // action follows the status the data holds at that index when tapped.
                    CartBean cartBeanList = (CartBean) getItem(position);

                    switch (cartBeanList.getLimitStatus()) {
                        case "RESERVING":
                            // Only RESERVING sends a request, passing the limit id; the other
                            // active statuses open the detail screen, and DOWN or any unlisted
                            // status does nothing.
                            mActivityBillPresenter.appointmentLimit(cartBeanList.getLimitId());
                            break;
                        case "RESERVED":
                        case "RESERVATION":
                        case "SECKILLING":
                        case "PAYING":
                            goToBillDetail(cartBeanList);
                            break;
                        case "DOWN":
                            break;
                    }
                }
            });
            viewHolder.rl_bill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartBean cartBeanList = (CartBean) getItem(position);
                    // equals is called on the status, so the status must not be null when the row
                    // is tapped.
                    if (!cartBeanList.getLimitStatus().equals("DOWN")) {
                        goToBillDetail(cartBeanList);
                    }
                }
            });
        } else {
            final BillListViewHolder viewHolder = (BillListViewHolder) holder;

            // getEndDate must hold a whole number as text; Long.parseLong throws
            // NumberFormatException otherwise, before DateUtils.long2Str formats it.
            viewHolder.tvEndDate.setText(DateUtils.long2Str(Long.parseLong(bean.getEndDate())));

            // Each branch sets both the mask and the earning view, since a recycled holder may
            // still show the other state. A sellable bill hides the mask and shows the extra
            // earning only when there is one.
            if (bean.isCommoditySellStatus()) {
                viewHolder.rlMask.setVisibility(View.GONE);
                if (bean.getMoreEarn() != null) {
                    viewHolder.tvMoreEarn.setVisibility(View.VISIBLE);
                    // %.2f gives two decimals in the default locale; for example, 3.5 becomes
                    // 3.50.
                    viewHolder.tvMoreEarn.setText("多赚" + String.format("%.2f", bean.getMoreEarn()));
                } else {
                    viewHolder.tvMoreEarn.setVisibility(View.GONE);
                }
            } else {
                viewHolder.rlMask.setVisibility(View.VISIBLE);
                viewHolder.tvMoreEarn.setVisibility(View.GONE);
            }

            //人员名称
            viewHolder.tvAccepter.setText(bean.getAccepter());
            //票面金额
            viewHolder.tvBillPrice.setText(PreciseComputeUtil.div10000(bean.getBillAmount()) + "万元");
            //点差金额

            viewHolder.tvOutTen.setText("￥" + PreciseComputeUtil.moneyFormat(bean.getOutTenPrice() + ""));

            // The sell status tested belongs to the bean captured at bind time, while the id comes
            // from the item read at tap time. The extra billdetail is 0 here and 3 in
            // goToBillDetail.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.isCommoditySellStatus()) {
                        CartBean cartBeanList = (CartBean) getItem(position);
                        Intent intent = new Intent(mContext, BillDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("billdetail", 0);
                        bundle.putString("shopping", cartBeanList.getId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Shared by both seckill click handlers; it sends the item id under shopping and billdetail as
     * 3.
     */
    private void goToBillDetail(CartBean cartBeanList) {
        Intent intent = new Intent(mContext, BillDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("billdetail", 3);
        bundle.putString("shopping", cartBeanList.getId());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Removing from the composite also disposes the subscription. The holder keeps its reference,
     * so a later call on the same timer finds nothing to remove and does nothing.
     */
    private void stopTimer(Disposable timer) {
        if (timer != null) {
            mCompositeDisposable.remove(timer);
        }
    }

    /**
     * Records an end time for key the first time it is asked and ignores seconds on later calls.
     * It returns the whole seconds left, rounded up and never below 0. Example: with 90 recorded
     * and asked again 30.2 s later, (59800 + 999) / 1000 = 60; asked 95 s later, (-5000 + 999) /
     * 1000 = -4, which is clamped to 0.
     */
    private long remainingSeconds(int key, long seconds) {
        if (!mEndTimes.containsKey(key)) {
            // DisposedList gets each key once, in order of first use, matching the keys in
            // mEndTimes.
            DisposedList.add(key);
            mEndTimes.put(key, System.currentTimeMillis() + seconds * 1000);
        }
        return Math.max(0, (mEndTimes.get(key) - System.currentTimeMillis() + 999) / 1000);
    }

    private android.text.SpannableString getTextSpan(String str) {
        // The first character is sized 12 and the rest 20, both in dp because of the true flag.
        // The string needs at least one character for the first span.
        android.text.SpannableString ss = new android.text.SpannableString(str);
        AbsoluteSizeSpan ass_yuan = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass_yuan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        ss.setSpan(ass, 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private int getColor(int day) {
        // 15 days or less, including negatives, and over 365 give the warn color; 16 to 60 give
        // the hint color; 61 to 365 give the done color.
        if (day <= 15) {
            return ContextCompat.getColor(mContext, R.color.warn_color);
        } else if (day > 15 && day <= 60) {
            return ContextCompat.getColor(mContext, R.color.hint_color);
        } else if (day > 60 && day <= 365) {
            return ContextCompat.getColor(mContext, R.color.done_color);
        }
        return ContextCompat.getColor(mContext, R.color.warn_color);
    }

    private boolean isHistory(int position) {
        // True only where a BillHistoryBean.ContentBean directly follows a CartBean. Position 0,
        // negatives and null entries give false, the first two before mData is read.
        if (position == 0) {
            return false;
        }
        if (position < 0) {
            return false;
        }
        Object billList = mData.get(position);
        Object billList1 = mData.get(position - 1);
        if (billList != null && billList1 != null) {
            return billList instanceof BillHistoryBean.ContentBean && billList1 instanceof CartBean;
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    static class BillListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_accepter)
        TextView tvAccepter;
        @BindView(R.id.tv_bill_price)
        TextView tvBillPrice;
        @BindView(R.id.tv_out_ten)
        TextView tvOutTen;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.tv_more_earn)
        TextView tvMoreEarn;
        @BindView(R.id.rl_mask)
        RelativeLayout rlMask;

        BillListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Besides its views from item_findbill_seckill, this holder keeps the two countdowns last
     * started for it, so the next bind can stop them.
     */
    static class ActivityBillListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_accepter)
        TextView tvAccepter;
        @BindView(R.id.tv_bill_price)
        TextView tvBillPrice;

        @BindView(R.id.tv_payee_amount)
        TextView tv_payee_amount;
        @BindView(R.id.tv_limit_statu)
        TextView tv_limit_statu;
        @BindView(R.id.ll_limit_timecount)
        LinearLayout ll_limit_timecount;
        @BindView(R.id.tv_hour)
        TextView tv_hour;
        @BindView(R.id.tv_minute)
        TextView tv_minute;
        @BindView(R.id.tv_second)
        TextView tv_second;
        @BindView(R.id.tv_limit_statu_right)
        TextView tv_limit_statu_right;
        @BindView(R.id.rl_top_view)
        RelativeLayout rl_top_view;
        @BindView(R.id.tv_top)
        TextView tv_top;
        @BindView(R.id.ll_limit_top_timecount)
        LinearLayout ll_limit_top_timecount;
        @BindView(R.id.tv_top_hour)
        TextView tv_top_hour;
        @BindView(R.id.tv_top_minute)
        TextView tv_top_minute;
        @BindView(R.id.tv_top_second)
        TextView tv_top_second;
        @BindView(R.id.rl_bill)
        RelativeLayout rl_bill;
        @BindView(R.id.ll_limit)
        LinearLayout ll_limit;
        @BindView(R.id.tv_appointment_population)
        TextView tv_appointment_population;
        @BindView(R.id.tv_left_population)
        TextView tv_left_population;
        /**
         * Header countdown, set only while this holder shows row 0 with a pending start.
         */
        Disposable topTimer;
        /**
         * Row countdown from a RESERVED or PAYING bind with time left.
         */
        Disposable rowTimer;

        ActivityBillListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
