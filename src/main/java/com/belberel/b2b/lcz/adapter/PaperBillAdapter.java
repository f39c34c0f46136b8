/*
 * Feeds an expandable list of cart bills grouped by city. Each PaperGroupBean is a header, and its
 * rows are the CartBean list stored in the SparseArray under that group's city id. Header and row
 * views are recycled through view holders and refilled from the beans. Each check box writes its
 * state into its bean before telling the OnCheckListener, so the beans hold the selection and the
 * views only mirror it. A row shows the bill amount, the days left colored by urgency, the out-ten
 * price, the bill amount minus the payee amount, and the payee amount.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.PaperGroupBean;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.ScreenUtil;

import java.util.List;

public class PaperBillAdapter extends BaseExpandableListAdapter {
    private List<PaperGroupBean> groups;
    /**
     * Rows are keyed by city id, not by group position. Every group's city id needs an entry here:
     * SparseArray.get returns null for a missing key, and getChildrenCount and getChild call
     * methods on the result.
     */
    private SparseArray<List<CartBean>> children;
    private Context mContext;
    /**
     * Optional. While it is null, clicks only update the beans.
     */
    private OnCheckListener mOnCheckListener;

	public PaperBillAdapter(List<PaperGroupBean> groups, SparseArray<List<CartBean>> children, Context context) {

        this.groups = groups;
        this.children = children;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Two-step lookup from position to city id to row list. For example, with groups [city 7,
        // city 3], position 1 reads children.get(3).
        int cityId = groups.get(groupPosition).getCityId();
        return children.get(cityId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition).getCityId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions and are reported as unstable, so the list does not rely on them
        // across data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_billshopping_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            // The holder is kept in the tag so a recycled header skips the view lookups.
            convertView.setTag(groupViewHolder);

        } else {
            groupViewHolder = (GroupViewHolder)convertView.getTag();
        }
        final PaperGroupBean group = (PaperGroupBean)getGroup(groupPosition);
        // Title is the city name wrapped in fixed prefix and suffix text.
        groupViewHolder.tvGroup.setText("示例平台" + group.getCityName() + "区");
        // A new listener is attached on every bind because a recycled header can show a different
        // group and position. Using a click listener rather than a checked-change listener means
        // the setChecked call below does not trigger it.
        groupViewHolder.checkboxGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.setChoosed(((CheckBox)v).isChecked());
                if (mOnCheckListener != null) {
                    mOnCheckListener.checkGroup(groupPosition, ((CheckBox)v).isChecked());
                }
            }
        });
        // Runs after the listener is set so the box mirrors the bean. This programmatic change
        // does not notify mOnCheckListener, because OnClickListener reacts only to clicks.
        groupViewHolder.checkboxGroup.setChecked(group.isChoosed());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_billshopping, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder)convertView.getTag();
        }
        //设置子条目间距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childViewHolder.llContent.getLayoutParams();
        int padding = 10;
        // 10 dp converted to pixels.
        padding = ScreenUtil.dip2px(mContext, padding);
        // Only the last row of the last group gets a bottom margin of padding+100, where the 100
        // is in pixels, not dp. For example, with 2 groups and 3 rows in the second, row (1,2)
        // gets the larger margin and all other rows get padding.
        if (groupPosition == getGroupCount()-1 && childPosition == getChildrenCount(groupPosition)-1) {
            layoutParams.setMargins(padding, 0, padding, padding+100);
        } else {
            layoutParams.setMargins(padding, 0, padding, padding);
        }
        // Setting the params back requests a new layout, so recycled rows pick up the changed
        // margins.
        childViewHolder.llContent.setLayoutParams(layoutParams);

        final CartBean cartBean = (CartBean)getChild(groupPosition, childPosition);
        childViewHolder.tvBillPrice.setText("票据金额: ￥" + PreciseComputeUtil.moneyFormat(cartBean.getBillAmount() + ""));
        childViewHolder.tvEndDays.setText("还有" + cartBean.getEndDays() + "天到期");
        // getEndDays returns text here, which getColor parses.
        childViewHolder.tvEndDays.setTextColor(getColor(cartBean.getEndDays()));
        childViewHolder.tvPerTenThousand.setText("￥" + PreciseComputeUtil.moneyFormat(cartBean.getOutTenPrice() + ""));
        /**
         * 金额计算
         */
        String rate = PreciseComputeUtil.moneyFormat(cartBean.getBillAmount().subtract(cartBean.getPayeeAmount())+"");
        // Appends ".00" when the formatted difference has no decimal point. For example, if
        // moneyFormat returns "500", the label becomes "￥500.00"; text that already has a point is
        // left unchanged.
        if (rate.indexOf(".") == -1) {
            rate = rate+".00";
        }
        childViewHolder.tvRateAmount.setText("￥"+rate);
        childViewHolder.tvPaySum.setText("￥" + PreciseComputeUtil.moneyFormat(cartBean.getPayeeAmount() + ""));

        childViewHolder.tvBanktype.setText(cartBean.getBankTypeName() + "/每十万元");
        childViewHolder.tvCity.setText(cartBean.getCityName());

        // Attached on every bind for the same reason as the header listener, capturing this row's
        // bean and positions.
        childViewHolder.checkboxItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is updated before the listener runs, so any redraw the listener causes
                // shows the new state.
                cartBean.setChoosed(((CheckBox)v).isChecked());
                if (mOnCheckListener != null) {
                    mOnCheckListener.checkChild(groupPosition, childPosition, ((CheckBox)v).isChecked());
                }
            }
        });
        childViewHolder.checkboxItem.setChecked(cartBean.isChoosed());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.mOnCheckListener = listener;
    }

    public interface OnCheckListener {
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
        void checkGroup(int groupPosition, boolean isChecked);
    }

    /**
     * Maps days left, given as text, to a color. Empty text or 15 and below gives warn, 16 to 60
     * gives hint, 61 to 365 gives done, and anything above 365 gives warn. For example, "45" gives
     * hint. Non-numeric text makes parseInt throw NumberFormatException.
     */
    private int getColor(String endDays) {
        if(TextUtils.isEmpty(endDays)){
            return ContextCompat.getColor(mContext, R.color.warn_color);
        }
        int time = Integer.parseInt(endDays);
        if (time <= 15) {
            return ContextCompat.getColor(mContext, R.color.warn_color);
        } else if (time > 15 && time <= 60) {
            return ContextCompat.getColor(mContext, R.color.hint_color);
        } else if (time > 60 && time <= 365) {
            return ContextCompat.getColor(mContext, R.color.done_color);
        }
        return ContextCompat.getColor(mContext, R.color.warn_color);
    }

    static class GroupViewHolder {
        @BindView(R.id.checkbox_group)
        CheckBox checkboxGroup;
        @BindView(R.id.tv_group)
        TextView tvGroup;

        GroupViewHolder(View itemView) {
            // ButterKnife.bind fills the annotated fields from the header's views.
            ButterKnife.bind(this, itemView);
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.tv_bill_price)
        TextView tvBillPrice;
        @BindView(R.id.tv_end_days)
        TextView tvEndDays;
        @BindView(R.id.checkbox_item)
        CheckBox checkboxItem;
        @BindView(R.id.tv_banktype)
        TextView tvBanktype;
        @BindView(R.id.tv_per_ten_thousand)
        TextView tvPerTenThousand;
        @BindView(R.id.tv_rate_amount)
        TextView tvRateAmount;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_pay_sum)
        TextView tvPaySum;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        ChildViewHolder(View itemView) {
            // ButterKnife.bind fills the ten annotated fields from the row's views.
            ButterKnife.bind(this, itemView);
        }
    }
}
