/*
 * Lets a merchant pick one value (a region, a shop category or a discount), chosen by an integer
 * type in the intent extras, and passes it on through IntentUtil. onCreate reads the extras, loads
 * the cached region and category arrays, and queues one Volley request; on success that request
 * replaces the matching array and makes the detail text tappable. A tap opens the popup for the
 * current type and hands it mHandler, whose messages write the chosen value and its ids into
 * fields and the detail text. The finish button, the title's left view and the back key then send
 * the detail text plus an id or discount onward.
 */
package com.nordevia.seller.android.own.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.BaseApplication;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.ACache;
import com.nordevia.seller.android.common.utils.AppUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.pupop.SelectCategoryPopupWindow;
import com.nordevia.seller.android.pupop.SelectDiscountPopupWindow;
import com.nordevia.seller.android.pupop.SelectLocatPopupWindow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：商户 选择  城市
 */

public class ShopMerchantCityChooseActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    /**
     * Both views are filled by ButterKnife.bind in onCreate and must exist in the layout.
     */
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.tv_detail)
    TextView tvDetail;

    private SelectLocatPopupWindow citypWondow;

    private SelectCategoryPopupWindow categorypWondow;

    /**
     * Set together with category_cid from handler message 2; only category_cid is passed on, in
     * category mode.
     */
    private String category_pid;

    /**
     * Kept in a field so the handler's discount case can dismiss it; it is created each time the
     * detail text is tapped in discount mode.
     */
    private SelectDiscountPopupWindow selectDiscountPopupWindow;

    private String category_cid;

    private String start_time = "09:00";
    private String end_time = "22:30";
    /**
     * Trimmed detail text captured on each finish click, null until the first one; the title-left
     * and back paths reuse it.
     */
    private String cityDetail;

    /**
     * Filled by handler message 1; only contact_district is passed on, in region mode.
     */
    private String contact_province;
    private String contact_city;
    private String contact_district;
    private RequestQueue mQueue;

    /**
     * Popup data, first taken from the ACache and then replaced by the server's array when the
     * matching request succeeds.
     */
    private JSONArray cityJsonAry = null;
    private JSONArray categoryJsonAry = null;
    /**
     * Mode from the intent: 200 region, 201 shop category, 202 discount. The branches below switch
     * on it.
     */
    private int mType;
    private ACache mCache;
    private String discount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_city_choose_activity);
        ButterKnife.bind(this);
        setLeftViewName(R.string.title_left_empty_placeholder);
        setRightViewState(View.GONE);
        // The cache and the queue must exist before initData, which reads the cache and queues a
        // request.
        mCache = ACache.get(this);
        mQueue = Volley.newRequestQueue(this);
        initData();
        setListener();
    }

    // type：200 地区，201 商铺类型，202 折扣
    private void initData() {
        // The starting intent must carry extras with title, detail and type. A missing type reads
        // as 0, which matches no mode.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        String detail = bundle.getString("detail");
        mType = bundle.getInt("type");
        System.out.println("=======1===>" + mType);
        setTitle(title);
        // Discount taps are enabled at once because that popup takes no server data. With no
        // incoming detail, the screen shows the default hint and returns before the cache read and
        // the request.
        if (mType == 202) {
            tvDetail.setOnClickListener(this);
            if (TextUtils.isEmpty(detail)) {
                tvDetail.setHint("9.8");
                return;
            }
        } else {
            // Region and category taps stay off until a request succeeds, even when cached arrays
            // exist.
            tvDetail.setOnClickListener(null);
        }
        tvDetail.setHint(detail);


        categoryJsonAry = mCache.getAsJSONArray("categorydatas");


        cityJsonAry = mCache.getAsJSONArray("citydatas");
        // Discount mode with a detail also reaches this call; it then queues the category request,
        // since only type 200 sends the area request.
        RequestData();
    }

    /**
     * Built on the main thread during construction, so its messages run there. Message 1 carries a
     * region with province, city and district, message 2 a category with two ids, and message 3 a
     * discount. Returning false lets Handler.handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    tvDetail.setText(bundle.getString("city"));
                    contact_province = bundle.getString("contact_province");
                    contact_city = bundle.getString("contact_city");
                    contact_district = bundle.getString("contact_district");
                    break;
                case 2:
                    Bundle bundleC = msg.getData();
                    category_pid = bundleC.getString("categorymid");
                    category_cid = bundleC.getString("categorydid");
                    tvDetail.setText(bundleC.getString("category"));
                    break;
                case 3:
                    Bundle discountBundle = msg.getData();
                    discount = discountBundle.getString("discount");
                    // Setting the hint as well as the text keeps the hint in step with the chosen
                    // discount. The back paths and the next popup read that hint.
                    tvDetail.setHint(discount);
                    tvDetail.setText(discount);
                    selectDiscountPopupWindow.dismiss();
                    break;
            }
            return false;
        }
    });

    private void setListener() {
        btnFinish.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar's left view shares onClick with the finish button and the detail text.
        findViewById(R.id.title_left_txt_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                cityDetail = tvDetail.getText().toString().trim();
                if (mType == 200) {
                    // A region counts as chosen only if the text holds a hyphen: "A-B" passes,
                    // while "A" or an empty text shows a toast. The district goes along as the
                    // extra value.
                    if (cityDetail.contains("-")) {
                        IntentUtil.startActivityForTab(ShopMerchantCityChooseActivity.this, EditActivity.class, cityDetail, contact_district);
                    } else {
                        ToastUtil.toastNeeded("请选择地区");
                    }

                } else if (mType == 201) {
                    // Category uses the same hyphen test and sends category_cid as the extra
                    // value.
                    if (cityDetail.contains("-")) {
                        IntentUtil.startActivityForTab(ShopMerchantCityChooseActivity.this, EditActivity.class, cityDetail, category_cid);
                    } else {
                        ToastUtil.toastNeeded("请商铺类型");
                    }
                } else if (mType == 202) {
                    // The dot must be in the text itself, so "9.8" set by the handler passes. The
                    // default hint alone leaves the text empty, which shows a toast.
                    if (cityDetail.contains(".")) {
                        // The discount is sent both as the detail and as the extra value.
                        IntentUtil.startActivityForTab(ShopMerchantCityChooseActivity.this, EditActivity.class, cityDetail, tvDetail.getText().toString().trim());
                    } else {
                        ToastUtil.toastNeeded("请选择折扣");
                    }
                }


                break;
            case R.id.title_left_txt_view:
                // Leaving without finishing still sends cityDetail (null if finish was never
                // pressed) with the current id. Discount mode sends the hint, which holds the last
                // chosen or incoming value.
                if (mType == 200) {
                    IntentUtil.startActivityForTab(ShopMerchantCityChooseActivity.this, ShopInformationActivity.class, cityDetail, contact_district);
                } else if (mType == 201) {

                    IntentUtil.startActivityForTab(ShopMerchantCityChooseActivity.this, ShopInformationActivity.class, cityDetail, category_cid);
                } else if (mType == 202) {
                    IntentUtil.startActivityForTab(ShopMerchantCityChooseActivity.this, ShopInformationActivity.class, cityDetail, tvDetail.getHint().toString().trim());
                }
                break;
            case R.id.tv_detail:
                if (mType == 200) {
                    // Each tap builds a new popup over the current array and shows it at the
                    // bottom centre of the R.id.linear view.
                    citypWondow = new SelectLocatPopupWindow(ShopMerchantCityChooseActivity.this, mHandler, cityJsonAry);
                    citypWondow.showAtLocation((View)findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else if (mType == 201) {
                    categorypWondow = new SelectCategoryPopupWindow(ShopMerchantCityChooseActivity.this, mHandler, categoryJsonAry);
                    categorypWondow.showAtLocation((View)findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else if (mType == 202) {
                    selectDiscountPopupWindow = new SelectDiscountPopupWindow(this, mHandler);
                    selectDiscountPopupWindow.showAtLocation((View)findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Passes the first three characters of the hint: "9.8" stays "9.8" and "9.85"
                    // becomes "9.8". The hint must have at least three characters here.
                    selectDiscountPopupWindow.setDiscount(tvDetail.getHint().toString().trim().substring(0, 3));
                }
                break;
        }
    }


    /**
     * Builds two POST requests with the same form fields, one for categories and one for regions,
     * but queues only the one the mode needs.
     */
    private void RequestData() {
        StringRequest requestCategory = new StringRequest(Request.Method.POST, "http://api.seller.example:20188/store/seller_category"
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response_category) {
                        try {
                            JSONObject jsonobj = new JSONObject(
                                    response_category);
                            // On success the category array is replaced and taps are enabled;
                            // otherwise the server's output message is shown. Malformed JSON or
                            // missing keys are only printed.
                            if (jsonobj.getBoolean("success")) {
                                categoryJsonAry = jsonobj.getJSONObject("data").getJSONArray("category");
                                tvDetail.setOnClickListener(ShopMerchantCityChooseActivity.this);
                            } else {
                                String output = jsonobj
                                        .getString("output");
                                Toast.makeText(ShopMerchantCityChooseActivity.this, output, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("bbb", error.getMessage(), error);
                Toast.makeText(ShopMerchantCityChooseActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Form fields: uid and sign from SPUtil, a fixed client_type of 1, the device's
                // ANDROID_ID as unique_code, and the app version name.
                Map<String, String> map = new HashMap<String, String>();

                map.put("uid", SPUtil.getString("uid"));
                map.put("client_type", "1");
                map.put("unique_code", Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                map.put("sign", SPUtil.getString("sign"));
                map.put("app_version", AppUtil.getAppVersionName(BaseApplication.getContext()));

                return map;
            }
        };

        StringRequest request = new StringRequest(Request.Method.POST, "http://api.seller.example:20188/store/seller_area"
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonobj = new JSONObject(
                                    response);
                            // Same handling as the category reply, but it fills the region array
                            // from data.area.
                            if (jsonobj.getBoolean("success")) {
                                cityJsonAry = jsonobj.getJSONObject("data").getJSONArray("area");
                                tvDetail.setOnClickListener(ShopMerchantCityChooseActivity.this);
                            } else {
                                String output = jsonobj
                                        .getString("output");
                                Toast.makeText(ShopMerchantCityChooseActivity.this, output, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("bbb", error.getMessage(), error);
                Toast.makeText(ShopMerchantCityChooseActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();

                map.put("uid", SPUtil.getString("uid"));
                map.put("client_type", "1");
                map.put("unique_code", Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                map.put("sign", SPUtil.getString("sign"));
                map.put("app_version", AppUtil.getAppVersionName(BaseApplication.getContext()));
                System.out.println("------------map----------   uid" +
                        SPUtil.getString("uid") + " unique_code" + Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID) + "   app_version" + AppUtil.getAppVersionName(BaseApplication.getContext()));

                return map;
            }
        };


        // Region mode sends the area request; category and discount modes send the category
        // request.
        if (mType == 200) {
            mQueue.add(request);
        } else {
            mQueue.add(requestCategory);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the same data as the title's left view, then falls through to super so the
        // default back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mType == 200) {
                IntentUtil.startActivityForTab(ShopMerchantCityChooseActivity.this, ShopInformationActivity.class, cityDetail, contact_district);

            } else if (mType == 201) {

                IntentUtil.startActivityForTab(ShopMerchantCityChooseActivity.this, ShopInformationActivity.class, cityDetail, category_cid);
            } else if (mType == 202) {
                IntentUtil.startActivityForTab(ShopMerchantCityChooseActivity.this, ShopInformationActivity.class, cityDetail, tvDetail.getHint().toString().trim());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers before the activity is torn down.
        mQueue.stop();
        super.onDestroy();
    }
}
