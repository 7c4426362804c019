/*
 * Edits a single text. The "title" and "detail" extras set the screen title and prefill the field.
 * The finish button, the title's left view and the back key each pass the trimmed text to
 * EditActivity through IntentUtil.startActivityForTab.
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

//商家简介
public class MerchantActivity extends PhoneTitleBarActivity implements View.OnClickListener {
    @Bind(R.id.edit_detail)
    EditText editDetail;
    @Bind(R.id.btn_finish)
    Button btnFinish;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_activity);
        // Runs after setContentView so the bound fields exist before initData and setListener use
        // them.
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
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    private void initData() {
        // Both values come from the launching intent; when "detail" is absent, setText(null) shows
        // an empty field.
        Bundle bundle=getIntent().getExtras();
        String title=bundle.getString("title");
        String detail=bundle.getString("detail");

        editDetail.setText(detail);
        setTitle(title);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_finish:
                String detail = editDetail.getText().toString().trim();
                // Only the finish button rejects empty text; the left view and the back key pass
                // the text even when it is empty.
                if (TextUtils.isEmpty(detail)){
                    ToastUtil.toastNeeded("你还没有输入！");
                    return;
                }
                IntentUtil.startActivityForTab(this, EditActivity.class, editDetail.getText().toString().trim());
                break;
            case R.id.title_left_txt_view:
                IntentUtil.startActivityForTab(this, EditActivity.class, editDetail.getText().toString().trim());
                break;
        }
    }

    /**
     * The text is handed to EditActivity before super.onKeyDown handles the key as usual.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode  == KeyEvent.KEYCODE_BACK) {
            IntentUtil.startActivityForTab(this, EditActivity.class, editDetail.getText().toString().trim());
        }
        return super.onKeyDown(keyCode, event);
    }
}
