/*
 * Builds a full-width bottom popup from the popup_bottom layout. Both photo buttons share the
 * caller's click listener, which can tell them apart by view id, while cancel only dismisses. A
 * touch listener on the root dismisses on a release above pop_layout, so the area over the menu
 * acts as outside.
 */
package com.nordevia.seller.android.own.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.nordevia.seller.android.R;

/***
 * <pre>
 * 类描述：拍照 / 从相册选择 / 取消
 * <pre>
 */
public class PopupBottom extends PopupWindow {

    /**
     * Root of the inflated layout, kept so the touch check can find pop_layout.
     */
    private View mMenuView;

    public PopupBottom(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params are not applied; the window width
        // and height are set below instead.
        mMenuView = inflater.inflate(R.layout.popup_bottom, null);
        // 拍照和相册交给调用者的监听
        mMenuView.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        // 取消按钮
        mMenuView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup without notifying the caller's listener.
                dismiss();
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
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 点在pop_layout以外（上方）则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top is relative to its parent, and it is compared with the touch y
                // in root coordinates.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only the release position counts: a press that ends inside the menu keeps the
                // popup open.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes every touch that reaches the root, including those its children did not
                // handle.
                return true;
            }
        });
    }
}
