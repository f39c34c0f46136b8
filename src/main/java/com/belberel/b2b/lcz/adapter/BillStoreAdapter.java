/*
 * Drives a RecyclerView list of bills in which the first activity rows are flash-sale entries and
 * the rest are ordinary bills; the layout and holder for each position are chosen from that
 * boundary. Flash-sale rows run once-per-second RxJava countdowns, one for the banner on row 0 and
 * one for each reserved or paying item. Each timer is keyed in DisposedList so that rebinding a
 * row does not start a second one, and each is held in mCompositeDisposable so setActivity or
 * release can stop them all. Because holders are recycled, timers find the holder currently
 * showing their position through mBoundHolders and boundHolder instead of keeping the holder they
 * started with. When a reserved or paying countdown ends, the row is redrawn and the presenter
 * reloads the list; taps open BillDetailActivity or, for reservable items, ask the presenter to
 * reserve.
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
import android.util.SparseArray;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BillStoreAdapter extends BaseRecylerAdapter {

    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder treats any code other than
     * the flash-sale one as a normal row.
     */
    final int VIEW_TYPE_ACCESSORY_NORMAL_BILL = 0;
    final int VIEW_TYPE_ACCESSORY_SECKILL_BILL = 1;
    /**
     * Holds every running countdown, so the clear() calls in setActivity and release dispose them
     * together. The container stays usable after clear.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Keys of the timers already started. Item countdowns use the row position as key. The row-0
     * banner uses position - 1, which is -1, so it never shares key 0 with row 0's own item timer.
     * Keys remain until setActivity clears the list.
     */
    protected List DisposedList = new ArrayList();
    /**
     * The flash-sale holder last bound to each position, so a countdown writes to the holder that
     * currently shows its row.
     */
    private SparseArray<ActivityBillListViewHolder> mBoundHolders = new SparseArray<>();
    /**
     * Count of leading flash-sale rows; positions below it use the flash-sale layout. The default
     * of -1 makes every row an ordinary bill.
     */
    private int activity = -1;
    /**
     * Seconds until the flash sale opens, as shown by the row-0 banner. A value of -1 shows the
     * ended text, 0 shows the open text, and a positive value starts a countdown. The banner timer
     * sets this to 0 when it finishes, so later binds of row 0 show the open text.
     */
    private long remainingTime = 10;

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getActivity() {
        return activity;
    }

    /**
     * Call this when a list with a new flash-sale count arrives. Disposing the timers and
     * forgetting their keys lets the next binds start fresh countdowns from the new data.
     */
    public void setActivity(int activity) {
        mCompositeDisposable.clear();
        DisposedList.clear();
        this.activity = activity;
    }

    /**
     * Receives reservation taps and the reload requests sent when reserved and paying countdowns
     * end. Those paths call it without a null check, so it must be set before such events occur.
     */
    ActivityBillPresenter mActivityBillPresenter;

    public ActivityBillPresenter getmActivityBillPresenter() {
        return mActivityBillPresenter;
    }

    public void setmActivityBillPresenter(ActivityBillPresenter mActivityBillPresenter) {
        this.mActivityBillPresenter = mActivityBillPresenter;
    }

    public BillStoreAdapter(Context context) {
        super(context);
    }

    /**
     * Only disposes the timers. DisposedList keeps its keys, so rows already recorded get no new
     * timer on rebind until setActivity runs.
     */
    public void release() {
        mCompositeDisposable.clear();
    }

    /**
     * Flash-sale rows are exactly the positions below activity. For example, with activity 3, rows
     * 0 to 2 get type 1 and row 3 onward gets type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < activity) {
            return VIEW_TYPE_ACCESSORY_SECKILL_BILL;
        } else {
            return VIEW_TYPE_ACCESSORY_NORMAL_BILL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (VIEW_TYPE_ACCESSORY_SECKILL_BILL == viewType) {
            View view = mInflater.inflate(R.layout.item_findbill_seckill, parent, false);
            holder = new ActivityBillListViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_findbill_new, parent, false);
            holder = new BillListViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every item, in both row kinds, must be a CartBean, or this cast throws
        // ClassCastException.
        final CartBean bean = (CartBean) mData.get(position);
        // Uses the same boundary as getItemViewType, which keeps the cast below matching the
        // holder that onCreateViewHolder made for this type.
        if (position < activity) {
            final ActivityBillListViewHolder viewHolder = (ActivityBillListViewHolder) holder;
            // Recording the holder and stamping boundPosition lets running timers find it. A
            // holder recycled to another row keeps its old map entry, but its new boundPosition
            // makes boundHolder reject that entry.
            mBoundHolders.put(position, viewHolder);
            viewHolder.boundPosition = position;
            // Hidden first because a recycled holder may still show the banner from row 0; only
            // row 0 turns it back on.
            viewHolder.rl_top_view.setVisibility(View.GONE);
            if (position == 0) {
                viewHolder.rl_top_view.setVisibility(View.VISIBLE);
                // A remainingTime of -1 gives the ended banner with no countdown, 0 gives the open
                // banner, and any other value gives the countdown banner.
                if (remainingTime == -1) {
                    viewHolder.ll_limit_top_timecount.setVisibility(View.GONE);
                    viewHolder.tv_top.setText("秒杀已结束");
                } else if (remainingTime == 0) {
                    viewHolder.ll_limit_top_timecount.setVisibility(View.GONE);
                    viewHolder.tv_top.setText("秒杀开启中！");
                } else {
                    viewHolder.ll_limit_top_timecount.setVisibility(View.VISIBLE);
                    viewHolder.tv_top.setText("距离秒杀开启还剩  ");
                    // Only one banner timer is started per setActivity cycle. Later binds of row 0
                    // are updated by that timer through the holder bound to row 0 at each tick.
                    if (!DisposedList.contains(position - 1)) {
                        // Snapshot of remainingTime. The running timer counts down from this value
                        // even if setRemainingTime is called later, until setActivity disposes it.
                        final Long limitTime = remainingTime;
                        // intervalRange emits 0, 1, ..., limitTime one second apart, starting at
                        // once. These limitTime + 1 ticks end with the display at zero and then
                        // complete. observeOn delivers the callbacks on the main thread, where
                        // views may be changed.
                        Disposable disposable = Flowable.intervalRange(0, limitTime + 1, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        //  更新倒计时
                                        long hour = (limitTime - aLong) / 3600;
                                        // Remaining seconds are split into hours, minutes and
                                        // seconds. For example, 3725 remaining gives 3725 / 3600 =
                                        // 1, 3725 / 60 % 60 = 2 and 3725 % 60 = 5, shown as 01, 02
                                        // and 05. Hours are not wrapped, so 100 hours shows as
                                        // 100.
                                        long minute = (limitTime - aLong) / 60 % 60;
                                        long second = (limitTime - aLong) % 60;
                                        String hourDesc = String.valueOf(hour);
                                        String miniuteDesc = String.valueOf(minute);
                                        String secondDesc = String.valueOf(second);
                                        if (hour < 10) hourDesc = "0" + hourDesc;
                                        if (minute < 10) miniuteDesc = "0" + miniuteDesc;
                                        // For seconds from 0 to 59, the test second / 10 <= 0
                                        // holds exactly for 0 to 9, so it pads single digits like
                                        // the two tests above.
                                        if (second / 10 <= 0) secondDesc = "0" + secondDesc;
                                        // Returns null when no holder currently shows row 0; that
                                        // tick's text is then skipped.
                                        ActivityBillListViewHolder current = boundHolder(position);
                                        if (current != null) {
                                            current.tv_top_hour.setText(hourDesc);
                                            current.tv_top_minute.setText(miniuteDesc);
                                            current.tv_top_second.setText(secondDesc);
                                        }
                                    }
                                })
                                .doOnComplete(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        // Resetting the shared field makes any later bind of row 0
                                        // take the open-sale branch instead of starting a
                                        // countdown.
                                        remainingTime = 0;
                                        ActivityBillListViewHolder current = boundHolder(position);
                                        if (current != null) {
                                            current.ll_limit_top_timecount.setVisibility(View.GONE);
                                            current.tv_top.setText("秒杀开启中！");
                                        }
                                    }
                                })
                                .subscribe();
                        // Added to the composite so setActivity and release can stop it. The key
                        // below is recorded only when a timer was actually started.
                        mCompositeDisposable.add(disposable);
                        DisposedList.add(position - 1);
                    }
                }
            }

            viewHolder.tvAccepter.setText(bean.getAccepter());
            // Amounts are converted to strings, formatted by PreciseComputeUtil.moneyFormat and
            // prefixed with the currency sign.
            viewHolder.tvBillPrice.setText("￥" + PreciseComputeUtil.moneyFormat("" + bean.getBillAmount()));
            viewHolder.tv_payee_amount.setText("￥" + PreciseComputeUtil.moneyFormat("" + bean.getPayeeAmount()));
            viewHolder.tv_appointment_population.setText("" + bean.getAppointmentPopulation());
            // The countdown block and the right-hand label are hidden up front because a recycled
            // holder may carry them from another status. Only the RESERVED, PAYING and DOWN
            // branches show one of them again.
            viewHolder.ll_limit_timecount.setVisibility(View.GONE);
            viewHolder.tv_limit_statu_right.setVisibility(View.GONE);
            final String limitStatus = bean.getLimitStatus();
            // Switching on a String throws NullPointerException when the status is null. A status
            // matching no case changes nothing beyond the defaults set above.
            switch (limitStatus) {
                case "RESERVING":
                    //  可预约
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_blue);
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.tv_limit_statu.setText("立即预约");
                    break;
                case "RESERVATION":
                    //  已预约
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_green);
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.done_color));
                    viewHolder.tv_limit_statu.setText("已预约");
                    break;
                case "RESERVED":
                    //  预约后
                    viewHolder.tv_left_population.setText("共");
                    viewHolder.ll_limit_timecount.setVisibility(View.VISIBLE);
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_warm);
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                    viewHolder.tv_limit_statu.setText("");
                    // The timer writes to whichever holder is bound to this position when it
                    // ticks.
                    if (!DisposedList.contains(position)) {
                        // Seconds until this item's sale opens. Zero or less hides the countdown,
                        // starts no timer and records no key, so a later bind checks again.
                        final Long limitTime = bean.getLimitRemainingTime();
                        if (limitTime<=0){
                            viewHolder.ll_limit_timecount.setVisibility(View.GONE);
                        }else {
                            // Same tick arithmetic as the banner, but the result is written to the
                            // row's own hour, minute and second views.
                            Disposable disposable = Flowable.intervalRange(0, limitTime + 1, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            //  更新倒计时
                                            long hour = (limitTime - aLong) / 3600;
                                            long minute = (limitTime - aLong) / 60 % 60;
                                            long second = (limitTime - aLong) % 60;
                                            String hourDesc = String.valueOf(hour);
                                            String miniuteDesc = String.valueOf(minute);
                                            String secondDesc = String.valueOf(second);
                                            if (hour < 10) hourDesc = "0" + hourDesc;
                                            if (minute < 10) miniuteDesc = "0" + miniuteDesc;
                                            if (second / 10 <= 0) secondDesc = "0" + secondDesc;
                                            ActivityBillListViewHolder current = boundHolder(position);
                                            if (current != null) {
                                                current.tv_hour.setText(hourDesc);
                                                current.tv_minute.setText(miniuteDesc);
                                                current.tv_second.setText(secondDesc);
                                            }
                                        }
                                    })
                                    .doOnComplete(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            // The row switches to the SECKILLING look at once, and
                                            // the list is reloaded through the presenter. The
                                            // reload runs even when no holder currently shows this
                                            // row.
                                            ActivityBillListViewHolder current = boundHolder(position);
                                            if (current != null) {
                                                current.ll_limit_timecount.setVisibility(View.GONE);
                                                current.tv_limit_statu_right.setVisibility(View.GONE);
                                                current.ll_limit.setBackgroundResource(R.drawable.btn_circler_orange_gradient);
                                                current.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.white));
                                                current.tv_limit_statu.setText("立即秒杀");
                                            }
                                            mActivityBillPresenter.getActivityBillList();
                                        }
                                    })
                                    .subscribe();
                            mCompositeDisposable.add(disposable);
                            DisposedList.add(position);
                        }
                    }
                    // These lines run even when the countdown was hidden for a non-positive time,
                    // so the right-hand label appears for every RESERVED row.
                    viewHolder.tv_limit_statu_right.setVisibility(View.VISIBLE);
                    viewHolder.tv_limit_statu_right.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                    viewHolder.tv_limit_statu_right.setText(" 后开抢");
                    break;
                case "SECKILLING":
                    //  秒杀中
                    viewHolder.tv_left_population.setText("共");
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_orange_gradient);
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.tv_limit_statu.setText("立即秒杀");
                    break;
                case "PAYING":
                    //  付款中
                    viewHolder.tv_left_population.setText("共");
                    viewHolder.ll_limit_timecount.setVisibility(View.VISIBLE);
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_warm);
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                    viewHolder.tv_limit_statu.setText("付款中 ");
                    // PAYING shares its key space with RESERVED. A position whose reserved timer
                    // is already recorded gets no paying timer until setActivity clears the keys.
                    if (!DisposedList.contains(position)) {
                        //  payRemaining
                        final Long payTime = bean.getPayRemainingTime();
                        if (payTime<=0){
                            viewHolder.ll_limit_timecount.setVisibility(View.GONE);
                        }else {
                            // Counts down the payment window with the same tick count and
                            // arithmetic as the other timers.
                            Disposable disposable = Flowable.intervalRange(0, payTime + 1, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            //  更新倒计时
                                            long hour = (payTime - aLong) / 3600;
                                            long minute = (payTime - aLong) / 60 % 60;
                                            long second = (payTime - aLong) % 60;
                                            String hourDesc = String.valueOf(hour);
                                            String miniuteDesc = String.valueOf(minute);
                                            String secondDesc = String.valueOf(second);
                                            if (hour < 10) {
                                                hourDesc = "0" + hourDesc;
                                            }
                                            if (minute > 60) {
                                                minute = minute - 60;
                                                miniuteDesc = String.valueOf(minute);
                                            }
                                            if (minute < 10) miniuteDesc = "0" + miniuteDesc;
                                            if (second / 10 <= 0) secondDesc = "0" + secondDesc;
                                            ActivityBillListViewHolder current = boundHolder(position);
                                            if (current != null) {
                                                current.tv_hour.setText(hourDesc);
                                                current.tv_minute.setText(miniuteDesc);
                                                current.tv_second.setText(secondDesc);
                                            }

                                        }
                                    })
                                    .doOnComplete(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            // When the payment window ends, the row takes the same
                                            // look as DOWN and the presenter reloads the list.
                                            ActivityBillListViewHolder current = boundHolder(position);
                                            if (current != null) {
                                                current.ll_limit_timecount.setVisibility(View.GONE);
                                                current.ll_limit.setBackgroundResource(R.drawable.btn_circler_warm);
                                                current.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                                                current.tv_limit_statu.setText("已结束");
                                                current.tv_limit_statu_right.setVisibility(View.VISIBLE);
                                                current.tv_limit_statu_right.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                                                current.tv_limit_statu_right.setText(" 请期待下次活动");
                                            }
                                            //  时间到了之后重新刷新列表
                                            mActivityBillPresenter.getActivityBillList();
                                        }
                                    })
                                    .subscribe();
                            mCompositeDisposable.add(disposable);
                            DisposedList.add(position);
                        }
                    }
                    break;
                case "DOWN":
                    //  已结束
                    viewHolder.tv_left_population.setText("共");
                    viewHolder.ll_limit.setBackgroundResource(R.drawable.btn_circler_warm);
                    viewHolder.tv_limit_statu.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                    viewHolder.tv_limit_statu.setText("已结束");
                    viewHolder.tv_limit_statu_right.setVisibility(View.VISIBLE);
                    viewHolder.tv_limit_statu_right.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                    viewHolder.tv_limit_statu_right.setText(" 请期待下次活动");
                    break;
            }
            // The status is read again from the item at this position when tapped, so a status
            // changed by a reload is honoured. Only RESERVING asks the presenter to reserve; every
            // other listed status opens the detail screen, and an unlisted status does nothing.
            viewHolder.ll_limit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartBean item = (CartBean) getItem(position);
                    switch (item.getLimitStatus()) {
                        case "RESERVING":
                            //  可预约
                            mActivityBillPresenter.appointmentLimit(item.getLimitId());
                            break;
                        case "RESERVATION":
                            //  不可预约，去详情
                            goToBillDetail(item);
                            break;
                        case "RESERVED":
                            //  预约后
                            goToBillDetail(item);
                            break;
                        case "SECKILLING":
                            //  秒杀中
                            goToBillDetail(item);
                            break;
                        case "PAYING":
                            //  付款中
                            goToBillDetail(item);
                            break;
                        case "DOWN":
                            //  已结束
                            goToBillDetail(item);
                            break;
                    }
                }
            });
            // Tapping the rest of the row always opens the detail screen, whatever the status.
            viewHolder.rl_bill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CartBean item = (CartBean) getItem(position);
                    goToBillDetail(item);
                }
            });

        } else {
            BillListViewHolder billHolder = (BillListViewHolder) holder;
            // getEndDate must hold a decimal integer string; anything else throws
            // NumberFormatException before DateUtils.long2Str is reached.
            billHolder.tvEndDate.setText(DateUtils.long2Str(Long.parseLong(bean.getEndDate())));

            // Items not on sale get the mask overlay and no extra-earnings text.
            if (bean.isCommoditySellStatus()) {
                billHolder.rlMask.setVisibility(View.GONE);
                if (bean.getMoreEarn() != null) {
                    billHolder.tvMoreEarn.setVisibility(View.VISIBLE);
                    // Formats with two decimals, so 3.456 becomes 3.46, shown after the
                    // extra-earnings label.
                    billHolder.tvMoreEarn.setText("多赚" + String.format("%.2f", bean.getMoreEarn()));
                } else {
                    billHolder.tvMoreEarn.setVisibility(View.GONE);
                }
            } else {
                billHolder.rlMask.setVisibility(View.VISIBLE);
                billHolder.tvMoreEarn.setVisibility(View.GONE);
            }
            billHolder.tvAccepter.setText(bean.getAccepter());
            billHolder.tvBillPrice.setText("￥" + PreciseComputeUtil.moneyFormat("" + bean.getBillAmount()));
            billHolder.tvOutTen.setText("￥" + PreciseComputeUtil.moneyFormat("" + bean.getOutTenPrice()));

            // The tap checks the captured bean's sell status but sends the id of the item now at
            // this position, with billdetail 0 rather than the 3 that goToBillDetail sends for
            // flash-sale rows.
            billHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.isCommoditySellStatus()) {
                        CartBean item = (CartBean) getItem(position);
                        Intent intent = new Intent(mContext, BillDetailActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("billdetail", 0);
                        mBundle.putString("shopping", item.getId());
                        intent.putExtras(mBundle);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Returns the holder recorded for position only while it is still bound there. It returns null
     * when none was recorded or the holder has since been rebound elsewhere, so timer callbacks
     * never write into a holder bound to another position.
     */
    private ActivityBillListViewHolder boundHolder(int position) {
        ActivityBillListViewHolder holder = mBoundHolders.get(position);
        if (holder == null || holder.boundPosition != position) {
            return null;
        }
        return holder;
    }

    //跳转详情
    private void goToBillDetail(final CartBean item) {
        // Opens BillDetailActivity with billdetail 3 and the item id under shopping. Every
        // flash-sale tap other than a reservation comes through here.
        Intent intent = new Intent(mContext, BillDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("billdetail", 3);
        mBundle.putString("shopping", item.getId());
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
        System.out.println(mCompositeDisposable.size());
    }

    /**
     * Holder for flash-sale rows, inflated from item_findbill_seckill.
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
         * Position passed to the latest onBindViewHolder call for this holder. boundHolder
         * compares it with a timer's position to tell whether the holder still shows that row.
         */
        int boundPosition;

        ActivityBillListViewHolder(View view) {
            super(view);
            // Binding in the constructor means every view field is set before onBindViewHolder
            // runs; a missing id fails here instead.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for ordinary bill rows, inflated from item_findbill_new.
     */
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
     * Sizes the first character at 12dp and the rest at 20dp, such as a currency sign followed by
     * the amount. The name needs at least one character, since the first span covers index 0 to 1.
     */
    private SpannableString getTextSpan(String name) {
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 1,
                spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Maps a day count to a color: 15 or fewer gives warn_color, 16 to 60 gives hint_color, 61 to
     * 365 gives done_color, and above 365 gives warn_color again. Negative counts fall in the
     * first branch.
     */
    private int getColor(int day) {
        if (day <= 15) {
            return ContextCompat.getColor(mContext, R.color.warn_color);
        } else if (day > 15 && day <= 60) {
            return ContextCompat.getColor(mContext, R.color.hint_color);
        } else if (day > 60 && day <= 365) {
            return ContextCompat.getColor(mContext, R.color.done_color);
        } else {
            return ContextCompat.getColor(mContext, R.color.warn_color);
        }
    }

    /**
     * Returns true only when the item at position is a BillHistoryBean.ContentBean directly after
     * a CartBean, that is, the first history entry following cart items. Position 0 or below has
     * no predecessor and returns false.
     */
    private boolean isHistory(int position) {
        //如果position <= - 1，不处理
        if (position == 0) {
            return false;
        }
        if (position < 0) {
            return false;
        }
        Object current = mData.get(position);
        Object pre = mData.get(position - 1);

        if (current != null && pre != null) {
            if (current instanceof BillHistoryBean.ContentBean &&
                    pre instanceof CartBean) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids are the positions themselves, so an item's id changes whenever items are inserted or
     * removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
