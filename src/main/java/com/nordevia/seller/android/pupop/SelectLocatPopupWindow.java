/*
 * Shows three linked wheels for province, city and district built from a JSON array, and posts the
 * chosen names and IDs to a caller's Handler. The constructor parses the array into a province
 * list plus two lookup maps, then fills the wheels. Each wheel change refreshes the wheels below
 * it and the current-selection fields, which are the state every method shares. Confirming joins
 * the non-empty names with hyphens, sends message 1 with the IDs and dismisses; cancelling or a
 * tap above the panel only dismisses.
 */
package com.nordevia.seller.android.pupop;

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

/**
 * <pre>  
 * 类描述：选择省市区popupwindow
 * <pre>   
 */
@SuppressWarnings("deprecation")
public class SelectLocatPopupWindow extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {

    private View mMenuView;
    private Button nBtnCancel, mBtnConfirm;
    private WheelView mViewProvince, mViewCity, mViewDistrict;
    /**
     * One map per province holding area_id and area_name, in JSON order; the province wheel's
     * position indexes this list.
     */
    protected List<Map<String, String>> mProvinceDatas;
    /**
     * Both maps are filled only by initDatas and read by position from the city and district
     * wheels.
     */
    protected Map<String, List<Map<String, String>>> mCitisDatasMap = new ArrayMap<String, List<Map<String, String>>>();
    protected Map<String, List<Map<String, String>>> mDistrictDatasMap = new ArrayMap<String, List<Map<String, String>>>();
    /**
     * The mCurrent fields hold the selection that showSelectedResult sends; updateCities,
     * updateAreas and onChanged keep them in step with the wheels, and a level with no entries is
     * stored as "".
     */
    protected String mCurrentProviceName;
    protected String mCurrentProviceID;
    protected String mCurrentCityName;
    protected String mCurrentCityID;
    protected String mCurrentDistrictName = "";
    protected String mCurrentDistrictID;
    private Handler mHandler;
    private JSONArray mJsonAry;
    private Context mContext;

    /**
     * jsonAry must hold at least one province, because updateCities reads the entry at the
     * province wheel's position and an empty list throws; a missing child array at any level is
     * allowed.
     */
    public SelectLocatPopupWindow(Activity context, Handler handler, JSONArray jsonAry) {
        super(context);

        this.mJsonAry = jsonAry;
        this.mContext = context;

        mHandler = handler;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_weel, null);

        mViewProvince = (WheelView) mMenuView.findViewById(R.id.id_province);
        mViewCity = (WheelView) mMenuView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) mMenuView.findViewById(R.id.id_district);
        mBtnConfirm = (Button) mMenuView.findViewById(R.id.btn_ok);
        nBtnCancel = (Button) mMenuView.findViewById(R.id.btn_cancel);

        // setUpData must come after mContext and the wheel fields are set, because updateCities
        // and updateAreas build their adapters with mContext and read the wheels.
        setUpViews();
        setUpListener();
        setUpData(context);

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

            public boolean onTouch(View v, MotionEvent event) {

                // The touch's y is compared with pop_layout's top: with the top at 300, lifting
                // the finger at y 120 dismisses the window, while lifting it at 400 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those that do
                // not dismiss.
                return true;
            }
        });

    }

    /**
     * 初始化视图
     */
    private void setUpViews() {
        mViewProvince = (WheelView) mMenuView.findViewById(R.id.id_province);
        mViewCity = (WheelView) mMenuView.findViewById(R.id.id_city);
        mViewDistrict = (WheelView) mMenuView.findViewById(R.id.id_district);
        mBtnConfirm = (Button) mMenuView.findViewById(R.id.btn_ok);

    }

    /**
     * 添加监听事件
     */
    private void setUpListener() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
        nBtnCancel.setOnClickListener(this);
    }

    /**
     * 加载初始数据
     *
     * @param context
     *            上下文
     */
    private void setUpData(Context context) {
        initDatas(context);
        // initDatas has to run first so that mProvinceDatas exists before the province adapter is
        // built from it.
        mViewProvince.setViewAdapter(new ArrayListWheelAdapter(context, mProvinceDatas, "area_name"));
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        // updateCities fills the city wheel from the first province and, through updateAreas, the
        // district wheel and fields.
        updateCities();
        updateAreas();
    }

    /*
     * (non-Javadoc)
     *
     * @see kankan.wheel.widget.OnWheelChangedListener#onChanged(kankan.wheel.widget.
     * WheelView, int, int)
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change resets both city and district to their first entries; a city change
        // resets only the district.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // newValue is the district wheel's new position in the current city's list, so
            // position 2 picks the third district stored under mCurrentCityID.
            if (mDistrictDatasMap.get(mCurrentCityID) != null) {
                mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityID).get(newValue).get("area_name");
                mCurrentDistrictID = mDistrictDatasMap.get(mCurrentCityID).get(newValue).get("area_id");
            } else {
                mCurrentDistrictName = "";
                mCurrentDistrictID = "";
            }
        }
    }

    /**
     * Cities are keyed by province name and districts by city id, so cities of the same name in
     * different provinces keep their own districts. An entry without "child" gets no child list.
     */
    private void initDatas(Context context) {
        // A JSONException, such as an entry lacking area_id or area_name, ends parsing; everything
        // added before it stays, so a province whose cities failed is listed with no cities.
        try {

            int length = mJsonAry.length();

            mProvinceDatas = new ArrayList<Map<String, String>>();
            for (int i = 0; i < length; i++) {

                JSONObject jsonobj = mJsonAry.getJSONObject(i);

                Map<String, String> province = new ArrayMap<String, String>();
                province.put("area_id", jsonobj.getString("area_id"));
                province.put("area_name", jsonobj.getString("area_name"));

                mProvinceDatas.add(province);

                // optJSONArray returns null when child is absent or not an array, which skips that
                // level instead of throwing.
                JSONArray sjsonary = jsonobj.optJSONArray("child");
                if (sjsonary != null) {

                    int slength = sjsonary.length();

                    List<Map<String, String>> slist = new ArrayList<Map<String, String>>();
                    for (int j = 0; j < slength; j++) {
                        JSONObject sjsonobj = sjsonary.getJSONObject(j);

                        Map<String, String> city = new ArrayMap<String, String>();
                        city.put("area_id", sjsonobj.getString("area_id"));
                        city.put("area_name", sjsonobj.getString("area_name"));

                        slist.add(city);

                        JSONArray ssjsonary = sjsonobj.optJSONArray("child");
                        if (ssjsonary != null) {

                            int sslength = ssjsonary.length();

                            List<Map<String, String>> sslist = new ArrayList<Map<String, String>>();
                            for (int k = 0; k < sslength; k++) {
                                JSONObject ssjsonobj = ssjsonary.getJSONObject(k);

                                Map<String, String> district = new ArrayMap<String, String>();
                                district.put("area_id", ssjsonobj.getString("area_id"));
                                district.put("area_name", ssjsonobj.getString("area_name"));

                                sslist.add(district);
                            }

                            // Stored only when the city has a child array, so a city without one
                            // has no entry and updateAreas falls back to an empty list.
                            mDistrictDatasMap.put(sjsonobj.getString("area_id"), sslist);
                        }

                    }
                    // A later province with the same area_name replaces this list in the map.
                    mCitisDatasMap.put(jsonobj.getString("area_name"), slist);

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        // If the current province has no cities, city name and ID become "" and the district
        // wheel gets an empty adapter.
        int pCurrent = mViewCity.getCurrentItem();
        // pCurrent is the city wheel's position: updateCities resets it to 0 before calling here,
        // while a city-wheel change leaves it at the new position.
        if (mCitisDatasMap.get(mCurrentProviceName) == null || mCitisDatasMap.get(mCurrentProviceName).isEmpty()) {
            mCurrentCityName = "";
            mCurrentCityID = "";
        } else {
            mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName).get(pCurrent).get("area_name");
            mCurrentCityID = mCitisDatasMap.get(mCurrentProviceName).get(pCurrent).get("area_id");
        }

        // A null result, for a city with no child array, becomes an empty list so that the adapter
        // and the check below still work.
        List<Map<String, String>> areas = mDistrictDatasMap.get(mCurrentCityID);

        if (areas == null) {
            areas = new ArrayList<Map<String, String>>();
        }
        mViewDistrict.setViewAdapter(new ArrayListWheelAdapter(mContext, areas, "area_name"));
        // Selecting position 0 keeps the district fields set below in step with what the wheel
        // shows.
        mViewDistrict.setCurrentItem(0);

        // When the city has no districts, the district name and ID become "".
        if (!areas.isEmpty()) {
            mCurrentDistrictName = areas.get(0).get("area_name");
            mCurrentDistrictID = areas.get(0).get("area_id");
        } else {
            mCurrentDistrictName = "";
            mCurrentDistrictID = "";
        }

    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // Province fields come straight from the wheel position, while the city list is looked up
        // by name, matching how initDatas keyed it.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas.get(pCurrent).get("area_name");
        mCurrentProviceID = mProvinceDatas.get(pCurrent).get("area_id");
        List<Map<String, String>> cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new ArrayList<Map<String, String>>();
        }
        mViewCity.setViewAdapter(new ArrayListWheelAdapter(mContext, cities, "area_name"));
        // Resetting to the first city before updateAreas makes it read position 0 of the new list
        // rather than a position left over from the previous province.
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                showSelectedResult();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void showSelectedResult() {

        // Empty city or district names are left out: province A with city B and no district gives
        // "A-B".
        String strs = mCurrentProviceName;
        if (!"".equals(mCurrentCityName)) {
            strs = strs + "-" + mCurrentCityName;
        }
        if (!"".equals(mCurrentDistrictName)) {
            strs = strs + "-" + mCurrentDistrictName;
        }

        // The receiving Handler gets what 1 and a Bundle with the joined text under "city" and the
        // three IDs; the ID of a missing level is "".
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("city", strs);
        data.putString("contact_province", mCurrentProviceID);
        data.putString("contact_city", mCurrentCityID);
        data.putString("contact_district", mCurrentDistrictID);
        msg.setData(data);
        msg.what = 1;
        mHandler.sendMessage(msg);

        dismiss();
    }
}
