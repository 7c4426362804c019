/*
 * Shows the seller's promotion-code screen. On create it reads a logo path and a name from the
 * launching intent, posts a QR-code request, and fills in the invite code, logo, QR image and
 * nickname once a successful reply with data arrives. A failed reply with code "301" opens a login
 * dialog that cannot be cancelled. Any other failed reply shows the server's output, and network
 * errors show a fixed toast. The share button opens a panel for four platforms, using the title
 * and text from the last successful reply, or fixed fallbacks if none has arrived.
 */
package com.nordevia.seller.android.other.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.CircleImageView;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.other.bean.QRCodeBean;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

/**
 * Description:推广码页面
 */
public class PromoCodeActivity extends PhoneTitleBarActivity implements View.OnClickListener{

        /**
         * These fields are assigned directly by the generated ViewBinder during ButterKnife.bind,
         * so they cannot be private.
         */
        @Bind(R.id.button2)
        Button button2;
        @Bind(R.id.tv_intive_code)
        TextView tv_intive_code;
        @Bind(R.id.tv_nickname)
        TextView tv_nickname;
        @Bind(R.id.image_logo)
        CircleImageView image_logo;
        @Bind(R.id.image_qr)
        ImageView image_qr;
        /**
         * Assignment is the only place that calls setVisibility(View.VISIBLE) on this container.
         */
        @Bind(R.id.view)
        RelativeLayout view;
        /**
         * Filled from the "logo" and "name" intent extras. Either one is null when its extra is
         * absent.
         */
        String logourl;
        String name;
        /**
         * Stays null until a successful reply arrives. While it is null, or its data is null,
         * sharing uses the fixed title and text.
         */
        private QRCodeBean qRCodeBean;
        private DialogLogin dialogLogin;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.qrcode_activity);
            // Must run after setContentView so the ids exist, and before initData and setListener,
            // which use the bound fields.
            ButterKnife.bind(this);
            setLeftViewName(R.string.title_left_empty_placeholder);
            setRightViewState(View.GONE);
            setTitle("我的推广码");
            initData();
            setListener();
        }
    @Override
    protected void initView() {
        super.initView();
        // The left title text acts as a back control, and onClick finishes the screen when it is
        // tapped.
        View leftView = findViewById(R.id.title_left_txt_view);
        leftView.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        logourl = getIntent().getStringExtra("logo");
        name = getIntent().getStringExtra("name");
        // The request is posted once per onCreate. The screen fills only when its reply comes
        // back.
        RequestData();
    }
    /**
     * 初始化监听
     */
    private void setListener() {

        button2.setOnClickListener(this);

        // Returning false leaves the long press unconsumed, and the listener does nothing else.
        image_qr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI as well as to the superclass.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //*******************************************************************************************************
    // 推广码页面返回数据显示
    //*******************************************************************************************************
    private void Assignment( QRCodeBean bean)
    {
        // If a reply has null data, nothing is updated and the container's visibility is left
        // unchanged.
        if(bean.data!=null){
            String intive_code=bean.data.intive_code;
            String qr_url=bean.data.qr_url;
            // Plain concatenation: an invite code "A12" shows as "推广码A12", and a null code shows
            // as "推广码null".
            tv_intive_code.setText("推广码"+intive_code);
            // The logo URL is a fixed host plus the "logo" extra. For example, "s/1.png" is loaded
            // from that host's path s/1.png.
            Glide.with(this).load("http://img.shopapp.example/"+logourl).into(image_logo);
            // qr_url is used as a complete URL with no prefix.
            Glide.with(this).load(qr_url).into(image_qr);
            tv_nickname.setText(name);
            view.setVisibility(View.VISIBLE);
        }
    }
    //*******************************************************************************************************
    // 请求推广码页面显示
    //*******************************************************************************************************
    private void RequestData() {
        // Builds a POST to "store/store_qr" that carries no parameters of its own.
        BaseInput<QRCodeBean> input = QRCodeBean.Input.buildInput();
        GsonRequest<QRCodeBean> request = new GsonRequest<QRCodeBean>(input,
                new Response.Listener<QRCodeBean>() {
                    @Override
                    public void onResponse(QRCodeBean response) {
                        // Only a successful reply is kept for sharing. A failed reply leaves any
                        // earlier qRCodeBean in place.
                        if (response.success) {
                                qRCodeBean = response;
                                Assignment(response);
                        }else {
                            // Only the exact string "301" leads to the login dialog. Every other
                            // failure code shows the server's output text.
                            if (response.code.equals("301"))
                            {
                                // Cancelling and outside touches are turned off, so the login
                                // button is the only way to leave the dialog.
                                dialogLogin = new DialogLogin(PromoCodeActivity.this, R.layout.view_tips_loading_reset);
                                dialogLogin.setCancelable(false);
                                dialogLogin.setCanceledOnTouchOutside(false);
                                dialogLogin.show();
                                dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The dialog is dismissed before LoginActivity is started
                                        // through IntentUtil.
                                        dialogLogin.dismiss();
                                        IntentUtil.startActivityAndFinish(PromoCodeActivity.this, LoginActivity.class);
                                    }
                                });
                            }else {
                                ToastUtil.toastNeeded(response.output);
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, whatever its cause, shows the same message.
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;

            case R.id.button2:
                    // The uid is read when the button is clicked and appended after "y" in the
                    // share URL. For example, uid "42" gives ".../seller/y42".
                    String uid= SPUtil.getString("uid");
                    // The share image is the bundled logo drawable, not the remote logo shown on
                    // screen.
                    UMImage image = new UMImage(PromoCodeActivity.this, R.drawable.logo);

                    // Title and text each fall back to fixed strings when qRCodeBean or its data
                    // is null.
                    new ShareAction(PromoCodeActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText(null == qRCodeBean || null == qRCodeBean.data ? "我在一瞧全城上开店。欢迎光临本店铺" : qRCodeBean.data.content)
                            .withTitle(null == qRCodeBean || null == qRCodeBean.data ? "我在一瞧全城上开店啦" : qRCodeBean.data.title)
                            .withTargetUrl("http://www.shopapp.example/share/seller/y" + uid)
                            .withMedia(image)
                            .setCallback(umShareListener)
                            .open();
                    break;


        }

    }

    /**
     * All three callbacks are empty, so results, errors and cancellations of a share are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

}
