/*
 * Shows a list of sort options, one text row per OptionBean, with the row at selectedPosition in
 * the main color and every other row in the minor color. Callers change the highlight through
 * setSelectedPosition and the list through setData. Neither method redraws the list, so the host
 * must ask the list to refresh afterwards.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.model.ConditionBean;

import java.util.List;

/**
 *
 * 排序listview 的适配器 
 * 
 * @description: OrderSortListAdapter
 */

public class OrderSortListAdapter extends BaseAdapter {
	/**
	 * Index of the highlighted row. It starts at 0, so the first option is highlighted before any
	 * choice is made. There is no range check, so a value outside 0..count-1 leaves every row in
	 * the minor color.
	 */
	private int selectedPosition = 0;
	private Context context;
	private List<ConditionBean.OptionBean> ordConditions;

	public OrderSortListAdapter(Context context, List<ConditionBean.OptionBean> ordConditions) {
		this.context = context;
		this.ordConditions = ordConditions;
	}

	@Override
	public int getCount() {
		return ordConditions.size();
	}

	@Override
	public Object getItem(int position) {
		return ordConditions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled convertView is not reused, so each call inflates and fills a fresh row.
		View view = LayoutInflater.from(context).inflate(R.layout.item_order_top_sort, null);
		TextView tvSort = (TextView) view.findViewById(R.id.tv_sort);
		ConditionBean.OptionBean bean = ordConditions.get(position);
		if (selectedPosition == position) {
			tvSort.setTextColor(context.getResources().getColor(R.color.main_color));
		} else {
			tvSort.setTextColor(context.getResources().getColor(R.color.minor_color));
		}
		tvSort.setText(bean.getName());
		return view;
	}

	// 改变data的值
	public void setData(List<ConditionBean.OptionBean> ordConditions) {
		// Only the reference is swapped. getCount and getView see the new list the next time the
		// host redraws.
		this.ordConditions = ordConditions;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
}
