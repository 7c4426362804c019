/*
 * Settings menu screen that shows the app version and routes a tap on each row. Two rows open
 * MoreWebViewActivity with a page address and a type code, and the feedback row opens
 * FeedbackActivity. The update row asks the server for a newer build and can start UpdateService
 * to download it. The exit button calls the logout endpoint and also broadcasts an action string.
 * The download address is kept in a field between the update reply and the dialog button that uses
 * it.
 */
package com.nordevia.seller.android.other.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.common.utils.CommonUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.CustomCheckDialog;
import com.nordevia.seller.android.other.bean.ExitRecord;
import com.nordevia.seller.android.other.bean.UpdataRecord;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.service.UpdateService;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

public class MoreActivity extends PhoneTitleBarActivity implements View.OnClickListener {


    @Bind(R.id.rl_own)
    RelativeLayout rlOwn;

    @Bind(R.id.rl_help)
    RelativeLayout rlHelp;

    @Bind(R.id.rl_update)
    RelativeLayout rlUpdate;
    @Bind(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @Bind(R.id.btn_exit)
    Button btnExit;
    /**
     * Action string sent as a broadcast on exit; a receiver must register for this exact string to
     * get it.
     */
    private String action="com.nordevia.seller.android.mainActivity";
    @Bind(R.id.tv_code)
    TextView tvCode;
    /**
     * Set from an update reply that has code "1" and read later by the update button; it is null
     * until such a reply arrives.
     */
    private String download;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("更多");
        initData();
        setListener();

    }

    private void setListener() {
        rlOwn.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlHelp.setOnClickListener(this);
        rlUpdate.setOnClickListener(this);
        btnExit.setOnClickListener(this);
    }

    private void initData() {
        // Shows the version name from AppUtil after a fixed label.
        tvCode.setText("当前版本："+ AppUtil.getAppVersionName(this));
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
            case R.id.rl_own:
                // The type extra picks the page title in MoreWebViewActivity: "1" for this row and
                // "2" for the help row.
                IntentUtil.startActivityForPutTwoString(this, MoreWebViewActivity.class,"url","http://theme.shop.example/about/about","type","1");
                break;
            case R.id.rl_help:
                IntentUtil.startActivityForPutTwoString(this, MoreWebViewActivity.class,"url","http://theme.shop.example/about/seller_use","type","2");
                break;
            case R.id.rl_update:
                parseData();
                break;
            case R.id.rl_feedback:
                IntentUtil.startActivityForPutString(this, FeedbackActivity.class, "title", "意见反馈");
                break;
            case R.id.btn_exit:
                // The logout request is only queued here, so the broadcast below is sent at once,
                // before the server replies.
                parserExitData();
                Intent intent = new Intent(action);
                sendBroadcast(intent);
                break;

        }
    }

    private void parserExitData() {
        BaseInput<ExitRecord> input = ExitRecord.Input.buildInput();
        GsonRequest<ExitRecord> reuqest = new GsonRequest<ExitRecord>(input, new Response.Listener<ExitRecord>() {
            @Override
            public void onResponse(ExitRecord response) {
                // Logout counts as done only when success is set and the code is "2"; then the
                // stored uid and sign are removed and the login screen replaces this one.
                if (response.success && response.code.equals("2")) {
                    ToastUtil.toastNeeded(response.output);
                    SPUtil.remove("uid");
                    SPUtil.remove("sign");
                    IntentUtil.startActivityAndFinish(MoreActivity.this,LoginActivity.class);
                }   else if ("301".equals(response.code)) {
                    CommonUtil.showLoginDialog(MoreActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(reuqest);
    }

    private void parseData() {
        BaseInput<UpdataRecord> input = UpdataRecord.Input.buildInput();
        GsonRequest<UpdataRecord> reuqest = new GsonRequest<UpdataRecord>(input, new Response.Listener<UpdataRecord>() {
            @Override
            public void onResponse(UpdataRecord updataRecord) {
                // code "1" with success means a newer build exists; any other reply, including one
                // with the success flag unset, shows the already-latest toast.
                if (updataRecord.code.equals("1")&&updataRecord.success) {
                    // The address is stored before the dialog opens, because the button callback
                    // reads this field and not a local variable.
                    download = updataRecord.data.download;
                    updateShow();
                }else {
                    ToastUtil.toastNeeded("已是最新版本");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.toastNeeded("亲~网络不给力");
            }
        });
        NetClient.request(reuqest);
    }

    private void updateShow() {
        CustomCheckDialog.Builder builder = new CustomCheckDialog.Builder(this);
        builder.setMessage("有新的版本！");
        // The positive button is the "later" choice and only closes the dialog; the negative
        // button starts the download.
        builder.setPositiveButton("稍后更新",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("立即更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updataApp(download);
                        dialog.dismiss();
                    }
                });
        builder.create(false).show();
    }
    private void updataApp(String download) {
        Intent updateIntent = new Intent(this, UpdateService.class);
        // UpdateService receives the download address under the extra key "url".
        updateIntent.putExtra("url", download);
        startService(updateIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the animation, and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishWithAni(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
