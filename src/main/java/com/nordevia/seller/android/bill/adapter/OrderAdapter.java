/*
 * Shows a list of orders as rows. initView inflates the order row layout, binds its views through
 * the holder and fills in the order number, the total and a formatted creation time from the order
 * at that position. add_time is treated as seconds, and parseTime turns it into milliseconds
 * before formatting.
 */
package com.nordevia.seller.android.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.OrderRecord;
import com.nordevia.seller.android.common.CommonAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends CommonAdapter<OrderRecord.Data.Order> {
    private Context context;
    /**
     * Same list reference the caller passed in; rows are read from it by position on each
     * initView.
     */
    private List<OrderRecord.Data.Order> datas;

    public OrderAdapter(List<OrderRecord.Data.Order> datas, Context context) {
        super(datas);
        this.datas = datas;
        this.context = context;
    }

    @Override
    public View initView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // a fresh item view is inflated every time
        if (true) {
            // A null parent leaves the root's XML layout parameters unresolved; the holder is kept
            // as the view's tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // position must lie within the list, or get throws IndexOutOfBoundsException.
        OrderRecord.Data.Order listBean = datas.get(position);
        viewHolder.tvOrderNum.setText(listBean.order_sn);
        // total is shown exactly as received, with no currency prefix.
        viewHolder.tvOrderPay.setText(listBean.total);
        String add_time = listBean.add_time;
        // Appending "000" multiplies the seconds by 1000 as text: "1700000000" becomes
        // "1700000000000" milliseconds. A null add_time gives "null000", and parseTime then throws
        // NumberFormatException.
        viewHolder.tvTime.setText(parseTime(add_time + "000"));

        return convertView;
    }

    /**
     * Parses the string as epoch milliseconds and formats it as two-digit year, month, day, hour
     * and minute in the device's default time zone and locale; a new formatter is built on each
     * call.
     */
    private String parseTime(String time) {
        SimpleDateFormat sf = new SimpleDateFormat("yy-MM-dd HH:mm");
        return sf.format(new Date(Long.parseLong(time)));
    }

    static class ViewHolder{
        @Bind(R.id.tv_order_num)
        TextView tvOrderNum;
        @Bind(R.id.iv_red_img)
        ImageView ivRedImg;
        @Bind(R.id.tv2)
        TextView tv2;
        @Bind(R.id.tv_order_pay)
        TextView tvOrderPay;
        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
