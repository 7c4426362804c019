/*
 * Collects a numeric payment password twice from an on-screen keypad and, when both entries agree,
 * passes it to BindingBankIDActivity. Key clicks in onClick append the key's text both to the
 * buffer sb and to the SecurityPasswordEditText, capped at six characters, and the delete key
 * removes one character from each. The widget's completion callback drives a two-step state held
 * in isFirst and password: the first entry is stored and the screen reset for confirmation, then
 * the second entry is compared with it. initData restores the starting state and is reused at
 * launch, after the first entry and after a mismatch.
 */
package com.nordevia.seller.android.bill.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.widjet.CustomPassDialog;
import com.nordevia.seller.android.common.widjet.SecurityPasswordEditText;

public class SetPayPassActivity extends PhoneTitleBarActivity implements View.OnClickListener,View.OnTouchListener {

    @Bind(R.id.securityPasswordEditText)
    SecurityPasswordEditText securityPasswordEditText;
    /**
     * Mirrors the characters typed into securityPasswordEditText. Its length is the only count
     * onClick checks against the limit.
     */
    private StringBuffer sb;
    @Bind(R.id.tv_item0)
    TextView tv_item0;
    @Bind(R.id.tv_item1)
    TextView tv_item1;
    @Bind(R.id.tv_item2)
    TextView tv_item2;
    @Bind(R.id.tv_item3)
    TextView tv_item3;
    @Bind(R.id.tv_item4)
    TextView tv_item4;
    @Bind(R.id.tv_item5)
    TextView tv_item5;
    @Bind(R.id.tv_item6)
    TextView tv_item6;
    @Bind(R.id.tv_item7)
    TextView tv_item7;
    @Bind(R.id.tv_item8)
    TextView tv_item8;
    @Bind(R.id.tv_item9)
    TextView tv_item9;
    @Bind(R.id.im_item)
    ImageView im_item;
    /**
     * True while the first entry is expected, false while the confirmation is expected.
     */
    private boolean isFirst = true;
    private String password;
    @Bind(R.id.tv_message)
   TextView tv_message;
    private final int length = 6;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpaypassword_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        setTitle("设置密码");
        initData();
        setListener();
    }

    private void setListener() {
        tv_item0.setOnClickListener(this);
        tv_item1.setOnClickListener(this);
        tv_item2.setOnClickListener(this);
        tv_item3.setOnClickListener(this);
        tv_item4.setOnClickListener(this);
        tv_item5.setOnClickListener(this);
        tv_item6.setOnClickListener(this);
        tv_item7.setOnClickListener(this);
        tv_item8.setOnClickListener(this);
        tv_item9.setOnClickListener(this);
        im_item.setOnClickListener(this);
        tv_item0.setOnTouchListener(this);
        tv_item1.setOnTouchListener(this);
        tv_item2.setOnTouchListener(this);
        tv_item3.setOnTouchListener(this);
        tv_item4.setOnTouchListener(this);
        tv_item5.setOnTouchListener(this);
        tv_item6.setOnTouchListener(this);
        tv_item7.setOnTouchListener(this);
        tv_item8.setOnTouchListener(this);
        tv_item9.setOnTouchListener(this);

        // The callback receives the widget's digits as num. Which step they belong to is decided
        // by isFirst alone.
        securityPasswordEditText.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String num) {
                if(isFirst==true) {
                    // initData must run first, because it resets password to empty, isFirst to
                    // true and the prompt text. The three lines after it then overwrite those
                    // values for the confirmation step; reversing the order would lose the stored
                    // entry.
                    initData();
                    tv_message.setText("请确认密码");
                    password=num;
                    isFirst=false;
                }else{
                    // Example: 123456 then 123456 matches, and the value is handed on under the
                    // key "password". 123456 then 123457 opens the mismatch dialog instead, and
                    // isFirst stays false until that dialog resets it.
                    if(password.equals(num)){
                       IntentUtil.startActivityForPutStringAndFinish(SetPayPassActivity.this,BindingBankIDActivity.class,"password",num);
                    }else{
                     ShowPassNotMatch();
                    }
                }

            }
        });
    }

    private void initData() {
        // A new buffer is created and the widget is cleared, so both start together at zero
        // characters.
        sb = new StringBuffer();
        securityPasswordEditText.clearSecurityEdit();
        password = "";
        isFirst = true;
        tv_message.setText("请设置密码");
    }

    @Override
    protected void initView() {
        super.initView();
        // Routes the left title view through this activity's onClick, which closes the screen with
        // an animation.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            // Every digit case differs only in its key. The key's trimmed text goes to sb and to
            // the widget's edit only while sb holds fewer than six characters. With five typed,
            // one more is accepted; with six, further keys change nothing.
            case R.id.tv_item1:
                if (sb.length() < length) {
                    sb.append(tv_item1.getText().toString().trim());
                    securityPasswordEditText.getSecurityEdit().append(tv_item1.getText().toString().trim());
                }
                break;
            case R.id.tv_item2:
                if (sb.length() < length) {
                    sb.append(tv_item2.getText().toString().trim());
                    securityPasswordEditText.getSecurityEdit().append(tv_item2.getText().toString().trim());
                }
                break;
            case R.id.tv_item3:
                if (sb.length() < length) {
                    sb.append(tv_item3.getText().toString().trim());
                    securityPasswordEditText.getSecurityEdit().append(tv_item3.getText().toString().trim());
                }
                break;
            case R.id.tv_item4:
                if (sb.length() < length) {
                    sb.append(tv_item4.getText().toString().trim());
                    securityPasswordEditText.getSecurityEdit().append(tv_item4.getText().toString().trim());
                }
                break;
            case R.id.tv_item5:
                if (sb.length() <length) {
                    sb.append(tv_item5.getText().toString().trim());
                    securityPasswordEditText.getSecurityEdit().append(tv_item5.getText().toString().trim());
                }
                break;
            case R.id.tv_item6:
                if (sb.length() < length) {
                    sb.append(tv_item6.getText().toString().trim());
                    securityPasswordEditText.getSecurityEdit().append(tv_item6.getText().toString().trim());
                }
                break;
            case R.id.tv_item7:
                if (sb.length() < length) {
                    sb.append(tv_item7.getText().toString().trim());
                    securityPasswordEditText.getSecurityEdit().append(tv_item7.getText().toString().trim());
                }
                break;
            case R.id.tv_item8:
                if (sb.length() < length) {
                    sb.append(tv_item8.getText().toString().trim());
                    securityPasswordEditText.getSecurityEdit().append(tv_item8.getText().toString().trim());
                }
                break;
            case R.id.tv_item9:
                if (sb.length() <length) {
                    sb.append(tv_item9.getText().toString().trim());
                    securityPasswordEditText.getSecurityEdit().append(tv_item9.getText().toString().trim());
                }
                break;
            case R.id.tv_item0:
                if (sb.length() <length) {
                    sb.append(tv_item0.getText().toString().trim());
                    securityPasswordEditText.getSecurityEdit().append(tv_item0.getText().toString().trim());
                }
                break;
            // The condition means sb is not empty, so on an empty entry delete does nothing.
            // Otherwise the last character of sb is removed and delTextValue is called, keeping
            // the buffer and the widget in step.
            case R.id.im_item:
                if (sb.length() -1>= 0) {
                    sb.delete(sb.length()-1, sb.length());
                    securityPasswordEditText.delTextValue();
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A press disables every key so a second finger cannot enter another digit at the same
        // time. Release, or a cancelled press, re-enables them.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                setEnlable(false);
                break;

            case MotionEvent.ACTION_UP:// 抬起
            case MotionEvent.ACTION_CANCEL:
                setEnlable(true);
                break;

            default:
                break;
        }

        // The touched key is re-enabled straight after the whole group is disabled, so only the
        // other keys stay blocked during the press. Returning false leaves the event unconsumed,
        // so the click listener still fires.
        view.setEnabled(true);
        return false;

    }

    private void ShowPassNotMatch() {
        // The dialog, built with create(false), has one button. That button resets to the first
        // step through initData and closes the dialog, so both entries must be typed again.
        CustomPassDialog.Builder builder = new CustomPassDialog.Builder(this);
        builder.setMessage("两次密码输入不一致");
        builder.setPositiveButton("重新设置",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                initData();
                dialog.dismiss();
            }
        });
        builder.create(false).show();
    }

    /**
     * Toggles all ten digit keys and the delete key together. The delete key has no touch listener
     * of its own, but it is still blocked while any digit is pressed.
     */
    private void setEnlable(boolean flag) {
        tv_item0.setEnabled(flag);
        tv_item1.setEnabled(flag);
        tv_item2.setEnabled(flag);
        tv_item3.setEnabled(flag);
        tv_item4.setEnabled(flag);
        tv_item5.setEnabled(flag);
        tv_item6.setEnabled(flag);
        tv_item7.setEnabled(flag);
        tv_item8.setEnabled(flag);
        tv_item9.setEnabled(flag);
        im_item.setEnabled(flag);
    }

}
