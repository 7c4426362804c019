/*
 * Shows a popup with two picker columns for entering a discount as one digit, a dot and one digit,
 * and posts it to a Handler as message 3. The constructor inflates the layout, and initdata fills
 * the first column with 1 to 9 and the second with 0 to 9 and routes the three buttons to onClick.
 * setDiscount is called after construction to preselect a stored value. Confirm sends the picked
 * value, the no-discount button sends 10.0 and closes, and cancel or a tap above the panel only
 * closes.
 */
package com.nordevia.seller.android.pupop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.widjet.PickerView;

import java.util.ArrayList;
import java.util.List;

public class SelectDiscountPopupWindow extends PopupWindow implements
        View.OnClickListener {

    private View mMenuView;
    private Button btn, btnCancel,btn_no_discount;
    private PickerView number1, number2;
    private List<String> numbers1 = new ArrayList<>(), numbers2 = new ArrayList<>();
    private Handler mHandler;
    /**
     * Picker indexes, not digit values: sh 1 selects 2 in the first column, and sm 0 selects 0 in
     * the second.
     */
    private int sh = 1, sm = 0;
    private String discount;

    @SuppressLint("InflateParams")
	public SelectDiscountPopupWindow(Activity context, Handler handler) {
        super(context);
        this.mHandler = handler;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_discount, null);

        initdata(context);
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
			@Override
            public boolean onTouch(View v, MotionEvent event) {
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

    private void initdata(Context context) {
        number1 = (PickerView) mMenuView.findViewById(R.id.start_hour);
        number2 = (PickerView) mMenuView.findViewById(R.id.start_minute);
        btn_no_discount= (Button) mMenuView.findViewById(R.id.btn_no_discount);
        btn = (Button) mMenuView.findViewById(R.id.btn_ok);
        btnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        btn_no_discount.setOnClickListener(this);
        btn.setOnClickListener(this);


        for (int j = 1; j < 10; j++) {
            numbers1.add("" + j);
        }

        for (int i = 0; i < 10; i++) {
            numbers2.add("" + i);
        }

        number1.setData(numbers1);
        number2.setData(numbers2);
    }

    public void setDiscount(String discount) {
        // For example, 8.5 splits into 8 and 5, giving sh 7, which selects 8 in the 1-to-9 column,
        // and sm 5. The values 10. and 0.0 select 9.9, the last item of each column. A parse
        // failure keeps whatever was set before it, so a value without a dot can still change sh.
        if(!discount.equals("10.")&&!discount.equals("0.0")) {
            try {
                String d[] = discount.split("\\.");
                sh = Integer.parseInt(d[0]) - 1;
                sm = Integer.parseInt(d[1]);
            } catch (Exception e) {

            }
        }else{
            sh =8;
            sm =9;
        }
        number1.setSelected(sh);
        number2.setSelected(sm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_no_discount:
                showSelectedNoResult();
                // Only this branch and cancel dismiss; confirm sends its message and leaves the
                // popup open.
                dismiss();
                break;
            case R.id.btn_ok:
                showSelectedResult();
                break;

            default:
                break;
        }

    }
    private void showSelectedNoResult() {

        discount = number1.getSelectText() + "."
                + number2.getSelectText();
        Message msg = new Message();
        Bundle data = new Bundle();
        // Sends the fixed value 10.0 under the same what as confirm, so the handler tells the two
        // apart only by the value. The discount field computed above is not sent.
        data.putString("discount", "10.0");
        msg.setData(data);
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    private void showSelectedResult() {

        discount = number1.getSelectText() + "."
                + number2.getSelectText();
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("discount", discount);
        msg.setData(data);
        msg.what = 3;
        mHandler.sendMessage(msg);
    }
}
