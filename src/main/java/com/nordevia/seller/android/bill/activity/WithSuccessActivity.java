/*
 * Shows the waiting-for-arrival screen that WithDrawActivity opens after a withdrawal succeeds. It
 * has only the title bar, and its left title view leads to MainActivity.
 */
package com.nordevia.seller.android.bill.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.nordevia.seller.android.MainActivity;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;

public class WithSuccessActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withsuccess_activity);
        ButterKnife.bind(this);

        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("等待到账");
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
                // The back action opens MainActivity and finishes this screen, instead of
                // returning to the withdrawal form that was already finished when this screen
                // opened.
                IntentUtil.startActivityAndFinish(this, MainActivity.class);
                break;
        }
    }
}
