/*
 * Shows one system message. onCreate inflates the layout and binds tvContent and tvTime, then
 * initData reads the message id from the launching intent, shows a blocking loading dialog and
 * sends a Volley request through NetClient. The response listener dismisses the dialog and then
 * does one of three things: fills both text views, offers a login dialog on code 301, or toasts
 * the server's output. A network error toasts a fixed message instead. Both the title bar's left
 * text and the back key close the screen through IntentUtil.finishWithAni.
 */
package com.nordevia.seller.android.customer.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.DataFormatUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.other.bean.MsgDetailRecord;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

/**
 * 消息详情
 */
public class MsgDetailActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_time)
    TextView tvTime;

    /**
     * Read from the intent extra "id" and passed unchanged to MsgDetailRecord.Input.buildInput. It
     * is null when the caller set no such extra.
     */
    private String id;
    private LoadingDialog dialog;
    private DialogLogin dialogLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_detail_activity);
        // Binding has to come before initData, because the request's callback writes into
        // tvContent and tvTime.
        ButterKnife.bind(this);

        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);

        initData();
        setListener();
    }

    private void setListener() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Turns the title bar's left text into a close button; onClick handles this id.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    private void initData() {
        setTitle("系统消息");
        id = getIntent().getStringExtra("id");
        System.out.println("------------------>>>>" + id);

        dialog = new LoadingDialog(this, R.layout.view_tips_loading2, "正在加载···");
        // The user cannot dismiss this dialog, so it stays up until one of the two request
        // callbacks dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        parseData();
    }

    private void parseData() {
        BaseInput<MsgDetailRecord> input = MsgDetailRecord.Input.buildInput(id);
        GsonRequest<MsgDetailRecord> request = new GsonRequest<>(input,
                new Response.Listener<MsgDetailRecord>() {
                    @Override
                    public void onResponse(MsgDetailRecord response) {
                        // Dismissed before the branches so the dialog closes whatever the result.
                        dialog.dismiss();
                        // Success needs both the flag and code "1". For example, success true with
                        // code "0" falls through to the toast branch.
                        if (response.success && response.code.equals("1")) {
                            tvContent.setText(response.data.title);
                            tvTime.setText(DataFormatUtil.parseTimeFinish(response.data.add_time));
                        } else if ("301".equals(response.code)) {
                            dialogLogin = new DialogLogin(MsgDetailActivity.this, R.layout.view_tips_loading_reset);
                            dialogLogin.setCancelable(false);
                            dialogLogin.setCanceledOnTouchOutside(false);
                            dialogLogin.show();
                            dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogLogin.dismiss();
                                    IntentUtil.startActivityAndFinish(MsgDetailActivity.this, LoginActivity.class);
                                }
                            });
                        } else {
                            // Any other result shows the server's output text.
                            ToastUtil.toastNeeded(response.output);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        ToastUtil.toastNeeded("亲~网络不给力");
                    }
                });
        NetClient.request(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_txt_view:
                // Only the left title text is routed here, and it closes the screen with the
                // animation.
                IntentUtil.finishWithAni(MsgDetailActivity.this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the animation, and the event is still passed on to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishWithAni(MsgDetailActivity.this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
