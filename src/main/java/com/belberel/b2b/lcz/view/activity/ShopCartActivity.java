/*
 * Hosts a two-page pager with tabs, and holds one editing flag that both cart pages follow. Each
 * cart fragment registers through setOnElecListener or setOnPaperListener and is told the current
 * mode at once. Later taps on the right title button flip the flag, relabel the button and push
 * the new mode to whichever listeners exist. Because a page may register after the user has
 * already toggled, that immediate callback keeps late pages in step.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.rxjava.fragment.ElectricBillFragment;
import com.belberel.b2b.lcz.rxjava.fragment.PaperBillFragment;

/**
 * 购物车: the e-bill and paper-bill carts in two tabs. The carts do their own loading, choosing,
 * deleting and buying; this screen only switches both between buying and editing (deleting)
 * with the title's right button.
 */
public class ShopCartActivity extends BaseEasyActivity {

    /**
     * Page order and count come from this array. Index 0 is the e-bill page and index 1 the paper
     * page, which matches getItem.
     */
    private static final String[] TITLES = {"电票", "纸票"};

    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp_cart)
    ViewPager vpCart;

    /**
     * True while the carts are in editing (delete) mode.
     */
    private boolean editing;
    private OnPaperListener onPaperListener;
    private OnElecListener onElecListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    protected void initView() {
        setTitleName("购物车");
        // The right label starts as 编辑 because editing starts false.
        setTitleStyle("返回", "编辑");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        vpCart.setAdapter(new CartPagerAdapter(getSupportFragmentManager()));
        tablayout.setupWithViewPager(vpCart);
    }

    @OnClick({R.id.btn_top_left, R.id.right_view_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.right_view_text:
                // Example: the first tap sets editing to true, shows 完成 and sends false to the
                // carts; the second tap reverses all three.
                editing = !editing;
                rightViewText.setText(editing ? "完成" : "编辑");
                notifyEdit();
                break;
        }
    }

    /**
     * The carts take true as "buy mode" and false as "edit (delete) mode".
     */
    private void notifyEdit() {
        // A page not yet created has not registered, so its listener may still be null. It
        // receives the mode later, when it registers.
        if (onElecListener != null) {
            onElecListener.onEdit(!editing);
        }
        if (onPaperListener != null) {
            onPaperListener.onEdit(!editing);
        }
    }

    /**
     * Called by the paper cart once its views exist; it gets the current mode at once.
     */
    public void setOnPaperListener(OnPaperListener listener) {
        onPaperListener = listener;
        // listener must not be null, because it is called straight away.
        listener.onEdit(!editing);
    }

    /**
     * Called by the e-bill cart once its views exist; it gets the current mode at once.
     */
    public void setOnElecListener(OnElecListener listener) {
        onElecListener = listener;
        listener.onEdit(!editing);
    }

    /**
     * Mode changes for the paper cart: true = buy mode, false = edit (delete) mode.
     */
    public interface OnPaperListener {
        void onEdit(boolean isEdit);
    }

    /**
     * Mode changes for the e-bill cart: true = buy mode, false = edit (delete) mode.
     */
    public interface OnElecListener {
        void onEdit(boolean isEdit);
    }

    private class CartPagerAdapter extends FragmentPagerAdapter {

        CartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the paper cart; getCount limits positions to 0 and
            // 1.
            return position == 0 ? ElectricBillFragment.getInstance() : PaperBillFragment.getInstance();
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
