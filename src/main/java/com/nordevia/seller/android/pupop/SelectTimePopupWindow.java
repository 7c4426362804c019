/*
 * Shows hour and minute pickers and posts the chosen time as two zero-padded strings to a caller's
 * Handler under the message code given at construction. The constructor inflates the layout and
 * wires cancel, then initdata wires confirm and fills the pickers with "00" to "23" and "00" to
 * "59"; setTime may then move both pickers to a given time. Confirming reads each picker's
 * selected text, sends it and dismisses, while cancel or a tap above pop_layout only dismisses.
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

/**
 * 时间选择器 
 */
public class SelectTimePopupWindow extends PopupWindow implements View.OnClickListener{

    private View mMenuView;
    private Button btnOk,btnCancel;
    private Handler mHandler;

    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();

    /* 时间 */
    private PickerView hour;
    private PickerView minute;


    // 当前时分
    private int sh=9;
    private int sm=0;

    /* 选择的时分 */
    private  String timeHour;
    private  String timeMinute;

    /**
     * Copied into msg.what on every result sent, so the receiving Handler can tell which picker
     * sent it.
     */
    private int what;
    @SuppressLint("InflateParams")
    public SelectTimePopupWindow(Activity context, Handler handler, int what) {
        super(context);
        this.mHandler=handler;
        this.what=what;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_timepick, null);

        hour = (PickerView)mMenuView.findViewById(R.id.hour);
        minute = (PickerView)mMenuView.findViewById(R.id.minute);
        btnOk =(Button)mMenuView.findViewById(R.id.btn_ok);
        btnCancel = (Button)mMenuView.findViewById(R.id.btn_cancel);

        // 取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initdata(context);


        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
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

    private void initdata(Context context )
    {
        hour = (PickerView)mMenuView.findViewById(R.id.hour);
        minute = (PickerView)mMenuView.findViewById(R.id.minute);
        btnOk =(Button)mMenuView.findViewById(R.id.btn_ok);
        btnCancel = (Button)mMenuView.findViewById(R.id.btn_cancel);

        // 确定按钮点击事件
        btnOk.setOnClickListener(this);

        // Position n holds n padded to two digits, so 7 is stored as "07" at position 7 and a
        // number matches its list position.
        for (int i = 0; i < 24; i++)
        {
            if (i < 10)
            {
                hours.add("0" + i);
            } else
            {
                hours.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++)
        {
            if (i < 10)
            {
                minutes.add("0" + i);
            } else
            {
                minutes.add("" + i);
            }
        }

        hour.setData(hours);
        minute.setData(minutes);
    }

    /**
     * 设置时间
     * @param starttime
     */
    public void setTime(String starttime)
    {
        try
        {
            // Expects "H:m": "8:30" gives sh 8 and sm 30. A null, a string without a colon or a
            // non-numeric hour throws before any field changes, while "12:ab" sets sh to 12 but
            // keeps the old sm.
            String stime_h=starttime.split(":")[0];
            String stime_m=starttime.split(":")[1];
            sh=Integer.parseInt(stime_h);
            sm=Integer.parseInt(stime_m);
        }
        catch (Exception e)
        {}

        // The pickers are filled by initdata in the constructor; the numbers are handed to
        // setSelected, and position n of each list holds the text of n.
        hour.setSelected(sh);
        minute.setSelected(sm);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_ok:
                showSelectedResult();
                break;
            default:
                break;
        }
    }

    private void showSelectedResult()
    {

        timeHour=hour.getSelectText();
        timeMinute=minute.getSelectText();
        // Receivers must read the keys exactly as time_hours and time_miuntes, and the code from
        // the what field.
        Message msg=new Message();
        Bundle data=new Bundle();
        data.putString("time_hours", timeHour);
        data.putString("time_miuntes", timeMinute);
        msg.setData(data);
        msg.what=what;
        mHandler.sendMessage(msg);

        dismiss();
    }

}
