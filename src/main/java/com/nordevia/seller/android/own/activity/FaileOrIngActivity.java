/*
 * Shows one of two panels depending on the "faile_or_ing" string extra: "error" shows the
 * shenheshibai panel and "ing" shows the llShenhezhong panel, each with its own title. Views are
 * bound through ButterKnife in onCreate, and then initData picks the panel. Tapping the title's
 * left view or pressing the back key calls IntentUtil.finishActivity with LoginActivity.
 */
package com.nordevia.seller.android.own.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;

/**
 * 审核中 或 审核失败时弹出的页面
 */
public class FaileOrIngActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    @Bind(R.id.iv_shenghezhong)
    ImageView ivShenghezhong;
    @Bind(R.id.ll_shenhezhong)
    LinearLayout llShenhezhong;
    @Bind(R.id.iv_shenheshibai)
    ImageView ivShenheshibai;
    @Bind(R.id.shenheshibai)
    LinearLayout shenheshibai;
    LinearLayout llshenhechenggong;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faile_or_ing);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set; initData and setListener then use the bound fields.
        ButterKnife.bind(this);

        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        initData();
        setListener();
    }

    private void setListener() {
        ivShenghezhong.setOnClickListener(this);
        ivShenheshibai.setOnClickListener(this);
    }   
    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    private void initData() {
        Intent intent=getIntent();
        String faile_or_ing = intent.getStringExtra("faile_or_ing");
        // The value is trimmed before the comparison, so " ing " still matches; any other value
        // leaves both panels as the layout defines them and sets no title here. INVISIBLE keeps
        // the hidden panel's space in the layout.
        if ("error".equals(faile_or_ing.trim())) {
            setTitle("审核失败");
            shenheshibai.setVisibility(View.VISIBLE);
            llShenhezhong.setVisibility(View.INVISIBLE);
        }else if("ing".equals(faile_or_ing.trim())) {
            setTitle("审核中");
            llShenhezhong.setVisibility(View.VISIBLE);
            shenheshibai.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishActivity(this, LoginActivity.class);
                break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode  == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishActivity(this, LoginActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }
}
