/*
 * A first-run guide screen that pages through full-screen images, draws one dot per page, and
 * shows an entry button only while the last page is at rest. Clicking the button records that the
 * guide was seen, then routes by stored session values to login or to a screen chosen by the
 * stored status. In onCreate, initData must fill imageViewList first, because the adapter count,
 * the last-page check and addPoint all read that list.
 */
package com.nordevia.seller.android;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.DensityUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.own.activity.EditActivity;
import com.nordevia.seller.android.own.activity.FaileOrIngActivity;
import com.nordevia.seller.android.own.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuidActivity extends PhoneTitleBarActivity implements View.OnClickListener {

    private List<ImageView> imageViewList = new ArrayList<>();
    private ViewPagerAdapter adapter;
    private ViewPager viewPager;
    private ImageView iv_guid;
    private LinearLayout ll;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.needImmersive = false;
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.guid_activity);
        // initView and addPoint both depend on imageViewList, so this call has to come first.
        initData();
        initView();
        addPoint();
    }

    private void initData() {
        // Two drawables give two pages and two dots; adding an entry here adds a page and a dot
        // with no other change.
        List<Integer> integerList = Arrays.asList(R.drawable.sj_a,R.drawable.sj_b);
        for (int i = 0; i < integerList.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(integerList.get(i));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViewList.add(iv);
        }

    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        iv_guid = (ImageView) findViewById(R.id.iv_guid);
        iv_guid.setOnClickListener(this);
        ll = (LinearLayout) findViewById(R.id.ll);
        adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 to match addPoint, which disables dot 0 as the initial current-page
            // marker.
            private int prePosition = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The button shows only when the pager sits exactly on the last page: with two
                // images that means position 1 and 0 pixels offset. During any drag the offset is
                // non-zero, so the button hides.
                if (positionOffsetPixels==0&&position==imageViewList.size()-1){
                    iv_guid.setVisibility(View.VISIBLE);
                }else {
                    iv_guid.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // A disabled dot marks the current page, so the old dot is re-enabled before the
                // new one is disabled; prePosition carries the old index to the next call.
                ll.getChildAt(prePosition).setEnabled(true);
                ll.getChildAt(position).setEnabled(false);
                prePosition=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void addPoint() {
        for (int i = 0; i < imageViewList.size(); i++) {
            View v = new View(this);
            v.setBackgroundResource(R.drawable.point_selector);
            // Dots are 10dp squares, and every dot after the first is spaced by 2.5 dot widths;
            // for example, if dip2px returns 30, the left margin is (int) 75.0 = 75.
            int dotSize = DensityUtil.dip2px(10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (i != 0) {
                params.leftMargin = (int) (dotSize * 2.5);
            }
            v.setLayoutParams(params);
            ll.addView(v);
        }
        // Marks page 0 as current at start, before any page-change callback has fired.
        ll.getChildAt(0).setEnabled(false);
    }

    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its ImageView, which instantiateItem returns, so an identity
            // check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView instances are reused for every position, and a view can have only
            // one parent, so destroyItem must remove a page before it is added again.
            container.addView(imageViewList.get(position));
            return imageViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }

    private void switchActivity() {
        // The flag is written before any routing branch, so it is stored whichever screen opens
        // next.
        SPUtil.put("guid_mark", true);
        // A missing uid or sign means there is no usable session, so the user goes to login.
        if (TextUtils.isEmpty(SPUtil.getString("uid"))||TextUtils.isEmpty(SPUtil.getString("sign"))){
            IntentUtil.startActivity(this, LoginActivity.class);
        }else {
            if (!TextUtils.isEmpty(SPUtil.getString("status"))) {
                // Statuses "1" to "4" each open their own screen. Any other non-empty status opens
                // nothing, but finish below still closes the guide.
                switch (SPUtil.getString("status")) {
                    case "1":
                        IntentUtil.startActivity(this, MainActivity.class);
                        break;
                    case "2":
                        IntentUtil.startActivityForPutString(this, FaileOrIngActivity.class, "faile_or_ing", "error");
                        break;
                    case "3":
                        IntentUtil.startActivity(this, EditActivity.class);
                        break;
                    case "4":
                        IntentUtil.startActivityForPutString(this, FaileOrIngActivity.class, "faile_or_ing", "ing");
                        break;
                    default:
                        break;
                }
            } else {
                IntentUtil.startActivity(this, LoginActivity.class);
            }
        }
        // Closing the guide keeps the back key from returning to it after routing.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only iv_guid registers this activity as its click listener.
            case R.id.iv_guid:
                switchActivity();
                break;
        }
    }
}
