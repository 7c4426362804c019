/*
 * Lets the user answer one comment. The opening intent carries the commenter's nickname, grade,
 * avatar, time, text and the comment id, and initData shows these in the header. Submitting trims
 * the reply and rejects an empty one with a toast; otherwise it sends the id and text through
 * NetClient while a loading dialog is shown. Success opens CommentActivity and finishes this
 * screen, code "301" opens a login dialog that leads to LoginActivity, and a network error closes
 * the dialog and shows a toast.
 */
package com.nordevia.seller.android.bill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.CommentSubmitRecord;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.DataFormatUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.CircleImageView;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

/**
 * 评论回复的界面
 */

public class CommentReplyActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    //布局和自定义控件
    @Bind(R.id.img_user)
    CircleImageView imgUser;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_user_comment)
    TextView tvUserComment;
    @Bind(R.id.et_reply)
    EditText etReply;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;

    //全局变量
    private String etReplyContent;
    /**
     * Comment id from the intent; parseData sends it with the reply, so initData must set it
     * before any submit.
     */
    private String id;
    private LoadingDialog dialog;
    private DialogLogin dialogLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_reply);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);

        // initData runs after ButterKnife.bind because it writes into the bound views.
        initData();
        setListener();
    }

    private void setListener() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    private void initData() {

        Intent intent = getIntent();
        String nickname = intent.getStringExtra("nickname");
        String grade = intent.getStringExtra("grade");
        String avatar = intent.getStringExtra("avatar");
        String add_time = intent.getStringExtra("add_time");
        String content = intent.getStringExtra("content");
        id = intent.getStringExtra("id");//获取需要回复者的id
        System.out.println("========id con=====" + id);
        // Float.parseFloat throws if the "grade" extra is missing or not numeric, so callers must
        // always pass it; for example, "3" gives a rating of 3.
        ratingBar.setRating(Float.parseFloat(grade));
        tvNickname.setText(nickname);
        tvTime.setText(DataFormatUtil.parseTimeFinish(add_time));
        tvUserComment.setText(content);
        // The avatar extra is appended to a fixed image host to form the URL, and Glide shows
        // def_image_s while the image loads.
        Glide.with(this)
                .load("http://img.example/" + avatar)
                .placeholder(R.drawable.def_image_s)
                .into(imgUser);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_submit:
                // Trimming means a reply made only of spaces counts as empty and never reaches the
                // network.
                etReplyContent = etReply.getText().toString().trim();
                if (!TextUtils.isEmpty(etReplyContent)) {
                    parseData();//回复的网络请求
                } else {
                    ToastUtil.toastNeeded("回复不能为空！");
                }
                break;

            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            default:
                break;

        }
    }

    private void parseData() {
        //提交回复的网络请求
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2, "正在加载···");
        // Neither back nor an outside touch closes the loading dialog, so only onResponse or
        // onErrorResponse dismisses it. This blocks a second submit while a request is in flight.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        BaseInput<CommentSubmitRecord> input = CommentSubmitRecord.Input.buildInput(id, etReplyContent);
        GsonRequest<CommentSubmitRecord> reuqest = new GsonRequest<CommentSubmitRecord>(input,
                new Response.Listener<CommentSubmitRecord>() {
                    @Override
                    public void onResponse(CommentSubmitRecord commentSubmitRecord) {
                        dialog.dismiss();
                        // Success needs both the success flag and code "2". Any code other than
                        // "2" or "301" just closes the loading dialog and leaves the reply in
                        // place for another try.
                        if (commentSubmitRecord.success && commentSubmitRecord.code.equals("2")) {
                            ToastUtil.toastNeeded("提交成功");
                            IntentUtil.startActivityAndFinish(CommentReplyActivity.this, CommentActivity.class);
                        } else if (commentSubmitRecord.code.equals("301")) {
                            // The login dialog can't be closed with back or an outside touch, so
                            // the only way out is its login button, which finishes this screen and
                            // opens LoginActivity.
                            dialogLogin = new DialogLogin(CommentReplyActivity.this, R.layout.view_tips_loading_reset);
                            dialogLogin.setCancelable(false);
                            dialogLogin.setCanceledOnTouchOutside(false);
                            dialogLogin.show();
                            dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogLogin.dismiss();
                                    IntentUtil.startActivityAndFinish(CommentReplyActivity.this, LoginActivity.class);
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.dismiss();
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        // NetClient.request queues the request, and the listeners above run later, after parseData
        // has returned.
        NetClient.request(reuqest);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen with the transition animation, and the key event still goes on
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishWithAni(this);
        }
        return super.onKeyDown(keyCode, event);


    }

}
