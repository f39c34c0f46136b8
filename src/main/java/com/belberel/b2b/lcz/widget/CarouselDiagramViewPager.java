/*
 * Shows a list of image URLs as an endlessly swipeable, auto-advancing banner with indicator dots.
 * After construction, getView or getViewByWeight inflates a card holding this pager and a dot row.
 * It attaches an adapter whose page count is 2000 times the list size and starts at 1000 times the
 * size, and each page maps to an image by modulo. Auto-roll is a loop: RunnableTask, posted 4000
 * ms ahead, bumps currentPosition and messages the handler, which scrolls there and posts the task
 * again. A touch pauses the loop, page selection recolours the dots, and detaching stops it.
 */
package com.belberel.b2b.lcz.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.utils.BaseHelper;
import com.belberel.b2b.lcz.utils.BitmapUtils;
import com.belberel.b2b.lcz.utils.LoadImageUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"HandlerLeak", "ViewConstructor"})
public class CarouselDiagramViewPager extends ViewPager {

    /**
     * 轮播条目点击事件
     */
    private OnRollViewPagerItemClickListener itemClickListener;

    /**
     * 实现viewpager的轮播
     */
    private Context context;
    // Shared by every part. A size above one enables rolling, swiping, intercepting and visible
    // dots, while the adapter and dot logic map pages onto it by modulo.
    private List<String> carouselDiagramList;
    // Where the current gesture started, compared on each move to decide whether the parent may
    // take the gesture.
    private int downX;
    private int downY;

    //自动轮播代码
    private Boolean isRolling = false;
    // A virtual page index into the adapter's large range, not an image index; the image shown is
    // currentPosition % list size.
    private int currentPosition;

    //最外层容器
    private View layout_roll_view;

    //ui相关
    private CardView cv_viewpager_container;
    private LinearLayout ll_dots;
    // Built by initDot: one dot per image when there are several, otherwise one placeholder that
    // is never added to a layout, so index 0 is valid for onPageSelected after initDot.
    private List<View> dotList;

    private ViewPagerScroller mPagerScroller;

    private MyPagerAdapter adapter;


    //点击回调接口
    public interface OnRollViewPagerItemClickListener {
        void click(int position);
    }


    // Bound to the looper of the thread that builds the pager. Each message scrolls to
    // currentPosition and, with more than one image, posts the next step, so a single chain of
    // steps runs while rolling.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //滚动到当前条目
            setCurrentItem(currentPosition);
            //仅仅多余一个图片自动轮询
            if (carouselDiagramList.size() > 1) {
                //每4s切换一次图片
                startRoll();
            }
        }
    };

    public CarouselDiagramViewPager(Context context, List<String> carouselDiagramList,
                                    OnRollViewPagerItemClickListener itemClickListener) {
        super(context);
        this.context = context;
        this.carouselDiagramList = carouselDiagramList;
        this.itemClickListener = itemClickListener;
        initData();
    }

    private void initData() {
        //控制轮询切换viewpager时候的平滑切换,其实就是通过反射将这里的动画时间设置为600毫秒。
        try {
            // The field is looked up on the direct superclass of the runtime class, which for this
            // class is ViewPager. If the field is missing or inaccessible, the exception is only
            // printed and the stock scroller stays.
            Field mScroller = this.getClass().getSuperclass().getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // LinearOutSlowInInterpolator starts each slide fast and slows toward its end.
            mPagerScroller = new ViewPagerScroller(context, new LinearOutSlowInInterpolator());
            //设置切换图片的时间（平滑切换）
            mPagerScroller.setDurationTime(600);
            mScroller.set(this, mPagerScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The task must exist before startRoll posts it, and getView calls startRoll, so it is
        // created here in the constructor path.
        runnableTask = new RunnableTask();
        /**
         * 监听viewpager滚动到那个条目
         */
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards the modulo below against a zero divisor.
                if (carouselDiagramList == null || carouselDiagramList.size() == 0) return;
                //打印log，执行了此方法
                Log.i("info", "onPageSelected===>" + position);
                //把当前position记录下来
                currentPosition = position;
                // Example: with 3 images, page 3001 selects dot 3001 % 3 = 1.
                int newPostion = position % carouselDiagramList.size();
                // Needs dotList from initDot with one entry per image; with a single image the
                // loop touches only the placeholder.
                for (int i = 0; i < carouselDiagramList.size(); i++) {
                    if (newPostion == i) {
                        dotList.get(i).setBackgroundResource(R.drawable.indicator_selected);
                    } else {
                        dotList.get(i).setBackgroundResource(R.drawable.indicator_normal);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * 初始化小点
     *
     * @param ll_dot 保存小点的容器
     */
    public void initDot(LinearLayout ll_dot) {
        // Old dots are removed and the list is rebuilt, so repeated getView calls do not duplicate
        // them.
        ll_dot.removeAllViews();
        dotList = new ArrayList<>();
        // A single image gets no visible indicator.
        if (carouselDiagramList.size() > 1) {
            for (int i = 0; i < carouselDiagramList.size(); i++) {
                View dotView = new View(context);
                if (i == 0) {
                    //选中页面背景
                    dotView.setBackgroundResource(R.drawable.indicator_selected);
                } else {
                    //未选中页面背景
                    dotView.setBackgroundResource(R.drawable.indicator_normal);
                }
                // Each dot is 6 dp square. Every dot has a 4 dp left margin and all but the last a
                // 4 dp right margin, so neighbours are 8 dp apart and the row ends flush.
                LinearLayout.LayoutParams layoutParams = new
                        LinearLayout.LayoutParams(BitmapUtils.dip2px(6), BitmapUtils.dip2px(6));
                //大小
                if (i == carouselDiagramList.size() - 1) {
                    //左边小点的间距
                    layoutParams.setMargins(BitmapUtils.dip2px(4), 0, 0, 0);
                } else {
                    //左边小点的间距
                    layoutParams.setMargins(BitmapUtils.dip2px(4), 0, BitmapUtils.dip2px(4), 0);
                }
                //设置参数
                dotView.setLayoutParams(layoutParams);
                //把每个小圆添加在要展示的容器里面
                ll_dot.addView(dotView);
                //保存所有小圆的集合
                dotList.add(dotView);
            }
        } else {
            // The placeholder keeps dotList.get(0) valid without showing a dot.
            View dotView = new View(context);
            dotList.add(dotView);
        }
    }

    /**
     * 开启轮播
     */
    public void startRollIfNotRolling() {
        // The guard matters because every startRoll posts another task, and two pending chains
        // would advance two pages per interval.
        if (!isRolling) {
            startRoll();
        }
    }

    public void startRoll() {
        // Posts without checking isRolling; the handler calls this after each step to continue the
        // one chain already running.
        handler.postDelayed(runnableTask, 4000);
        isRolling = true;
    }

    /**
     * 停止轮播
     */
    public void stopRoll() {
        if (isRolling && handler != null) {
            // Passing null drops both the pending RunnableTask and any queued scroll message, so
            // no step fires after stopping.
            handler.removeCallbacksAndMessages(null);
            isRolling = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("down", "dispatchTouchEvent: ");
                // Claims the gesture from its start so an enclosing scrolling parent does not take
                // it before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Auto-roll pauses while the finger is down and resumes on ACTION_UP or
                // ACTION_CANCEL.
                stopRoll();
                break;
            case MotionEvent.ACTION_MOVE:
                int tempX = (int)ev.getX();
                int tempY = (int) ev.getY();
                // Mostly horizontal movement keeps the gesture in the pager and mostly vertical
                // movement hands it back to the parent. For example, dx 30 and dy 10 keep it, dx 5
                // and dy 20 release it, and ties release.
                if(Math.abs(tempX-downX)>Math.abs(tempY-downY)){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rolling resumes after the finger lifts, but only when there is more than one
                // image to roll.
                if (carouselDiagramList.size() > 1) {
                    startRoll();
                }
                break;
        }
        // The event always continues to the default dispatch, so child items and the pager's own
        // swipe handling still see it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With one image swiping is disabled, and returning false lets the event pass back up to
        // the parent.
        if (carouselDiagramList.size() > 1) {
            Log.i("ontouch", "super");
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting is likewise limited to more than one image, so with one image only the
        // item's touch listener sees the gesture.
        if (carouselDiagramList.size() > 1) {
            Log.i("onintercept", "super");
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        //当应用不可见，activity被销毁的时候要停止轮播
        stopRoll();
        super.onDetachedFromWindow();
    }

    RunnableTask runnableTask;

    // One roll step, run on the handler's looper. It advances the virtual position by one and lets
    // handleMessage perform the scroll and schedule the next step.
    class RunnableTask implements Runnable {

        @Override
        public void run() {
            currentPosition++;
            handler.obtainMessage().sendToTarget();
        }
    }

    /**
     * 获取轮播的最外层的View
     */
    public View getView() {
        // A null or empty list returns a blank view and starts nothing, which keeps modulo by zero
        // out of the adapter and dot logic.
        if (carouselDiagramList == null || carouselDiagramList.size() == 0) {
            return new View(context);
        }
        // A fresh container is inflated on every call. This pager must not still be inside the
        // previous one, since a view can have only one parent.
        layout_roll_view = View.inflate(context, R.layout.view_viewpager, null);
        //找到展示viewpager的容器
        cv_viewpager_container = (CardView) layout_roll_view
                .findViewById(R.id.ll_viewpager_container);
        //保存点点的容器
        ll_dots = (LinearLayout) layout_roll_view.findViewById(R.id.ll_dots);
        //初始化条目所有的点点
        initDot(ll_dots);

        cv_viewpager_container.removeAllViews();
        //把自己添加到容器中
        cv_viewpager_container.addView(this);
        // notifyDataSetChanged lets a list whose size changed produce a new page count.
        if (adapter == null) {
            adapter = new MyPagerAdapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Example: 3 images start at page 3000 of 6000, and 3000 % 3 = 0, so the first image
        // matches the first dot with 3000 pages to swipe each way. One image starts at page 1 of
        // 2000.
        if (carouselDiagramList.size() > 1) {
            startRoll();
            //设置一个很大的值
            currentPosition = carouselDiagramList.size() * 1000;
        } else {
            currentPosition = carouselDiagramList.size();
        }
        // Selects the start page. Because currentPosition is set here, the first RunnableTask, due
        // 4000 ms later, moves to the page after it.
        setCurrentItem(currentPosition);
        return layout_roll_view;
    }

    /**
     * 获取轮播的最外层的View
     */
    public View getViewByWeight(int numerator,int denominator) {
        if (carouselDiagramList == null || carouselDiagramList.size() == 0) {
            return new View(context);
        }

        layout_roll_view = View.inflate(context, R.layout.view_viewpager, null);
        //找到展示viewpager的容器
        cv_viewpager_container = (CardView) layout_roll_view
                .findViewById(R.id.ll_viewpager_container);
        //设置轮播图高度 高度比例为分子分母的比值
        int windowsHeight = BaseHelper.getWindowsHeight((Activity) context);
        // The context must be an Activity and the card's layout params must be RelativeLayout
        // params, since both are cast here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cv_viewpager_container.getLayoutParams();
        // Multiplying before dividing keeps integer precision, so a 1920 px window with 1/4 gives
        // 480 px. A zero denominator throws ArithmeticException.
        layoutParams.height = windowsHeight * numerator/denominator;
        cv_viewpager_container.setLayoutParams(layoutParams);
        //保存点点的容器
        ll_dots = (LinearLayout) layout_roll_view.findViewById(R.id.ll_dots);
        //初始化条目所有的点点
        initDot(ll_dots);

        cv_viewpager_container.removeAllViews();
        //把自己添加到容器中
        cv_viewpager_container.addView(this);
        // As in getView, the adapter is created once and later calls only refresh it.
        if (adapter == null) {
            adapter = new MyPagerAdapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (carouselDiagramList.size() > 1) {
            startRoll();
            //设置一个很大的值
            currentPosition = carouselDiagramList.size() * 1000;
        } else {
            currentPosition = carouselDiagramList.size();
        }
        setCurrentItem(currentPosition);
        return layout_roll_view;
    }

    //viewpager数据适配器
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Example: 5 images give 10000 pages, while an empty list gives 0, so instantiateItem
            // is then never asked for a page.
            return carouselDiagramList.size() * 2000;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own inflated item view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (carouselDiagramList != null && carouselDiagramList.size() != 0) {
                // Final so the touch listener reports the image index rather than the virtual
                // page; for example, page 3001 with 3 images reports 1.
                final int newPosition = position % carouselDiagramList.size();
                String imageUrl = carouselDiagramList.get(newPosition);
                View item = View.inflate(context, R.layout.item_poster, null);
                ImageView iv = (ImageView) item.findViewById(R.id.iv);
                //在View中添加图片
                LoadImageUtil.getInstance().displayImage(imageUrl, iv);
                // The item is added to the container here, as PagerAdapter expects, and removed
                // again in destroyItem.
                container.addView(item);
                //给item设置触摸事件
                item.setOnTouchListener(new OnTouchListener() {
                    private long downTime;
                    private int downX;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Log.i("down", "onTouch: ");
                                downX = (int) event.getX();
                                downTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_UP:
                                int moveX = (int) event.getX();
                                long upTime = System.currentTimeMillis();
                                //要去找监听器
                                if (itemClickListener != null) {
                                    // Every ACTION_UP delivered to the item reports a click, and
                                    // claiming ACTION_DOWN below is what makes the matching UP
                                    // arrive here.
                                    itemClickListener.click(newPosition);
                                }
                                break;
                            default:

                                break;
                        }
                        //此处返回true实现了父类消费掉事时间，
                        return true;
                    }
                });
                return item;
            } else {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as the key, so only pages the
            // ViewPager still keeps stay in the container.
            container.removeView((View) object);
        }
    }


}
