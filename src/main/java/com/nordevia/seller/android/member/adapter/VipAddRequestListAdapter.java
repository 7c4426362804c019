/*
 * Shows incoming member add requests as list rows and routes taps on accept and reject to a
 * caller-supplied OnClickListener. initView inflates listitem_vipadd and fills the name, prefixed
 * user ID and avatar from the item at the given position. It then sets up the buttons from the
 * request's status string. A pending row gets active accept and reject buttons, while an added or
 * refused row shows only a gray label. The constructor keeps the same list object that it passes
 * to CommonAdapter, along with the listener.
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
import com.nordevia.seller.android.common.utils.UIUtil;
import com.nordevia.seller.android.member.bean.VipAddRequestBean;

import java.util.List;

public class VipAddRequestListAdapter extends CommonAdapter<VipAddRequestBean.Data.ListBean>{

    private List<VipAddRequestBean.Data.ListBean> datas;
    /**
     * This listener is only called from the button click handlers, so a null listener throws only
     * when a pending row's button is tapped.
     */
    private OnClickListener onClickListener;

    public VipAddRequestListAdapter(List<VipAddRequestBean.Data.ListBean> dataSet,OnClickListener onClickListener) {
        super(dataSet);
        datas = dataSet;
        this.onClickListener = onClickListener;
    }

    @Override
    public View initView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // a fresh row is inflated on every call; recycled views are not reused
        if (true) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_vipadd, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The item is declared final so the click handlers below can capture it and pass it back
        // to the listener.
        final VipAddRequestBean.Data.ListBean listBean = datas.get(position);
        viewHolder.vip_name.setText(listBean.nickname);
        // The user ID is shown with a Y prefix, so uid 1024 displays as Y1024.
        viewHolder.vip_uid.setText("Y"+listBean.uid);
        Glide.with(parent.getContext()).load("http://img.seller-app.example/"+listBean.avatar).placeholder(R.drawable.def_image_s).into(viewHolder.vip_logo);

        final String status = listBean.status;
        // Switching on a String throws NullPointerException when status is null. A value other
        // than "0", "1" or "2" matches no case and leaves both buttons as the layout defines them.
        switch (status){
            // For a pending request, both buttons are shown and active, and each tap reports this
            // row's item to the listener.
            case "0":
                viewHolder.btn_no.setVisibility(View.VISIBLE);
                viewHolder.btn_yes.setBackgroundResource(R.drawable.shape_crile_19d2be);
                viewHolder.btn_yes.setTextColor(0xffffffff);
                viewHolder.btn_yes.setText("同 意");
                viewHolder.btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListener.onAgree(listBean);
                    }
                });
                viewHolder.btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListener.onRefused(listBean);
                    }
                });
                break;
            // For an accepted request, the reject button is removed and the accept button becomes
            // a gray "already added" label on a transparent background. No click handler is
            // attached to it.
            case "1":
                viewHolder.btn_no.setVisibility(View.GONE);
                viewHolder.btn_yes.setBackgroundColor(0x00000000);
                viewHolder.btn_yes.setTextColor(UIUtil.getResources().getColor(R.color.cl_999999));
                viewHolder.btn_yes.setText("已添加");
                break;
            // For a request the other side refused, the button gets the same gray label treatment
            // with the refusal text.
            case "2":
                viewHolder.btn_no.setVisibility(View.GONE);
                viewHolder.btn_yes.setBackgroundColor(0x00000000);
                viewHolder.btn_yes.setTextColor(UIUtil.getResources().getColor(R.color.cl_999999));
                viewHolder.btn_yes.setText("对方已拒绝");
                break;
        }
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.vip_name) TextView vip_name;
        @Bind(R.id.vip_logo) ImageView vip_logo;
        @Bind(R.id.vip_uid) TextView vip_uid;
        @Bind(R.id.btn_yes) Button btn_yes;
        @Bind(R.id.btn_no) Button btn_no;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the two actions on a pending row; each method receives the tapped row's item.
     */
    public interface OnClickListener{
        void onAgree(VipAddRequestBean.Data.ListBean listBean);
        void onRefused(VipAddRequestBean.Data.ListBean listBean);
    }
}
