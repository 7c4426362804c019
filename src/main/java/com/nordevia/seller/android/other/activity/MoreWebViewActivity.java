/*
 * Shows a web page in a WebView with JavaScript and zoom turned on, taking the address and a type
 * code from intent extras. Type "1", "2" or "3" loads the address and sets the matching title. Any
 * other type leaves the view empty, and no title is set here. The title-bar back text and the Back
 * key both finish the screen with an animation.
 */
package com.nordevia.seller.android.other.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;

public class MoreWebViewActivity extends PhoneTitleBarActivity implements View.OnClickListener{

    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_web_view);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        initData();
        setListener();
    }

    /**
     * Left empty because the back text is wired in initView instead.
     */
    private void setListener() {
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
        // mWebView is assigned only here and initData uses it, so initView must already have run
        // by the time onCreate calls initData.
        mWebView = (WebView) findViewById(R.id.web_view);
    }

    private void initData() {
        // type: 1 关于我们, 2 使用手册, 3 商家注册协议
        String url = getIntent().getStringExtra("url");
        String type = getIntent().getStringExtra("type");
        mWebView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        WebSettings settings = mWebView.getSettings();
        //设置开启JavaScript
        settings.setJavaScriptEnabled(true);
        //支持放大缩小
        settings.setSupportZoom(true);
        //开启内置缩放控制器
        settings.setBuiltInZoomControls(true);

        // The address is loaded only for a known type; a missing or unknown type skips both the
        // load and the title.
        if ("1".equals(type)) {
            mWebView.loadUrl(url);
            setTitle("关于我们");
        } else if ("2".equals(type)) {
            mWebView.loadUrl(url);
            setTitle("使用手册");
        }else if ("3".equals(type)) {
            mWebView.loadUrl(url);
            setTitle("商家注册协议");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
        }
    }

    //返回键关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            //跳转回上一个页面
            IntentUtil.finishWithAni(this);
        }
        return super.onKeyDown(keyCode,event);
    }
}
