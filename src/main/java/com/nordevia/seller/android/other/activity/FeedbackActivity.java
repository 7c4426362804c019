/*
 * Screen for sending a feedback message. onCreate inflates the layout, binds views, takes the
 * title from the "title" extra and wires the submit button. Submit trims the text, rejects it if
 * empty, and otherwise shows a loading dialog the user cannot cancel and posts the text through
 * FeedbackRecord.Input. The response callback closes that dialog and then closes the screen, shows
 * the server's message, or opens a login prompt.
 */
package com.nordevia.seller.android.other.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.other.bean.FeedbackRecord;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

public class FeedbackActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Holds the trimmed text from the last submit tap; parseData reads this field, so it must be
     * set before parseData runs.
     */
    private String content;
    /**
     * A new dialog is created on each submit; both network callbacks dismiss the instance held in
     * this field.
     */
    private LoadingDialog dialog;
    private DialogLogin dialogLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        // Binding has to follow setContentView, because the binder looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        initData();
        setListener();
    }

    private void setListener() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title-bar back text is looked up by id rather than bound, and its taps go to the
        // same onClick as submit.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    private void initData() {
        String title = getIntent().getStringExtra("title");
        setTitle(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                content = editContent.getText().toString().trim();
                // Input of only spaces counts as empty: "  " trims to "", which shows a prompt and
                // sends no request.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toastNeeded("您还没有输入信息");
                    return;
                } else {
                    parseData();
                }
                break;
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
        }

    }

    private void parseData() {
        dialog = new LoadingDialog(this, R.layout.view_tips_loading2, "正在加载···");
        // The user cannot dismiss this dialog, so it stays until one of the two callbacks closes
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final BaseInput<FeedbackRecord> input = FeedbackRecord.Input.buildInput(content);
        GsonRequest<FeedbackRecord> reuqest = new GsonRequest<FeedbackRecord>(input, new Response.Listener<FeedbackRecord>() {
            @Override
            public void onResponse(FeedbackRecord feedbackRecord) {
                // Success needs both the success flag and code "1"; any other combination goes to
                // the else branch.
                if (feedbackRecord.success && feedbackRecord.code.equals("1")) {
                    dialog.dismiss();
                    IntentUtil.finishWithAni(FeedbackActivity.this);
                } else {
                    dialog.dismiss();
                    // Code "2" shows the server's output text and code "301" opens the login
                    // dialog; any other code only closes the loading dialog.
                    if (feedbackRecord.code.equals("2")) {
                        ToastUtil.toastNeeded(feedbackRecord.output);
                    } else if (feedbackRecord.code.equals("301")) {
                        dialogLogin = new DialogLogin(FeedbackActivity.this, R.layout.view_tips_loading_reset);
                        dialogLogin.setCancelable(false);
                        dialogLogin.setCanceledOnTouchOutside(false);
                        dialogLogin.show();
                        // Pressing the dialog's login button closes the prompt, starts
                        // LoginActivity and finishes this screen.
                        dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLogin.dismiss();
                                IntentUtil.startActivityAndFinish(FeedbackActivity.this, LoginActivity.class);
                            }
                        });

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a Volley error the loading dialog is dismissed before the toast, so the
                // screen is no longer blocked.
                dialog.dismiss();
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(reuqest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with the transition animation, and the event is still passed on
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishWithAni(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
