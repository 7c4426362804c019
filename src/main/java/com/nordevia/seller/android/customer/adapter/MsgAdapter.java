/*
 * Builds the rows of the message list. Each row inflates msg_item, binds a holder stored as the
 * view tag, and sets the message title into tvContent and the add time, formatted by
 * DataFormatUtil.parseTimeFinish, into tvTime. imgRed and tvMsg are bound but keep whatever the
 * layout gives them.
 */
package com.nordevia.seller.android.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.CommonAdapter;
import com.nordevia.seller.android.common.utils.DataFormatUtil;
import com.nordevia.seller.android.customer.bean.MsgRecord;

import java.util.List;

public class MsgAdapter extends CommonAdapter<MsgRecord.Data> {

    private Context context;
    /**
     * The same list given to super; initView reads the entry at position from it.
     */
    private List<MsgRecord.Data> datas;

    public MsgAdapter(List<MsgRecord.Data> datas, Context context) {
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
                    R.layout.msg_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // List.get throws if position lies outside the list.
        MsgRecord.Data msg = datas.get(position);
        // The title goes into tvContent, not tvMsg.
        viewHolder.tvContent.setText(msg.title);
        viewHolder.tvTime.setText(DataFormatUtil.parseTimeFinish(msg.add_time));
        return convertView;
    }

    /**
     * Holds one message row's four views; the constructor binds them through ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.img_red)
        ImageView imgRed;
        @Bind(R.id.tv_msg)
        TextView tvMsg;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
