/*
 * Backs a list of sort options, one OptionBean name per row. A row is coloured main_color when its
 * position equals the stored selection, and minor_color otherwise. Callers replace the list
 * through setData and move the highlight with setSelectedPosition. Neither call notifies the list,
 * so changes appear only after the caller refreshes it.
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

public class SortListAdapter extends BaseAdapter{

    private List<ConditionBean.OptionBean> ordConditions;
    private Context context;
    /**
     * The first option starts highlighted, and an index outside the list highlights no row.
     */
    private int selectedPosition = 0;

    public SortListAdapter(Context context, List<ConditionBean.OptionBean> ordConditions) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_findbill_top_sort, null);
        TextView tvSort = (TextView) view.findViewById(R.id.tv_sort);
        ConditionBean.OptionBean option = ordConditions.get(position);
        if (selectedPosition == position) {
            tvSort.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            tvSort.setTextColor(context.getResources().getColor(R.color.minor_color));
        }
        tvSort.setText(option.getName());
        return view;
    }

    public void setData(List<ConditionBean.OptionBean> ordConditions) {
        this.ordConditions = ordConditions;
    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
