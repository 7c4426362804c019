/*
 * Renders each bill record as a list row. initView inflates a row, binds its widgets through the
 * nested ViewHolder, then fills in the amount, the time, a payment-mode icon and label, and a
 * colored status text chosen by nested switches on pay_mode, type and status. The time string goes
 * through parseTime, which formats a millisecond count as a short date-time. Rows are read by
 * position from the same list object handed to the superclass.
 */
package com.nordevia.seller.android.bill.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.BillBean;
import com.nordevia.seller.android.common.CommonAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * initView overrides the CommonAdapter hook that produces the view for one row.
 */
public class BillListAdapter extends CommonAdapter<BillBean.Data.ListBean> {

    /**
     * Same list object passed to super; initView reads rows from it directly with
     * datas.get(position).
     */
    private List<BillBean.Data.ListBean> datas;


    public BillListAdapter( List<BillBean.Data.ListBean> datas) {
        super(datas);
        this.datas = datas;
    }


    @Override
    public View initView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is always inflated; convertView is never recycled
        if (true) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_bill, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // position must be a valid index into datas, otherwise get throws
        // IndexOutOfBoundsException.
        BillBean.Data.ListBean listBean = datas.get(position);
        viewHolder.tv_money.setText(listBean.momney);
        // Appending "000" turns seconds into milliseconds, e.g. "1500000000" becomes
        // "1500000000000". A null add_time concatenates to "null000", which Long.parseLong in
        // parseTime rejects with NumberFormatException.
        String add_time = listBean.add_time;
        // add_time is in seconds
        viewHolder.tvTime.setText(parseTime(add_time + "000"));

        // A switch on a String throws NullPointerException when pay_mode is null. Values other
        // than "1", "2" or "3" match no case and leave the icon, mode label and status text as the
        // inflated layout has them.
        switch (listBean.pay_mode) {
            case "1":
                viewHolder.im_tubiao.setImageResource(R.drawable.zhifubao_zdxq);
                viewHolder.tv_model.setText("支付宝");
                // Every pay mode uses the same type/status table. For type "1", status "0" gives
                // red text and status "1" gives grey rgb(51,51,51) text. An unmatched type or
                // status leaves tv_type untouched.
                switch (listBean.type) {
                    case "1":
                        switch (listBean.status) {
                            case "0":
                                viewHolder.tv_type.setTextColor(Color.RED);
                                viewHolder.tv_type.setText("充值失败");
                                break;
                            case "1":
                                viewHolder.tv_type.setTextColor(Color.rgb(51, 51, 51));
                                viewHolder.tv_type.setText("充值成功");
                                break;
                        }
                        break;
                    // Type "2" adds status "3", drawn in the same grey as status "1". For example,
                    // pay_mode "1", type "2", status "3" shows the first mode's icon with the grey
                    // third label.
                    case "2":
                        switch (listBean.status) {
                            case "0":
                                viewHolder.tv_type.setTextColor(Color.RED);
                                viewHolder.tv_type.setText("提现失败");
                                break;
                            case "1":
                                viewHolder.tv_type.setTextColor(Color.rgb(51, 51, 51));
                                viewHolder.tv_type.setText("提现成功");
                                break;
                            case "3":
                                viewHolder.tv_type.setTextColor(Color.rgb(51, 51, 51));
                                viewHolder.tv_type.setText("等待提现中...");
                                break;
                        }
                        break;
                }
                break;
            // Mode "2" repeats the mode "1" table with its own icon and label, so any change to
            // the status texts or colors must be made in all three blocks.
            case "2":
                viewHolder.im_tubiao.setImageResource(R.drawable.weixinzhifu);
                viewHolder.tv_model.setText("微信");
                switch (listBean.type) {
                    case "1":
                        switch (listBean.status) {
                            case "0":
                                viewHolder.tv_type.setTextColor(Color.RED);
                                viewHolder.tv_type.setText("充值失败");
                                break;
                            case "1":
                                viewHolder.tv_type.setTextColor(Color.rgb(51, 51, 51));
                                viewHolder.tv_type.setText("充值成功");
                                break;
                        }
                        break;
                    case "2":
                        switch (listBean.status) {
                            case "0":
                                viewHolder.tv_type.setTextColor(Color.RED);
                                viewHolder.tv_type.setText("提现失败");
                                break;
                            case "1":
                                viewHolder.tv_type.setTextColor(Color.rgb(51, 51, 51));
                                viewHolder.tv_type.setText("提现成功");
                                break;
                            case "3":
                                viewHolder.tv_type.setTextColor(Color.rgb(51, 51, 51));
                                viewHolder.tv_type.setText("等待提现中...");
                                break;
                        }
                        break;
                }
                break;
            // Mode "3" is the last recognized pay mode; it applies the same table again with its
            // own icon and label.
            case "3":
                viewHolder.im_tubiao.setImageResource(R.drawable.union_pay_zdxq);
                viewHolder.tv_model.setText("银行卡");
                switch (listBean.type) {
                    case "1":
                        switch (listBean.status) {
                            case "0":
                                viewHolder.tv_type.setTextColor(Color.RED);
                                viewHolder.tv_type.setText("充值失败");
                                break;
                            case "1":
                                viewHolder.tv_type.setTextColor(Color.rgb(51, 51, 51));
                                viewHolder.tv_type.setText("充值成功");
                                break;
                        }
                        break;
                    case "2":
                        switch (listBean.status) {
                            case "0":
                                viewHolder.tv_type.setTextColor(Color.RED);
                                viewHolder.tv_type.setText("提现失败");
                                break;
                            case "1":
                                viewHolder.tv_type.setTextColor(Color.rgb(51, 51, 51));
                                viewHolder.tv_type.setText("提现成功");
                                break;
                            case "3":
                                viewHolder.tv_type.setTextColor(Color.rgb(51, 51, 51));
                                viewHolder.tv_type.setText("等待提现中...");
                                break;
                        }
                        break;
                }
                break;
        }

        return convertView;
    }

    /**
     * Expects epoch milliseconds as a decimal string. A new SimpleDateFormat is built on every
     * call, using the device's default time zone and locale, and produces a two-digit year, month
     * and day followed by 24-hour time.
     */
    private String parseTime(String time) {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
        // Long.parseLong throws NumberFormatException for any non-numeric text, so a bad add_time
        // aborts rendering of the row.
        return dataFormat.format(new Date(Long.parseLong(time)));
    }

    static class ViewHolder {
        @Bind(R.id.tv_money)
        TextView tv_money;
        @Bind(R.id.im_tubiao)
        ImageView im_tubiao;
        @Bind(R.id.tv_model)
        TextView tv_model;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
