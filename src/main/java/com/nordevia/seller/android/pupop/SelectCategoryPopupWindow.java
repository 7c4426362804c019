/*
 * Shows a popup with two linked wheels for choosing a parent category and one of its child
 * categories from a JSON array, and posts the choice to a Handler. The constructor inflates the
 * layout and wires the listeners, then setUpData parses the array into mProvinceDatas and
 * mCitisDatasMap and fills the wheels. Turning the parent wheel rebuilds the child wheel and
 * resets the current child to its first entry; turning the child wheel updates the current child
 * name and id. Confirm sends message 2 with the names and ids and dismisses; cancel or a tap above
 * the panel only dismisses.
 */
package com.nordevia.seller.android.pupop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.nordevia.seller.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayListWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class SelectCategoryPopupWindow extends PopupWindow implements View.OnClickListener,
        OnWheelChangedListener {

    // 省份wheelview
    private WheelView mViewProvince;
    // 城市wheelview
    private WheelView mViewCity;
    // 确定按钮
    private Button mBtnConfirm;
    // 省份数据
    protected List<Map<String, String>> mProvinceDatas;
    // key - 省 value - 市
    protected Map<String, List<Map<String, String>>> mCitisDatasMap = new ArrayMap<>();
    // 当前省的名称
    protected String mCurrentProviceName = "";
    /**
     * Ids sent with the confirm message: this one as categorymid, mCurrentCityID as categorydid.
     * The child id stays an empty string while the selected parent has no child list.
     */
    protected String mCurrentProviceID = "";
    // 当前城市的名称
    protected String mCurrentCityName = "";
    protected String mCurrentCityID = "";
    private Handler mHandler;
    private View mMenuView;
    private Context mContext;
    /**
     * Raw category data; each element needs id and cate_name strings and may carry a child array
     * of objects with the same two keys.
     */
    private JSONArray mJsonAry;

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    public SelectCategoryPopupWindow(Activity context, Handler handler, JSONArray jsonArray) {
        super(context);
        this.mContext = context;
        this.mHandler = handler;
        this.mJsonAry = jsonArray;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_category, null);
        mViewProvince = (WheelView) mMenuView.findViewById(R.id.id_province);
        mViewCity = (WheelView) mMenuView.findViewById(R.id.id_city);
        mBtnConfirm = (Button) mMenuView.findViewById(R.id.btn_ok1);

        btnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectCategoryPopupWindow.this.dismiss();
            }
        });

        setUpViews();
        setUpListener();
        // Parses the data and fills both wheels, so the current names and ids are already set
        // before the popup is shown.
        setUpData(context);
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("deprecation")
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the lift point with the top of pop_layout, both in mMenuView
                // coordinates. A lift above the panel dismisses, and returning true consumes every
                // touch on mMenuView.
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

    // 初始化
    private void setUpViews() {
        mViewProvince = (WheelView) mMenuView.findViewById(R.id.id_province);
        mViewCity = (WheelView) mMenuView.findViewById(R.id.id_city);
        mBtnConfirm = (Button) mMenuView.findViewById(R.id.btn_ok1);
    }

    // 添加监听
    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加onclick事件
        mBtnConfirm.setOnClickListener(this);
    }

    // 初始化数据
    private void setUpData(Context context) {
        initDatas(context);
        mViewProvince.setViewAdapter(new ArrayListWheelAdapter(context, mProvinceDatas, "cate_name"));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        updateCities();
    }

    // 解析两级分类的json数据
    private void initDatas(Context context) {
        // A JSONException, such as a missing id or cate_name, ends parsing at that point. Entries
        // already added stay, the rest are dropped, and the error is only printed.
        try {
            int length = mJsonAry.length();
            mProvinceDatas = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject jsonobj = mJsonAry.getJSONObject(i);
                Map<String, String> map = new ArrayMap<>();
                map.put("id", jsonobj.getString("id"));
                map.put("cate_name", jsonobj.getString("cate_name"));
                // The parent is added before its children are read. A parent without a "child"
                // array keeps no child list, and the entries after it are still parsed.
                mProvinceDatas.add(map);
                JSONArray sjsonary = jsonobj.optJSONArray("child");
                if (sjsonary != null) {
                    int slength = sjsonary.length();
                    List<Map<String, String>> slist = new ArrayList<>();
                    for (int j = 0; j < slength; j++) {
                        JSONObject sjsonobj = sjsonary.getJSONObject(j);
                        Map<String, String> smap = new ArrayMap<>();
                        smap.put("id", sjsonobj.getString("id"));
                        smap.put("cate_name", sjsonobj.getString("cate_name"));
                        slist.add(smap);
                    }
                    // Children are keyed by the parent's cate_name, not its id, so two parents
                    // with the same name share the later one's list.
                    mCitisDatasMap.put(jsonobj.getString("cate_name"), slist);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
        	// newValue indexes the child list of the parent chosen last. With no list, the wheel
        	// holds only the blank placeholder and the current child is cleared.
        	if(mCitisDatasMap.get(mCurrentProviceName) != null){
        		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName).get(newValue).get("cate_name");
        		mCurrentCityID = mCitisDatasMap.get(mCurrentProviceName).get(newValue).get("id");
        	}else {
        		mCurrentCityName = "";
        		mCurrentCityID = "";
			}
        }
    }

    // 当省的wheel发生改变时，同时变化市的wheel的值
    private void updateCities() {
        // Assumes the parent wheel's index lies within mProvinceDatas, so at least one parent must
        // have been parsed.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas.get(pCurrent).get("cate_name");
        mCurrentProviceID = mProvinceDatas.get(pCurrent).get("id");
        List<Map<String, String>> cities;
        if(mCitisDatasMap != null && mCitisDatasMap.get(mCurrentProviceName) != null){
        	cities = mCitisDatasMap.get(mCurrentProviceName);
        }else {
        	// A parent without a child list gets a single blank row, so the child wheel still has
        	// an item to show.
        	cities = new ArrayList<>();
        	Map<String, String> map = new ArrayMap<>();
        	
        	map.put("cate_name", "");
        	map.put("id","");
        	cities.add(map);
		}
        mViewCity.setViewAdapter(new ArrayListWheelAdapter(mContext, cities, "cate_name"));
        // Resetting to the first row keeps the wheel and mCurrentCityName in step. An empty child
        // list also falls to the else branch and clears the name and id.
        mViewCity.setCurrentItem(0);
        if(mCitisDatasMap != null && mCitisDatasMap.get(mCurrentProviceName) != null && mCitisDatasMap.get(mCurrentProviceName).size()>0){
        	 mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName).get(0).get("cate_name");
             mCurrentCityID = mCitisDatasMap.get(mCurrentProviceName).get(0).get("id");
        }else {
        	mCurrentCityName = "";
        	 mCurrentCityID = "";
		}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok1:
                showSelectedResult();
                break;
            default:
                break;
        }
    }

    private void showSelectedResult() {
        String strs = mCurrentProviceName;

        // Builds the label as parent-child, for example A-B, or just A when no child is selected.
        if (!"".equals(mCurrentCityName)){
            strs += "-" + mCurrentCityName;
        }
        
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("category", strs);
        data.putString("categorymid", mCurrentProviceID);
        data.putString("categorydid", mCurrentCityID);
        msg.setData(data);
        // The what value 2 identifies this result to the handler; the bundle carries category,
        // categorymid and categorydid.
        msg.what = 2;
        mHandler.sendMessage(msg);
        this.dismiss();
    }

    private Button btnCancel;

}
