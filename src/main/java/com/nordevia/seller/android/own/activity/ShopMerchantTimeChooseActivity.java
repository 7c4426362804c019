/*
 * Lets the seller pick a start time and an end time, then passes them on as one dash-joined
 * string. onCreate binds the views, then initData fills the two time labels from the incoming
 * "detail" extra, or uses 8:00 and 20:00 when it is empty. Tapping either row opens a
 * SelectTimePopupWindow that is given mHandler, and mHandler rewrites the matching label when a
 * message arrives. The finish button and the back key each start another activity through
 * IntentUtil.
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

public class ShopMerchantTimeChooseActivity extends PhoneTitleBarActivity implements View.OnClickListener {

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
     * Last hour and minute strings received for the start time (suffix 1) and the end time (suffix
     * 2). The finish button reads the labels, not these fields.
     */
    private String time_hours1;
    private String time_miuntes1;
    private String time_hours2;
    private String time_miuntes2;
    private SelectTimePopupWindow timePopupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_time_choose_activity);
        // ButterKnife.bind must run before initData and setListner, because both use the bound
        // views.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        initData();
        setListner();
    }

    private void setListner() {
        llEndTime.setOnClickListener(this);
        llStartTime.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so callers must put at least a
        // "title" extra.
        String title = bundle.getString("title");
        String detail = bundle.getString("detail");
        setTitle(title);
        System.out.println("=============----====>" + detail);
        if (!TextUtils.isEmpty(detail)) {
            // Expects "start-end": for example, "9:00-18:30" gives start "9:00" and end "18:30",
            // so the text must contain a dash.
            String[] split = detail.split("-");
            tvStartTime.setText(split[0]);
            tvEndTime.setText(split[1]);
        } else {
            tvStartTime.setText("8:00");
            tvEndTime.setText("20:00");
        }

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
                IntentUtil.startActivityForTab(this, ShopInformationActivity.class, "");
                break;
            case R.id.ll_start_time:
                // The last argument is 0 for the start row and 1 for the end row, the same numbers
                // mHandler switches on. The popup is shown at the bottom centre over the ll_time
                // view, then seeded with the label's current text.
                timePopupWindow = new SelectTimePopupWindow(this, mHandler, 0);
                timePopupWindow.showAtLocation((View)findViewById(R.id.ll_time),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                timePopupWindow.setTime(tvStartTime.getText().toString());
                break;
            case R.id.ll_end_time:
                timePopupWindow = new SelectTimePopupWindow(this, mHandler, 1);
                timePopupWindow.showAtLocation((View)findViewById(R.id.ll_time),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                timePopupWindow.setTime(tvEndTime.getText().toString());
                break;
            case R.id.btn_finish:
                // Joins the trimmed labels with a dash, e.g. "8:00-20:00", which is the same
                // format initData splits.
                IntentUtil.startActivityForTab(this, EditActivity.class, tvStartTime.getText().toString().trim() + "-" + tvEndTime.getText().toString().trim());
                break;
        }
    }

    /**
     * Bound to the looper of the thread that creates the activity. A what of 0 rewrites the start
     * label and 1 the end label, using the bundle's time_hours and time_miuntes; for example, "9"
     * and "05" become "9:05". Other what values are ignored.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bundle data2 = msg.getData();
                    time_hours1 = data2.getString("time_hours");
                    time_miuntes1 = data2.getString("time_miuntes");
                    tvStartTime.setText(time_hours1 + ":" + time_miuntes1);
                    break;
                case 1:
                    Bundle data3 = msg.getData();
                    time_hours2 = data3.getString("time_hours");
                    time_miuntes2 = data3.getString("time_miuntes");
                    tvEndTime.setText(time_hours2 + ":" + time_miuntes2);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opens the shop information screen, then still passes the key to super, so the default
        // back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.startActivityForTab(this, ShopInformationActivity.class, "");
        }
        return super.onKeyDown(keyCode, event);
    }

}
