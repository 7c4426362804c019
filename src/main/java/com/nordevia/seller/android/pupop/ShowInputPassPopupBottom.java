/*
 * Shows a password entry panel and forwards its events to an OnCompleteListener: a finished entry
 * goes to onComple, the forget action to onForget, and the close action dismisses the window and
 * then calls onClose. Each call to dismiss first calls beforeDismiss. The listener may be null, in
 * which case the panel still dismisses on close but reports nothing.
 */
package com.nordevia.seller.android.pupop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.PassInputEditView;

/***
 * <pre>  
 * 类描述：半透明 输入密码  
 * <pre>
 */
public class ShowInputPassPopupBottom extends PopupWindow {
    private PassInputEditView passInputEditView;
    private View mMenuView;

    private OnCompleteListener onCompleteListener;

    /**
     * init must run before setListeners, which attaches to the password view that init finds.
     */
    public ShowInputPassPopupBottom(Activity context, OnCompleteListener onCompleteListener) {
        super(context);
        this.init(context);
        this.onCompleteListener = onCompleteListener;
        setListeners(onCompleteListener);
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
        ColorDrawable dw = new ColorDrawable(0xac666666);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    private void init(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.show_passinput_bottom, null);
        passInputEditView = (PassInputEditView) mMenuView.findViewById(R.id.passInputEditView);
    }

    @Override
    public void dismiss() {
        // Called before super.dismiss, so beforeDismiss runs while the popup is still shown.
        if (onCompleteListener != null) {
            onCompleteListener.beforeDismiss();
        }
        super.dismiss();

    }

    private void setListeners(final OnCompleteListener onCompleteListener) {
        passInputEditView.SetOnEditCompleListener(new PassInputEditView.OnEditCompleListener() {

            @Override
            public void EditCompleListener(String password) {
                if (onCompleteListener != null) {
                    onCompleteListener.onComple(password);
                }
            }
        });

        passInputEditView.SetOnCloseAndForgetListener(new PassInputEditView.OnCloseAndForgetListener() {

            @Override
            public void forgetListener() {
                if (onCompleteListener != null) {
                    onCompleteListener.onForget();
                }
            }

            @Override
            public void closeListener() {
                // Dismissing first means beforeDismiss fires before onClose on the same listener.
                ShowInputPassPopupBottom.this.dismiss();
                if (onCompleteListener != null) {
                    onCompleteListener.onClose();
                }
            }
        });

    }

    /**
     * Callbacks from the panel; none of them are called when the listener given to the constructor
     * is null.
     */
    public interface OnCompleteListener {
        void beforeDismiss();

        void onComple(String password);

        void onForget();

        void onClose();
    }
}
