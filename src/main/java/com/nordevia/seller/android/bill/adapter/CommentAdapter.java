/*
 * Renders comment records as list rows. initView inflates a row, binds it through the nested
 * ViewHolder, and shows the nickname, formatted time, star rating, avatar and comment text. It
 * then branches on whether the comment already has a reply. Without a reply, the reply widgets are
 * hidden and tapping llMyComment opens CommentReplyActivity with the comment's fields; with a
 * reply, the reply text is shown and the message icon and label are hidden. Six adapter fields
 * cache the most recently read comment and are rewritten on every row render and every tap.
 */
package com.nordevia.seller.android.bill.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.activity.CommentReplyActivity;
import com.nordevia.seller.android.bill.bean.CommentRecord;
import com.nordevia.seller.android.common.CommonAdapter;
import com.nordevia.seller.android.common.utils.DataFormatUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.widjet.CircleImageView;

import java.util.List;

public class CommentAdapter extends CommonAdapter<CommentRecord.Data.Comment> {
    private List<CommentRecord.Data.Comment> datas;
    /**
     * Shared by all rows. Each initView call and each click overwrites these fields, so they hold
     * whichever comment was read last, not any fixed row.
     */
    private String add_time;
    private String avatar;
    private String grade;
    private String nickname;
    private String content;
    private String id;
    /**
     * These adapter-level ivMsg and tvMsg are separate from the ViewHolder fields of the same
     * names; initView only touches the holder ones.
     */
    @Bind(R.id.iv_msg)
    ImageView ivMsg;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    private Activity activity;

    /**
     * activity serves as the inflater context, as the Glide owner, and as the starting point for
     * CommentReplyActivity.
     */
    public CommentAdapter(List<CommentRecord.Data.Comment> datas, Activity activity) {
        super(datas);
        this.datas = datas;
        this.activity = activity;
    }


    @Override
    public View initView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is always inflated; convertView is never recycled
        if (true) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.comment_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CommentRecord.Data.Comment comment = datas.get(position);
        add_time = comment.add_time;
        avatar = comment.avatar;
        grade = comment.grade;
        nickname = comment.nickname;
        content = comment.content;
        id = comment.id;

        viewHolder.tvNickname.setText(nickname);
        viewHolder.tvTime.setText(DataFormatUtil.parseTimeFinish(add_time));
        // Float.parseFloat throws NumberFormatException on non-numeric grade and
        // NullPointerException on null; for example, "4.5" sets a rating of 4.5.
        viewHolder.ratingBar.setRating(Float.parseFloat(grade));
        // The avatar value is a relative path appended to a fixed image host; def_image_s shows
        // until the load finishes.
        Glide.with(activity).load("http://images.example/" + avatar)
                .placeholder(R.drawable.def_image_s)
                .into(viewHolder.imgUser);

        viewHolder.tvUserComment.setText(content);
        // TextUtils.isEmpty treats both null and "" as no reply.
        if (TextUtils.isEmpty(comment.reply)) {
            viewHolder.llIsNoOrYes.setVisibility(View.GONE);
            viewHolder.view1.setVisibility(View.GONE);
            viewHolder.view2.setVisibility(View.GONE);
            viewHolder.reply.setVisibility(View.GONE);
            viewHolder.tvMyComment.setVisibility(View.GONE);
            // The listener is set only on rows without a reply, so rows with a reply get no tap
            // handler here.
            viewHolder.llMyComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reading the captured position at click time refreshes the shared fields,
                    // which later renders have overwritten, so the extras describe the tapped
                    // comment. For example, after rows 0 to 9 render, tapping row 2 sends row 2's
                    // fields rather than row 9's.
                    final CommentRecord.Data.Comment comment = datas.get(position);
                    add_time = comment.add_time;
                    avatar = comment.avatar;
                    grade = comment.grade;
                    nickname = comment.nickname;
                    content = comment.content;
                    id = comment.id;
                    // Passes CommentReplyActivity and six key/value string pairs (add_time,
                    // avatar, grade, nickname, content, id) to IntentUtil.
                    IntentUtil.startActivityForPutSexString(activity, CommentReplyActivity.class,
                            "add_time",add_time, "avatar", avatar, "grade", grade, "nickname", nickname,
                            "content", content,"id",id);
                }
            });
        } else {
            // Only this branch changes ivMsg and tvMsg; on rows without a reply they keep the
            // visibility of the freshly inflated layout.
            viewHolder.ivMsg.setVisibility(View.GONE);
            viewHolder.tvMsg.setVisibility(View.GONE);
            viewHolder.llIsNoOrYes.setVisibility(View.VISIBLE);
            viewHolder.view1.setVisibility(View.VISIBLE);
            viewHolder.view2.setVisibility(View.VISIBLE);
            viewHolder.reply.setVisibility(View.VISIBLE);
            viewHolder.tvMyComment.setVisibility(View.VISIBLE);
            viewHolder.tvMyComment.setText(comment.reply);

        }


        return convertView;
    }

    /**
     * Holder for one comment row. ButterKnife.bind fills its thirteen fields, and initView stores
     * the holder as the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.img_user)
        CircleImageView imgUser;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.iv_msg)
        ImageView ivMsg;
        @Bind(R.id.tv_msg)
        TextView tvMsg;
        @Bind(R.id.ll_my_comment)
        LinearLayout llMyComment;
        @Bind(R.id.rating_bar)
        RatingBar ratingBar;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_user_comment)
        TextView tvUserComment;
        @Bind(R.id.view1)
        View view1;
        @Bind(R.id.reply)
        TextView reply;
        @Bind(R.id.view2)
        View view2;
        @Bind(R.id.tv_my_comment)
        TextView tvMyComment;
        @Bind(R.id.ll_is_no_or_yes)
        LinearLayout llIsNoOrYes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
