/*
 * Sends a request with a message to one user, whose id comes from the "id" intent extra. The title
 * bar's right text view serves as the send button. The reply decides what follows: code "2" shows
 * the output and closes the screen, "301" opens the login dialog, and any other code only shows
 * the output.
 */
package com.nordevia.seller.android.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.CommonUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.utils.UIUtil;
import com.nordevia.seller.android.member.bean.VipSendRequestBean;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

public class SendVipRequestActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    @Bind(R.id.edit_content)
    EditText edit_content;
    TextView rightView;
    /**
     * Read from the "id" extra in initData and sent unchanged; getStringExtra yields null when the
     * extra is missing.
     */
    String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addvip_send_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        // Hides the right view here, but initData later makes it visible again as the send button.
        setRightViewState(View.GONE);
        setRightViewName(R.string.vip_add_send);
        setTitle("发送验证");
        initData();
        setListener();

    }

    private void setListener() {
    }

    private void initData() {
        uid = getIntent().getStringExtra("id");


        // Looked up after setContentView, and given this activity as listener so taps reach the
        // send case in onClick.
        rightView = (TextView)findViewById(R.id.title_right_txt_view);
        rightView.setTextColor(UIUtil.getResources().getColor(R.color.cl_25b6ed));
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            case R.id.title_right_txt_view:
                String content = edit_content.getText().toString().trim();
                // A blank or whitespace-only message is replaced by a fixed default text, so the
                // request always carries content.
                if (content.equals("")){
                    content = "请求添加您为会员";
                }
                sendRequest(uid,content);
                break;
            default:
                break;

        }

    }

    private void sendRequest(String uid,String content) {
        BaseInput<VipSendRequestBean> input = VipSendRequestBean.Input.buildInput(uid,content);
        GsonRequest<VipSendRequestBean> request=new GsonRequest<VipSendRequestBean>(input, new Response.Listener<VipSendRequestBean>() {
            @Override
            public void onResponse(VipSendRequestBean data) {
                if(data.code.equals("301")){
                    CommonUtil.showLoginDialog(SendVipRequestActivity.this);
                }else if(data.code.equals("2")){
                    ToastUtil.toastNeeded(data.output);
                    IntentUtil.finishWithAni(SendVipRequestActivity.this);

                }else {
                    ToastUtil.toastNeeded(data.output);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No retry is made; the user can tap send again.
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }

}
