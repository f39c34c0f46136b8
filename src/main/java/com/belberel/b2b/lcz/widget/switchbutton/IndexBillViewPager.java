/*
 * Shows a list of CartBean bills as a swipeable card carousel that appears endless and reports
 * which bill was tapped. The constructor takes the data and listener, then initData swaps in a
 * slower scroller, attaches the adapter and jumps to a middle page. The adapter wraps pager
 * positions onto the list with a modulo, so many pages reuse the same few items. The touch
 * overrides keep horizontal drags for the pager and turn off swiping when there is at most one
 * item.
 */
package com.belberel.b2b.lcz.widget.switchbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.widget.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 汇票价格滚动条
 */
@SuppressLint({"HandlerLeak", "ViewConstructor"})
public class IndexBillViewPager extends ViewPager {
    private OnItemClickListener itemClickListener;
    private int currentPosition;
    private Context context;
    private View layout_roll_view;
    private MyPagerAdapter adapter;
    private List<CartBean> mData;
    private CardView cv_viewpager_container;
    // Where the current gesture started; dispatchTouchEvent compares later moves against this
    // point.
    private int downX;
    private int downY;
    private ViewPagerScroller mPagerScroller;

    // data must not be null, because initData reads its size straight away.
    public IndexBillViewPager(Context context, List<CartBean> data, OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.mData = data;
        itemClickListener = onItemClickListener;
        initData();
    }

    private void initData() {
        try {
            // ViewPager keeps its page-change scroller in the private field mScroller, so
            // reflection is used to replace it. If the field is missing, the error is only printed
            // and the default scroller stays in place.
            Field scroller = getClass().getSuperclass().getDeclaredField("mScroller");
            scroller.setAccessible(true);
            mPagerScroller = new ViewPagerScroller(context, new LinearOutSlowInInterpolator());
            // 设置动画时间
            mPagerScroller.setDurationTime(600);
            scroller.set(this, mPagerScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (adapter == null) {
            adapter = new MyPagerAdapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Starts halfway through the adapter's count so there is room to swipe a long way in
        // either direction. For example, 3 items give 6000 pages and start at 3000; 3000 % 3 = 0,
        // so the first bill is shown. One item starts at page 1, and an empty list starts at 0.
        if (mData.size() > 1) {
            currentPosition = mData.size() * 1000;
        } else {
            currentPosition = mData.size();
        }
        setCurrentItem(currentPosition);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("down", "dispatchTouchEvent: ");
                // Stops parents such as a scrolling list from taking the gesture before the
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // A mainly sideways drag stays with the pager. For example, dx 30 against dy 10
                // keeps it, while a mainly vertical drag hands the events back to the parent.
                if (Math.abs(moveX - downX) > Math
                        .abs(moveY - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With zero or one item, swiping is turned off by refusing the touch here and in
        // onInterceptTouchEvent.
        if (mData.size() > 1) {
            Log.i("ontouch", "super");
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mData.size() > 1) {
            Log.i("onintercept", "super");
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Has 2000 times the data size, so the list repeats 2000 times; an empty list gives a
            // count of 0.
            return mData.size() * 2000;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            if (mData == null || mData.size() == 0) {
                return null;
            }
            // Maps the virtual page to a data index. With 3 items, page 3004 gives 3004 % 3 = 1.
            final int newPosition = position % mData.size();
            CartBean cartBean = mData.get(newPosition);
            View rollView = View.inflate(context, R.layout.item_indexbill, null);
            TextView tv_accepter = (TextView) rollView.findViewById(R.id.tv_accepter);
            TextView tv_bill_price = (TextView) rollView.findViewById(R.id.tv_bill_price);
            TextView tv_out_ten = (TextView) rollView.findViewById(R.id.tv_out_ten);
            TextView tv_endDate = (TextView) rollView.findViewById(R.id.tv_end_date);
            RelativeLayout rl_mask = (RelativeLayout) rollView.findViewById(R.id.rl_mask);

            // endDate must be a numeric millisecond string, or Long.parseLong throws.
            tv_endDate.setText(DateUtils.long2Str(Long.parseLong(cartBean.getEndDate())));
            // The mask covers bills whose sell status is false.
            if (cartBean.isCommoditySellStatus()) {
                rl_mask.setVisibility(GONE);
            } else {
                rl_mask.setVisibility(VISIBLE);
            }
            tv_accepter.setText(cartBean.getAccepter());
            // The amount is divided by 10000 and labelled in units of ten thousand yuan.
            tv_bill_price.setText(PreciseComputeUtil.div10000(cartBean.getBillAmount()) + "万元");
            tv_out_ten.setText(PreciseComputeUtil.moneyFormat(cartBean.getOutTenPrice() + ""));
            container.addView(rollView);
            rollView.setOnTouchListener(new OnTouchListener() {
                int downX;
                long downTime;
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.i("down", "onTouch: ");
                            downX = (int) motionEvent.getX();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_UP:
                            int upX = (int) motionEvent.getX();
                            long upTime = System.currentTimeMillis();
                            if (itemClickListener != null) {
                                // Reports the wrapped data index, not the virtual page position.
                                itemClickListener.click(newPosition);
                            }

                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                    }
                    // Returning true consumes the events, so the page receives the matching
                    // ACTION_UP.
                    return true;
                }
            });
            return rollView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are created fresh in instantiateItem and are not reused once removed.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    // Repeats initData's adapter and start-position steps without replacing the scroller, then
    // returns the layout_roll_view field.
    public View getView() {
        if (adapter == null) {
            adapter = new MyPagerAdapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (mData.size() > 1) {
            currentPosition = mData.size() * 1000;
        } else {
            currentPosition = mData.size();
        }
        setCurrentItem(currentPosition);
        return layout_roll_view;
    }

    // Receives the index into the data list of the bill that was tapped.
    public interface OnItemClickListener {
        void click(int position);
    }
}
