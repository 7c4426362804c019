/*
 * Shows a bottom-anchored popup in which the user picks one of two payout accounts, a bank row or
 * an alipay row, and reports the chosen index when the next button is pressed. The constructor
 * stores the starting index and the bean before init, because init inflates the layout, ticks the
 * matching checkbox from that index and fills the account texts. setListeners must follow init,
 * since it attaches to views found there. The row listeners keep bank_b, alipay_b, selectIndex and
 * the checkbox images in step, and the next button reads selectIndex at click time.
 */
package com.nordevia.seller.android.pupop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.bean.AccountBean;

public class SelectAccountPopupBottom extends PopupWindow {

    private Button btn_next;
    private View mMenuView;
    private RelativeLayout account_bank, account_alipay;
    private ImageView checkbox01, checkbox02;
    /**
     * True while checkbox01 shows the ticked image, so that the alipay row knows it must clear it;
     * alipay_b does the same for checkbox02.
     */
    private boolean bank_b = false;
    private boolean alipay_b = false;
    private TextView ali_account, bank_account, bank_name;
    private AccountBean accountBean;
    /**
     * Current choice: 0 for the account_bank row, 1 for the account_alipay row. Any other starting
     * value leaves both rows unticked and is reported as is until a row is tapped.
     */
    private int selectIndex;

	public SelectAccountPopupBottom(Activity context, AccountBean bean,
                                    final OnItemClick itemsOnClick, int selectIndex) {
        super(context);
        this.selectIndex = selectIndex;
        this.accountBean = bean;
        init(context);
        setListeners();
        btn_next
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemsOnClick != null) {
                            // Qualified with the outer this so it reads the field, which the row
                            // listeners update, not the constructor parameter of the same name.
                            // Opening with 0 and then tapping the alipay row makes this report 1.
                            // The popup is not dismissed here.
                            itemsOnClick.itemClick(SelectAccountPopupBottom.this.selectIndex);
                        }
                    }
                });
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0x8ccccccc);
        this.setBackgroundDrawable(dw);
    }

    private void init(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.check_account_bottom, null);
        btn_next = (Button) mMenuView.findViewById(R.id.btn_next);
        account_bank = (RelativeLayout) mMenuView.findViewById(R.id.account_bank);
        account_alipay = (RelativeLayout) mMenuView.findViewById(R.id.account_alipay);
        checkbox01 = (ImageView) mMenuView.findViewById(R.id.checkbox01);
        checkbox02 = (ImageView) mMenuView.findViewById(R.id.checkbox02);

        bank_name = (TextView) mMenuView.findViewById(R.id.bank_name);
        bank_account = (TextView) mMenuView.findViewById(R.id.bank_account);
        ali_account = (TextView) mMenuView.findViewById(R.id.ali_account);

        switch (selectIndex) {
            case 0:
                bank_b = true;
                checkbox01.setImageResource(R.drawable.check_yes);
                break;
            case 1:
                alipay_b = true;
                checkbox02.setImageResource(R.drawable.check_yes);
                break;
            default:
                break;
        }
        if (accountBean != null) {
            bank_name.setText(accountBean.data.bank_name);
            bank_account.setText("尾号 "
                    + accountBean.data.account);
            // Only an exact empty string hides the alipay row; a null value fails this test, so
            // the row stays visible with its text set to null.
            if ("".equals(accountBean.data.alipay)) {
                account_alipay.setVisibility(View.GONE);
            } else {
                account_alipay.setVisibility(View.VISIBLE);
                ali_account.setText(accountBean.data.alipay);
            }
        }

    }

    private void setListeners() {
        account_bank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the other checkbox only when it is ticked, so exactly one of the two
                // flags is true after any row tap.
                if (alipay_b) {
                    alipay_b = false;
                    checkbox02.setImageResource(R.drawable.check_no);
                }
                bank_b = true;
                selectIndex = 0;
                checkbox01.setImageResource(R.drawable.check_yes);
            }
        });

        account_alipay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bank_b) {
                    bank_b = false;
                    checkbox01.setImageResource(R.drawable.check_no);
                }
                alipay_b = true;
                selectIndex = 1;
                checkbox02.setImageResource(R.drawable.check_yes);
            }
        });


        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of pop_layout is in mMenuView coordinates, the same frame event.getY
                // uses, so lifting a finger above the panel dismisses the popup. Returning true
                // consumes every touch that reaches mMenuView.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    public interface OnItemClick {
        void itemClick(int pos);
    }

}
