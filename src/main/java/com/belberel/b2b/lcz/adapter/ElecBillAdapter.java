/*
 * Drives an expandable cart of electronic bills. Groups come from a list of ElectricGroupBean, and
 * each group's CartBean children are looked up in a SparseArray keyed by the group's
 * getPosition(), not by its index in the list. Group and child views show the choosed flag on each
 * bean and let the user change it. A click that would check a bill or group is undone with a toast
 * whenever any bill in another group is already chosen, so selections stay within one owner.
 * Accepted changes are written to the bean and then passed to an optional OnCheckListener.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.belberel.b2b.lcz.model.ElectricGroupBean;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.ScreenUtil;
import com.belberel.b2b.lcz.utils.ToastUtil;

import java.util.List;

/**
 * @description 电子票购物车
 */

public class ElecBillAdapter extends BaseExpandableListAdapter {
    /**
     * Display order of the groups; an index here is the groupPosition used throughout.
     */
    private List<ElectricGroupBean> groups;
    /**
     * Child lists keyed by each group's getPosition() value. Every group needs an entry, otherwise
     * the lookups below get a null list and fail.
     */
    private SparseArray<List<CartBean>> children;
    private Context mContext;
    private OnCheckListener mOnCheckListener;
    private int checkedGroupPosition=-1;

    public ElecBillAdapter(List<ElectricGroupBean> groups, SparseArray<List<CartBean>> children, Context mContext) {
        this.groups = groups;
        this.children = children;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group's key is resolved first. For example, groupPosition 0 whose getPosition() is 3
        // reads children.get(3).
        return children.get(groups.get(groupPosition).getPosition()).size();
    }

    @Override
    public ElectricGroupBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CartBean getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition).getPosition()).get(childPosition);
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
        // Ids are plain positions, which shift when the lists change, so they are declared
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        // A fresh view is inflated and bound once; a recycled view already carries its holder in
        // its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_billshopping_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The header text comes from the group's first child, so every shown group needs at least
        // one CartBean, or getChild(groupPosition, 0) throws.
        groupViewHolder.tvGroup.setText(getChild(groupPosition, 0).getBelongEbankAccountName());

        final ElectricGroupBean group = getGroup(groupPosition);

        // A new listener is set on every bind so that it captures this groupPosition and group.
        // The listener left on a recycled view would point at another group.
        groupViewHolder.checkboxGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                //如果当前选中的组别不是正要选中的组别
                if(checkBox.isChecked() && groups.size() > 1) {
                    // Only a check is vetted, and only when other groups exist. For example, with
                    // three groups, checking group 1 while a bill in group 2 is chosen: the scan
                    // reaches i=2, finds the bill, reverts the bean and the box, and returns
                    // before the listener is called.
                    for(int i = 0;i<groups.size();i ++){
                        if(i != groupPosition) {
                            // Keyed by the group's getPosition(), the same key getChildrenCount uses.
                            List<CartBean> child = children.get(groups.get(i).getPosition());
                            for(int j = 0;j < child.size();j ++) {
                                //如果有组别中的item正在被选中
                                if(child.get(j).isChoosed()) {
                                    // Both the bean and the box are reset, so a later rebind does
                                    // not show the check again.
                                    group.setChoosed(false);
                                    checkBox.setChecked(false);
                                    ToastUtil.showCenterToast(mContext,"由于不同所属的电票收款账户不同，只能将同一所属下的电票合并结算");
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached on an uncheck, when there is only one group, or when no other group has
                // a chosen bill. The box's new state then becomes the bean's state.
                group.setChoosed(checkBox.isChecked());
                if (mOnCheckListener != null) {
                    mOnCheckListener.checkGroup(groupPosition, checkBox.isChecked());
                }
            }
        });
        // This runs after the listener is set, but setChecked does not fire an OnClickListener, so
        // restoring the state from the bean skips the cross-group check.
        groupViewHolder.checkboxGroup.setChecked(group.isChoosed());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_billshopping_new, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final CartBean cartBean = getChild(groupPosition, childPosition);

        childViewHolder.tvAccepter.setText(cartBean.getAccepter());
        // The bill amount is passed through div10000 and suffixed with 万元, that is, units of ten
        // thousand yuan.
        childViewHolder.tvBillPrice.setText(PreciseComputeUtil.div10000(cartBean.getBillAmount())+"万元");
        childViewHolder.tvOutTen.setText("￥"+ PreciseComputeUtil.moneyFormat(cartBean.getOutTenPrice() + ""));
        // getEndDate must hold numeric text; Long.parseLong throws NumberFormatException for null
        // or non-numeric values.
        childViewHolder.tvEndDate.setText(DateUtils.long2Str(Long.parseLong(cartBean.getEndDate())));
        childViewHolder.tvPayNum.setText("付款金额：￥"+PreciseComputeUtil.moneyFormat(cartBean.getPayeeAmount()+""));

        // This cast needs llContent's parent in item_billshopping_new to be a RelativeLayout; any
        // other parent throws ClassCastException.
        RelativeLayout.LayoutParams calcItemParam=(RelativeLayout.LayoutParams) childViewHolder.llContent.getLayoutParams();
        int leftMargin= ScreenUtil.dip2px(mContext,10);
        // Only the last child of the last group gets an extra 100 px of bottom margin. Every other
        // row uses leftMargin on the left, right and bottom sides.
        if (groupPosition==getGroupCount()-1&&childPosition==getChildrenCount(groupPosition)-1){
            calcItemParam.setMargins(leftMargin,0,leftMargin,leftMargin+100);
        }else {
            calcItemParam.setMargins(leftMargin,0,leftMargin,leftMargin);
        }
        // Margins are set in both branches because a recycled view may still carry the last-row
        // margin.
        childViewHolder.llContent.setLayoutParams(calcItemParam);

        // Applies the same cross-group rule as the group checkbox, here to a single bill.
        childViewHolder.checkboxItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox c = (CheckBox) v;
                if(c.isChecked() && groups.size() > 1) {
                    for(int i = 0;i<groups.size();i ++){
                        if(i != groupPosition) {
                            List<CartBean> child = children.get(groups.get(i).getPosition());
                            for(int j = 0;j < child.size();j ++) {
                                if(child.get(j).isChoosed()) {
                                    cartBean.setChoosed(false);
                                    c.setChecked(false);
                                    ToastUtil.showCenterToast(mContext,"由于不同所属的电票收款账户不同，只能将同一所属下的电票合并结算");
                                    return;
                                }
                            }
                        }
                    }
                }
                // An accepted change is stored on the bean first, so the listener sees the updated
                // state.
                cartBean.setChoosed(c.isChecked());
                if (mOnCheckListener != null) {
                    mOnCheckListener.checkChild(groupPosition, childPosition, c.isChecked());
                }
            }
        });
        // This restores the box from the bean on every bind, so recycled rows show this bill's
        // choice, not the previous one's.
        childViewHolder.checkboxItem.setChecked(cartBean.isChoosed());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnCheckListener(OnCheckListener mOnCheckListener) {
        this.mOnCheckListener = mOnCheckListener;
    }

    private int getColor(int days) {
        if (days <= 15) { //0-15
            return ContextCompat.getColor(mContext, R.color.warn_color);
        } else if (days > 15 && days <= 60) {//16-60
            return ContextCompat.getColor(mContext, R.color.hint_color);
        } else if (days > 60 && days <= 365) { //61-365
            return ContextCompat.getColor(mContext, R.color.done_color);
        } else {
            return ContextCompat.getColor(mContext, R.color.warn_color);
        }
    }

    /**
     * Receives only accepted selection changes. Rejected cross-group checks return before either
     * method is called.
     */
    public interface OnCheckListener {
        void checkGroup(int groupPosition, boolean isCheck);

        void checkChild(int groupPosition, int childPosition, boolean isCheck);
    }

    /**
     * Kept in the group row's tag, so recycled headers skip the id lookups.
     */
    static class GroupViewHolder {
        @BindView(R.id.checkbox_group)
        CheckBox checkboxGroup;
        @BindView(R.id.tv_group)
        TextView tvGroup;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Held in the child row's tag. llContent is the view whose margins depend on the row's place
     * in the list.
     */
    static class ChildViewHolder {
        @BindView(R.id.tv_accepter)
        TextView tvAccepter;
        @BindView(R.id.tv_bill_price)
        TextView tvBillPrice;
        @BindView(R.id.tv_out_ten)
        TextView tvOutTen;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.checkbox_item)
        CheckBox checkboxItem;
        @BindView(R.id.tv_pay_num)
        TextView tvPayNum;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
