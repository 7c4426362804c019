/*
 * Builds the rows of the customer list. Each row shows the nickname, the total after a fullwidth ￥
 * sign, the add time formatted by DataFormatUtil.parseTimeFinish, and an avatar loaded by Glide.
 * initView inflates customer_item and keeps its holder as the view's tag, then reads the item at
 * position from the list kept in datas.
 */
package com.nordevia.seller.android.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.CommonAdapter;
import com.nordevia.seller.android.common.utils.DataFormatUtil;
import com.nordevia.seller.android.common.widjet.CircleImageView;
import com.nordevia.seller.android.customer.bean.CustomeRecord;

import java.util.List;

public class CustomerAdapter extends CommonAdapter<CustomeRecord.Data.Customer> {

    private Context context;
    /**
     * The same list given to super. initView indexes it by position, so it must hold at least
     * position + 1 entries.
     */
    private List<CustomeRecord.Data.Customer> datas;

    public CustomerAdapter(List<CustomeRecord.Data.Customer> datas, Context context) {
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
                    R.layout.customer_item, null);
            // Constructing the holder binds its four views, so they are set before the lines below
            // use them.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CustomeRecord.Data.Customer customer = datas.get(position);
        viewHolder.tvNickname.setText(customer.nickname);
        // For example, a total of 128.5 shows as "￥ 128.5".
        viewHolder.tvTotal.setText("￥ " + customer.total);

        String add_time = customer.add_time;
        String imgUrl = customer.avatar;

        viewHolder.tvAddTime.setText(DataFormatUtil.parseTimeFinish(add_time));

        System.out.println("===cus====http://img.example/" + imgUrl);
        // The avatar path is appended to a fixed image host. centerCrop fills the round view, and
        // def_image_s shows while the image loads.
        Glide.with(context)
                .load("http://img.example/" + imgUrl)
                .centerCrop()
                .placeholder(R.drawable.def_image_s)
                .into(viewHolder.imgUser);
        return convertView;
    }

    /**
     * Holds one row's views; the constructor binds them through ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.img_user)
        CircleImageView imgUser;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_total)
        TextView tvTotal;
        @Bind(R.id.tv_add_time)
        TextView tvAddTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
