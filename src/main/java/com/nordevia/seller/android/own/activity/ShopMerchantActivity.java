/*
 * Lets the user edit one text detail and pass it back to ShopInformationActivity. It reads "title"
 * and "detail" from the intent extras to fill the title bar and the edit box. The finish button,
 * the title's left view and the back key each start ShopInformationActivity through
 * IntentUtil.startActivityForTab with the trimmed text. Only the finish button refuses blank
 * input.
 */
package com.nordevia.seller.android.own.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;

public class ShopMerchantActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    @Bind(R.id.edit_detail)
    EditText editDetail;
    @Bind(R.id.btn_finish)
    Button btnFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_activity);
        // Binding has to happen before initData and setListener, because both use editDetail and
        // btnFinish.
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        initData();
        setListener();
    }

    private void setListener() {
        btnFinish.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title's left view sends back the current text without the blank check the finish
        // button applies.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        String detail = bundle.getString("detail");
        editDetail.setText(detail);
        setTitle(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_finish:
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty and shows a toast.
                if (TextUtils.isEmpty(editDetail.getText().toString().trim())){
                    ToastUtil.toastNeeded("你还没有输入！");
                }else {
                    IntentUtil.startActivityForTab(ShopMerchantActivity.this,ShopInformationActivity.class,editDetail.getText().toString().trim());
                }
                break;
            case R.id.title_left_txt_view:
                IntentUtil.startActivityForTab(ShopMerchantActivity.this,ShopInformationActivity.class,editDetail.getText().toString().trim());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){//点击的是返回键
            // Sends back the trimmed text, even when it is empty, and then passes the key to the
            // superclass so the default back handling still runs.
            IntentUtil.startActivityForTab(ShopMerchantActivity.this,ShopInformationActivity.class,editDetail.getText().toString().trim());
        }
        return super.onKeyDown(keyCode,event);
    }

}
