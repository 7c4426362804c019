/*
 * Shows member search results as list rows, each with an add button whose tap sends the row's item
 * to a caller-supplied OnClickListener. initView inflates listitem_vipsearch and fills the name,
 * prefixed user ID and avatar from the item at the given position. It then attaches a new click
 * handler to the add button. The constructor keeps the same list object it passes to
 * CommonAdapter, along with the listener.
 */
package com.nordevia.seller.android.member.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.CommonAdapter;
import com.nordevia.seller.android.member.bean.VipSearchResultBean;

import java.util.List;

public class VipSearchListAdapter extends CommonAdapter<VipSearchResultBean.Data.ListBean>{

    private List<VipSearchResultBean.Data.ListBean> datas;
    /**
     * This listener is only called from the add button's handler, so a null listener throws only
     * when a button is tapped.
     */
    private OnClickListener onClickListener;

    public VipSearchListAdapter(List<VipSearchResultBean.Data.ListBean> dataSet,OnClickListener onClickListener) {
        super(dataSet);
        datas = dataSet;
        this.onClickListener = onClickListener;
    }

    @Override
    public View initView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // a fresh row is inflated on every call; recycled views are not reused
        if (true) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_vipsearch, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The item is declared final so the click handler below can capture it and hand it to the
        // listener.
        final VipSearchResultBean.Data.ListBean listBean = datas.get(position);
        viewHolder.vip_name.setText(listBean.nickname);
        viewHolder.vip_uid.setText("Y"+listBean.uid);
        Glide.with(parent.getContext()).load("http://img.seller-app.example/"+listBean.avatar).placeholder(R.drawable.def_image_s).into(viewHolder.vip_logo);

        // The handler is attached on every call, so each row's button reports its own item. The
        // button's appearance never changes after a tap.
        viewHolder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onSendRequest(listBean);
            }
        });

        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.vip_name) TextView vip_name;
        @Bind(R.id.vip_logo) ImageView vip_logo;
        @Bind(R.id.vip_uid) TextView vip_uid;
        @Bind(R.id.btn_add) Button btn_add;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the add button; it receives the tapped row's item.
     */
    public interface OnClickListener{
        void onSendRequest(VipSearchResultBean.Data.ListBean listBean);
    }
}
