/*
 * Shows each item of the inherited list as a single text tag, reusing recycled rows through a
 * ViewHolder kept in the view's tag.
 */
package com.belberel.b2b.lcz.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseViewAdapter;

/**
 * 产品标签的适配器
 * 
 * @description: ProductTagsAdapter
 */
public class ProductTagsAdapter extends BaseViewAdapter {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder v;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_product_tags, null);
			v = new ViewHolder();
			// The view lookup runs only when a row is first inflated; recycled rows take the
			// holder from the tag.
			v.title = (TextView) convertView.findViewById(R.id.product_tags_money);
			convertView.setTag(v);
		} else {
			v = (ViewHolder) convertView.getTag();
		}

		// Items must be Strings, or this cast throws ClassCastException.
		String title = (String) super.getItem(position);
		v.title.setText(title);

		return convertView;
	}

	class ViewHolder {
		private TextView title;
	}

}
