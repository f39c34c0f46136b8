/*
 * Builds ListView rows for a circulation timeline, one CirculationTmpBean per position. Only the
 * first row is styled by status, with a 30-pixel dot icon, a coloured title and an optional body.
 * Every later row shows just the comment and a reformatted creation time.
 */
package com.belberel.b2b.lcz.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseViewAdapter;
import com.belberel.b2b.lcz.model.CirculationTmpBean;
import com.belberel.b2b.lcz.utils.DateUtils;

public class CirculAdapter extends BaseViewAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every call without a parent, so the passed-in convertView is
        // never reused.
        convertView = layoutInflater.inflate(R.layout.item_circulation, null);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView body = (TextView) convertView.findViewById(R.id.body);
        ImageView ivDot = (ImageView) convertView.findViewById(R.id.iv_dot);
        View headView = convertView.findViewById(R.id.view_head);
        CirculationTmpBean curData = (CirculationTmpBean) getItem(position);
        // Both measure specs are 0, which encodes UNSPECIFIED, so the row is measured at its
        // natural size.
        convertView.measure(0, 0);
        if (position == 0) {
            // INVISIBLE hides the head view while keeping its space. The dot is resized to 30 by
            // 30 pixels.
            headView.setVisibility(View.INVISIBLE);
            String comment = curData.getComment();
            ViewGroup.LayoutParams iconParams = ivDot.getLayoutParams();
            iconParams.height = 30;
            iconParams.width = 30;
            ivDot.setLayoutParams(iconParams);
            // Status 7 uses the done icon and colour and always shows the body text.
            if (curData.getStatus() == 7) {//已通过
                ivDot.setBackgroundResource(R.drawable.circulate_done);
                title.setTextColor(parent.getResources().getColor(R.color.done_color));
                title.setText(comment);
                time.setTextColor(parent.getResources().getColor(R.color.minor_color));
                time.setText(curData.getCreateTimeString());
                body.setVisibility(View.VISIBLE);
                body.setTextColor(parent.getResources().getColor(R.color.minor_color));
                body.setText(curData.getInfo());
            } else if (curData.getStatus() == 3 || curData.getStatus() == 4 || curData.getStatus() == 6) {//已驳回
                ivDot.setBackgroundResource(R.drawable.circulate_error);
                title.setTextColor(parent.getResources().getColor(R.color.warn_color));
                title.setText(comment);
                time.setTextColor(parent.getResources().getColor(R.color.minor_color));
                time.setText(curData.getCreateTimeString());
                body.setVisibility(TextUtils.isEmpty(curData.getInfo()) ? View.GONE : View.VISIBLE);
                body.setTextColor(parent.getResources().getColor(R.color.minor_color));
                body.setText(curData.getInfo());
            } else {//处理中
                ivDot.setBackgroundResource(R.drawable.circulate_process);
                title.setTextColor(parent.getResources().getColor(R.color.hint_color));
                title.setText(comment.substring(0, comment.indexOf("。") + 1));
                time.setTextColor(parent.getResources().getColor(R.color.minor_color));
                time.setText(comment.substring(comment.indexOf("。") + 1, comment.length()));
            }
        }

        // Later rows convert the time from the "yyyy/MM/dd HH:mm:ss" pattern to a dot-separated
        // date followed by five spaces and the time.
        if (position != 0) {
            title.setText(curData.getComment());
            time.setText(DateUtils.customFormat(curData.getCreateTimeString(), "yyyy/MM/dd HH:mm:ss", "yyyy.MM.dd     HH:mm:ss"));
        }
        return convertView;
    }
}
