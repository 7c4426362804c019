/*
 * Shows a two-row choice with a check image per row and reports the chosen index to a callback
 * when the next button is pressed. Tapping a row checks it and unchecks the other, keeping ali_b
 * and wx_b exclusive and setting selectIndex to 0 or 1; the constructor's index seeds that state.
 * A tap above pop_layout dismisses the window, while the next button leaves dismissing to the
 * caller.
 */
package com.nordevia.seller.android.pupop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nordevia.seller.android.R;

/***
 * <pre>  
 * 类描述：支付方式  
 * <pre>
 */
public class SelectPaymentPopupBottom extends PopupWindow {

    private View mMenuView;
    private ImageView checkbox01, checkbox02;
    private RelativeLayout recharge_alipayclick, recharge_weixpayclick;
    private Button btn_next;
    private boolean ali_b = false;
    private boolean wx_b = false;
    /**
     * Holds the constructor's index until a row is tapped; an index other than 0 or 1 checks
     * neither row and is passed on unchanged if next is pressed first.
     */
    private int selectIndex;

    public interface OnItemClick {
        public void itemClick(int selectIndex);
    }

    public SelectPaymentPopupBottom(Activity context, final OnItemClick itemsOnClick, final int index) {
        super(context);
        selectIndex = index;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.payment_check_bottom, null);
        btn_next = (Button) mMenuView.findViewById(R.id.btn_next);
        recharge_alipayclick = (RelativeLayout) mMenuView.findViewById(R.id.recharge_alipayclick);
        recharge_weixpayclick = (RelativeLayout) mMenuView.findViewById(R.id.recharge_weixpayclick);
        checkbox01 = (ImageView) mMenuView.findViewById(R.id.checkbox01);
        checkbox02 = (ImageView) mMenuView.findViewById(R.id.checkbox02);
        // Only the matching row's image is set to check_yes here; the other row keeps whatever
        // image the layout gives it.
        switch (selectIndex) {
            case 0:
                ali_b = true;
                checkbox01.setImageResource(R.drawable.check_yes);
                break;
            case 1:
                wx_b = true;
                checkbox02.setImageResource(R.drawable.check_yes);
                break;
        }

        recharge_alipayclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the other row first keeps at most one row checked; tapping a row that
                // is already checked only sets the same state again.
                if (wx_b) {
                    wx_b = false;
                    checkbox02.setImageResource(R.drawable.check_no);
                }

                ali_b = true;
                selectIndex = 0;
                checkbox01.setImageResource(R.drawable.check_yes);
            }

        });
        recharge_weixpayclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ali_b) {
                    ali_b = false;
                    checkbox01.setImageResource(R.drawable.check_no);
                }
                wx_b = true;
                selectIndex = 1;
                checkbox02.setImageResource(R.drawable.check_yes);
            }

        });


        // 设置按钮监听
        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With a null callback the button does nothing, and in either case the window
                // stays open.
                if (itemsOnClick != null) {
                    itemsOnClick.itemClick(selectIndex);
                }
            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x8ccccccc);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // A finger lifted above pop_layout's top dismisses; every touch is consumed by
                // returning true.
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
}
