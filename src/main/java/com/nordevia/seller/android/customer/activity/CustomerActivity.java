/*
 * Hosts two customer list fragments in one container and switches between them with two tab
 * indicators and a back button. onCreate binds views; initData then puts the new-customer fragment
 * in place and registers this activity as that fragment's row-count callback; setListener routes
 * the three clicks to onClick. The high-spending fragment is added on its first tab click, and
 * after that tab clicks only hide one fragment and show the other. The row count reported back
 * through getRows is shown in tvCount.
 */
package com.nordevia.seller.android.customer.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.fragment.HighCustomerFragment;
import com.nordevia.seller.android.fragment.NewCustomerFragment;

public class CustomerActivity extends FragmentActivity implements View.OnClickListener, NewCustomerFragment.OnGetRows {

    @Bind(R.id.title_left_txt_view)
    TextView titleBack;
    @Bind(R.id.tv_count) TextView tvCount;
    @Bind(R.id.new_tab) TabIndicator mNewTabIndicator;
    @Bind(R.id.high_tab) TabIndicator mHighTabIndicator;
    private NewCustomerFragment newFragent;
    private HighCustomerFragment highFragent;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private FragmentTransaction transaction1;
    private FragmentTransaction transaction2;

    private static final String NEW_TAB = "newTab";
    private static final String HIGH_TAB = "highTab";
    boolean isClick1=false;
    /**
     * isClick2 records whether highFragent has already been added to the container, so the add in
     * onClick runs once.
     */
    boolean isClick2=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custmer_activity);
        ButterKnife.bind(this);
        initData();
        setListener();
    }

    private void setListener() {
        titleBack.setOnClickListener(this);
        mNewTabIndicator.setOnClickListener(this);
        mHighTabIndicator.setOnClickListener(this);
    }

    private void initData() {
        newFragent = new NewCustomerFragment();
        highFragent = new HighCustomerFragment();
        fragmentManager = getSupportFragmentManager();
        //开启一个Fragment事务
        transaction = fragmentManager.beginTransaction();
       //向容器内添加或替换fragment
        transaction.replace(R.id.content_fragment, newFragent);
        isClick1=true;
        transaction.commit();//事务提交

        // Lets the fragment hand its total row count back to this activity, which shows it in
        // tvCount.
        newFragent.setOnGetRows(this);

        mNewTabIndicator.setTabHint("最新加入的客户");
        mNewTabIndicator.setTabIcon(R.color.cl_text_white, R.drawable.shape_blue);
        mHighTabIndicator.setTabHint("消费最高的客户");
        mHighTabIndicator.setTabIcon(R.color.cl_text_white, R.drawable.shape_blue);
        // The new-customer fragment is the one shown first, so its tab starts highlighted.
        setCurrentTabByTag(NEW_TAB);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;
            case R.id.new_tab:
                transaction1 = fragmentManager.beginTransaction();
                transaction1.hide(highFragent).show(newFragent);
                transaction1.commit();
                setCurrentTabByTag(NEW_TAB);
                break;
            case R.id.high_tab:
                transaction2 = fragmentManager.beginTransaction();
                // The first click adds highFragent to the container before showing it; later
                // clicks find it already added and only swap which fragment is visible.
                if (!isClick2) {
                    transaction2.add(R.id.content_fragment,highFragent).hide(newFragent).show(highFragent);
                    isClick2=true;
                }else {
                    transaction2.hide(newFragent).show(highFragent);
                }
                transaction2.commit();
                setCurrentTabByTag(HIGH_TAB);
                break;
            default:
                break;
        }
    }

    /**
     * Clears focus on both indicators, then focuses the one matching tag; a tag other than the two
     * constants leaves both unfocused.
     */
    private void setCurrentTabByTag(String tag) {
        mNewTabIndicator.setCurrentFocus(false);
        mHighTabIndicator.setCurrentFocus(false);
        System.out.println("============----->"+tag);
        if (NEW_TAB.equals(tag)) {
            mNewTabIndicator.setCurrentFocus(true);
        } else if (HIGH_TAB.equals(tag)) {
            mHighTabIndicator.setCurrentFocus(true);
        }
    }

    /**
     *接口回调，拿到总行数
     * @param count
     */
    @Override
    public void getRows(String count) {
        // count arrives as text and is written as is, with no formatting.
        tvCount.setText(count);
    }
}
