/*
 * Renders income records as list rows. Each initView call inflates income_item, binds it through
 * the nested ViewHolder, and fills in the total money, phone and nickname, plus an avatar that
 * Glide loads from a fixed image host followed by the record's avatar path. Records are read by
 * position from the list also handed to the superclass. The context given to the constructor
 * serves both the inflater and Glide.
 */
package com.nordevia.seller.android.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.InComeRecord;
import com.nordevia.seller.android.common.CommonAdapter;
import com.nordevia.seller.android.common.widjet.CircleImageView;

import java.util.List;

public class InComeAdapter extends CommonAdapter<InComeRecord.Data.InCome> {
    private List<InComeRecord.Data.InCome> datas;
    private Context context;


    public InComeAdapter(List<InComeRecord.Data.InCome> datas, Context context) {
        super(datas);
        this.datas = datas;
        this.context = context;
    }

    @Override
    public View initView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is always inflated; convertView is never recycled
        if (true) {
            convertView = LayoutInflater.from(context).inflate(R.layout.income_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position must be a valid index into datas. money, phone and nickname are shown as given,
        // with no formatting.
        final InComeRecord.Data.InCome inCome = datas.get(position);

        viewHolder.tvTotal.setText(inCome.money);
        viewHolder.tvPhone.setText(inCome.phone);
        viewHolder.tvNickname.setText(inCome.nickname);
        // def_image_s shows in imgUser until the avatar load finishes.
        Glide.with(context).load("http://images.example/" + inCome.avatar)
                .placeholder(R.drawable.def_image_s)
                .into(viewHolder.imgUser);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_user)
        CircleImageView imgUser;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.tv_total)
        TextView tvTotal;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
