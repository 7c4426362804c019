/*
 * Turns a list of income entries into list rows. Each initView call inflates the row layout, lets
 * the holder bind its two text views, and fills them from the entry at that position. The amount
 * gets a ￥ prefix and the time is formatted by DataFormatUtil.
 */
package com.nordevia.seller.android.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.InComeDetailRecord;
import com.nordevia.seller.android.common.CommonAdapter;
import com.nordevia.seller.android.common.utils.DataFormatUtil;

import java.util.List;

public class InComeDetailAdapter extends CommonAdapter<InComeDetailRecord.Data.InComeDetail> {
    private Context context;
    /**
     * Same list reference the caller passed in; initView reads rows from it by position, so later
     * edits to that list show on the next redraw.
     */
    private List<InComeDetailRecord.Data.InComeDetail> datas;

    public InComeDetailAdapter(List<InComeDetailRecord.Data.InComeDetail> datas, Context context) {
        super(datas);
        this.datas = datas;
        this.context = context;
    }

    @Override
    public View initView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // a fresh item view is inflated every time
        if (true) {
            // With a null parent, the root layout parameters from XML are not resolved against the
            // list; the holder is kept as the view's tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.income_detail_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // position must lie within the list, or get throws IndexOutOfBoundsException.
        InComeDetailRecord.Data.InComeDetail inComeDetail = datas.get(position);
        // Shown as received, e.g. "12.50" becomes "￥12.50"; a null money shows "￥null".
        viewHolder.tvOrderPay.setText("￥" + inComeDetail.money);
        viewHolder.tvAddTime.setText(DataFormatUtil.parseTimeFinish(inComeDetail.add_time));



        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_order_pay)
        TextView tvOrderPay;
        @Bind(R.id.tv_add_time)
        TextView tvAddTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
