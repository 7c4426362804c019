/*
 * Lets the user pick a start and an end time, each shown in its own text view, and sends the pair
 * to EditActivity as one "start-end" string. Setup binds the views, sets the title from the
 * intent, and fills both labels from the "detail" extra or from defaults. Tapping either row opens
 * a SelectTimePopupWindow that replies through mHandler, and the handler writes "hours:minutes"
 * into the label chosen by msg.what. The finish button, the title bar's left view and the back key
 * all start EditActivity: the first passes the two times, the others pass an empty string.
 */
package com.nordevia.seller.android.own.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.pupop.SelectTimePopupWindow;

public class MerchantTimeChooseActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.ll_start_time)
    LinearLayout llStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.ll_end_time)
    LinearLayout llEndTime;
    @Bind(R.id.btn_finish)
    Button btnFinish;

    /**
     * A new popup is built on every row tap, and only the latest one is kept here.
     */
    private SelectTimePopupWindow timePopupWindow;
    /**
     * These hold the last hour and minute strings the popup delivered, with suffix 1 for the start
     * time and 2 for the end time.
     */
    private String time_hours1;
    private String time_hours2;
    private String time_miuntes1;
    private String time_miuntes2;

    /**
     * msg.what selects the label to update, 0 for start and 1 for end, matching the value each row
     * passes to the popup in onClick.
     */
    private Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The reply bundle uses the keys "time_hours" and "time_miuntes". For example,
                    // "09" and "30" give the label "09:30".
                    Bundle data = msg.getData();
                    time_hours1 = data.getString("time_hours");
                    time_miuntes1 = data.getString("time_miuntes");
                    tvStartTime.setText(time_hours1+":"+time_miuntes1);
                    break;
                case 1:
                    Bundle data1 = msg.getData();
                    time_hours2 = data1.getString("time_hours");
                    time_miuntes2 = data1.getString("time_miuntes");
                    tvEndTime.setText(time_hours2+":"+time_miuntes2);
                    break;
            }
        // Returning false hands the message on to the Handler's own handleMessage.
        return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_time_choose_activity);
        // bind must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
    setRightViewState(View.GONE);
        // initData writes to the bound labels, so it has to run after bind.
        initData();
        setListner();
    }

    private void setListner() {
        llEndTime.setOnClickListener(this);
        llStartTime.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
    }

    private void initData() {
        // The extras are expected to carry "title" and, optionally, "detail" in the form
        // "start-end". For example, "9:00-21:30" is split into "9:00" and "21:30".
        Bundle bundle=getIntent().getExtras();
        String title=bundle.getString("title");
        String detail=bundle.getString("detail");

        setTitle(title);
        System.out.println("=============----====>"+detail);
        if(!TextUtils.isEmpty(detail)) {
            String[] split = detail.split("-");
            tvStartTime.setText(split[0]);
            tvEndTime.setText(split[1]);
        }else{
            // With no detail, the labels default to 8:00 and 20:00.
            tvStartTime.setText("8:00");
            tvEndTime.setText("20:00");
        }
    }

    @Override
    protected void initView() {
        super.initView();
       // The title bar's left text view shares this click handler so it can route back to
       // EditActivity.
       findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_finish:
                // Both labels are trimmed and joined with "-", giving for example "8:00-20:00",
                // the same form initData splits.
                IntentUtil.startActivityForTab(this, EditActivity.class,tvStartTime.getText().toString().trim()+"-"+tvEndTime.getText().toString().trim());
                break;
            case R.id.title_left_txt_view:
                // Leaving through the title bar passes an empty string instead of the chosen
                // times.
                IntentUtil.startActivityForTab(this,EditActivity.class,"");
                break;
            case R.id.ll_start_time:
                 // The 0 passed here, and the 1 in the end-time case below, are the values
                 // mHandler switches on to pick which label to update.
                 timePopupWindow = new SelectTimePopupWindow(this,mHandler,0);
                // 显示时间选择对话框
                timePopupWindow.showAtLocation((View)findViewById(R.id.ll_time), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Preselects the popup with the time the label currently shows.
                timePopupWindow.setTime(tvStartTime.getText().toString());
                break;
            case R.id.ll_end_time:
                 timePopupWindow = new SelectTimePopupWindow(this,mHandler,1);
                // 显示时间选择对话框
                timePopupWindow.showAtLocation((View)findViewById(R.id.ll_time), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                timePopupWindow.setTime(tvEndTime.getText().toString());
                break;
        }
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back also starts EditActivity with an empty string, and the default key handling
            // still runs afterwards.
            IntentUtil.startActivityForTab(this,EditActivity.class,"");
        }
        return super.onKeyDown(keyCode, event);
    }
}
