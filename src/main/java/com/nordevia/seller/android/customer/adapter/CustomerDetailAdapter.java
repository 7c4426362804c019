/*
 * Builds the rows of one customer's order list: the order number, the total paid after a fullwidth
 * ￥ sign, and the add time. The add time is formatted by DataFormatUtil.parseTimeNo, whereas the
 * customer list uses parseTimeFinish. Each row is inflated from customer_detail_item with its
 * holder kept as the view tag, and initView reads the entry at position from datas.
 */
package com.nordevia.seller.android.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.CommonAdapter;
import com.nordevia.seller.android.common.utils.DataFormatUtil;
import com.nordevia.seller.android.customer.bean.CustomeDetailRecord;

import java.util.List;

public class CustomerDetailAdapter extends CommonAdapter<CustomeDetailRecord.Data.CustomerDetail> {

    private Context context;
    /**
     * The same list given to super; initView indexes it by position.
     */
    private List<CustomeDetailRecord.Data.CustomerDetail> datas;

    public CustomerDetailAdapter(List<CustomeDetailRecord.Data.CustomerDetail> datas, Context context) {
        super(datas);
        this.datas = datas;
        this.context = context;
    }

    @Override
    public View initView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // always inflates a fresh item view
        if (true) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.customer_detail_item, null);
            // Constructing the holder binds the three views before they are filled below.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CustomeDetailRecord.Data.CustomerDetail customerDetail = datas.get(position);
        viewHolder.tvOrderNum.setText(customerDetail.order_sn);
        // For example, a total of 60 shows as "￥ 60".
        viewHolder.tvOrderPay.setText("￥ " + customerDetail.total);

        String add_time = customerDetail.add_time;
        // parseTimeNo, not parseTimeFinish, so the order time is formatted differently from the
        // customer list.
        viewHolder.tvTime.setText(DataFormatUtil.parseTimeNo(add_time));
        return convertView;
    }

    /**
     * Holds one order row's views, bound through ButterKnife in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.tv_order_num)
        TextView tvOrderNum;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_order_pay)
        TextView tvOrderPay;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
