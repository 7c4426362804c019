/*
 * Turns a list of member records into list rows. initView inflates the listitem_vip layout and
 * hides its money view. It then fills the name, join time, prefixed user ID and avatar from the
 * item at the requested position. The constructor keeps in datas the same list object it passes to
 * CommonAdapter, and initView reads rows from it by position.
 */
package com.nordevia.seller.android.member.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.CommonAdapter;
import com.nordevia.seller.android.member.bean.VipBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VipListAdapter extends CommonAdapter<VipBean.Data.MyFriendBean>{

    private List<VipBean.Data.MyFriendBean> datas;


    public VipListAdapter(List<VipBean.Data.MyFriendBean> dataSet) {
        super(dataSet);
        datas = dataSet;
    }

    @Override
    public View initView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // a fresh row is inflated on every call; recycled views are not reused
        if (true) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_vip, null);
            viewHolder = new ViewHolder(convertView);
            // The profit list shows this money view in the same layout; this row fills no amount,
            // so the view is hidden.
            viewHolder.tv_money.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VipBean.Data.MyFriendBean listBean = datas.get(position);
        viewHolder.tv_name.setText(listBean.nickname);

        String add_time = listBean.add_time;
        // Appending "000" converts the seconds value to milliseconds, so "1500000000" becomes
        // "1500000000000".
        viewHolder.tvTime.setText(parseTime(add_time+"000"));
        viewHolder.tv_uid.setText("Y"+listBean.uid);
        // The avatar path is appended to a fixed image host, and the placeholder drawable stays
        // visible until Glide finishes loading.
        Glide.with(parent.getContext()).load("http://img.seller-app.example/"+listBean.avatar).placeholder(R.drawable.def_image_s).into(viewHolder.im_logo);
        return convertView;
    }

    /**
     * Formats the millisecond string as yy-MM-dd HH:mm in the device's default time zone. A null
     * add_time becomes "null000", and that or any other non-numeric text makes Long.parseLong
     * throw NumberFormatException.
     */
    private String parseTime(String time){
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm");
        return format.format(new Date(Long.parseLong(time)));
    }

    /**
     * Holds the row's views; its constructor binds the annotated fields from the inflated row
     * through ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.tv_money) TextView tv_money;
        @Bind(R.id.im_logo) ImageView im_logo;
        @Bind(R.id.tv_name) TextView tv_name;
        @Bind(R.id.tv_uid) TextView tv_uid;
        @Bind(R.id.tv_time) TextView tvTime;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
