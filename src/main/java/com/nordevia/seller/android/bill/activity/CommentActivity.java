/*
 * Shows comments under three tabs (all, good and bad), each backed by its own fragment in the
 * content_fragment container, below a header with the grade, rating bar and comment count.
 * onCreate binds the views, initData creates the fragments and shows the all-comments one, and
 * setListener wires the clicks and registers this activity as that fragment's callback. Tab clicks
 * swap fragments with hide and show rather than replace, so a fragment keeps its state once added.
 * The header is filled only when the all-comments fragment reports rows and grade through
 * getRowsAndGrade.
 */
package com.nordevia.seller.android.bill.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.customer.activity.TabIndicator;
import com.nordevia.seller.android.fragment.AllCommentFragment;
import com.nordevia.seller.android.fragment.BadCommentFragment;
import com.nordevia.seller.android.fragment.GoodCommentFragment;

/**
 * 我的评论界面
 */

public class CommentActivity extends FragmentActivity implements View.OnClickListener, AllCommentFragment.OnGetRowsAndGrade {

    //布局和自定义控件
    @Bind(R.id.good_tab)
    TabIndicator goodTab;
    @Bind(R.id.bad_tab)
    TabIndicator badTab;
    @Bind(R.id.all_tab)
    TabIndicator allTab;
    @Bind(R.id.title_left_txt_view)
    TextView titleLeftTxtView;
    @Bind(R.id.content_fragment)
    FrameLayout contentFragment;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.tv_fenshu)
    TextView tvFenshu;
    @Bind(R.id.tv_comment_count)
    TextView tvCommentCount;


    //自定义常量
    private static final String GOOD_TAB = "goodTab";
    private static final String BAD_TAB = "badTab";
    private static final String ALL_TAB = "allTab";

    //全局变量
    private boolean isClick1 = false;
    private boolean isClick2 = false;
    private boolean isClick3 = false;

    //fragment 全局变量
    private AllCommentFragment allCommentFragment;
    private GoodCommentFragment goodCommentFragment;
    private BadCommentFragment badCommentFragment;

    //fragment
    private FragmentManager fragmentManager;
    //transaction
    private FragmentTransaction transaction;
    private FragmentTransaction transaction1;
    private FragmentTransaction transaction2;
    private FragmentTransaction transaction3;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        ButterKnife.bind(this);
        // initData must run before setListener, because setListener calls into allCommentFragment,
        // which initData creates; in the other order that call throws a NullPointerException.
        initData();
        setListener();
    }

    private void setListener() {
        titleLeftTxtView.setOnClickListener(this);
        goodTab.setOnClickListener(this);
        badTab.setOnClickListener(this);
        allTab.setOnClickListener(this);
        allCommentFragment.setOnGetRowsAndGrade(this);
    }


    private void initData() {

        //创建fragment对象
        allCommentFragment = new AllCommentFragment();
        goodCommentFragment = new GoodCommentFragment();
        badCommentFragment = new BadCommentFragment();

        fragmentManager = getSupportFragmentManager();//  拿到FragmentManager
        transaction = fragmentManager.beginTransaction(); //调用开始事务方法
        // replace puts the all-comments fragment into the empty container, and later tab clicks
        // only hide or show it.
        transaction.replace(R.id.content_fragment, allCommentFragment);//调用替换方法（FragmentManager的子类FragmentTransaction的方法）
        isClick3 = true;
        transaction.commit();//提交事务


        //指示器文字和图标
        goodTab.setTabHint("好   评");
        goodTab.setTabIcon(R.color.cl_text_white, R.drawable.shape_blue70);
        badTab.setTabHint("差    评");
        badTab.setTabIcon(R.color.cl_text_white, R.drawable.shape_blue70);
        allTab.setTabHint("所有评论");
        allTab.setTabIcon(R.color.cl_text_white, R.drawable.shape_blue70);
        setCurrentTabByTag(ALL_TAB);

    }

    /**
     * Clears focus on all three tabs first so only the matching one ends up highlighted; for
     * example, GOOD_TAB unfocuses all three, then focuses goodTab.
     */
    private void setCurrentTabByTag(String tag) {
        goodTab.setCurrentFocus(false);
        badTab.setCurrentFocus(false);
        allTab.setCurrentFocus(false);

        if (GOOD_TAB.equals(tag)) {
            goodTab.setCurrentFocus(true);
        } else if (BAD_TAB.equals(tag)) {
            badTab.setCurrentFocus(true);
        } else if (ALL_TAB.equals(tag)) {
            allTab.setCurrentFocus(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_txt_view:
                IntentUtil.finishWithAni(this);
                break;

            case R.id.all_tab:
                transaction3 = fragmentManager.beginTransaction();
                transaction3.hide(badCommentFragment).hide(goodCommentFragment).show(allCommentFragment);
                transaction3.commit();
                setCurrentTabByTag(ALL_TAB);
                break;

            case R.id.good_tab:
                transaction1 = fragmentManager.beginTransaction();

                // The first good-tab click adds the fragment and shows it in the same transaction.
                // Later clicks skip add, since adding a fragment that is already added throws an
                // IllegalStateException.
                if (!isClick1) {
                    transaction1.add(R.id.content_fragment, goodCommentFragment).hide(badCommentFragment).hide(allCommentFragment).show(goodCommentFragment);
                    isClick1 = true;
                } else {
                    transaction1.hide(badCommentFragment).hide(allCommentFragment).show(goodCommentFragment);
                }

                transaction1.commit();
                setCurrentTabByTag(GOOD_TAB);

                break;
            case R.id.bad_tab:
                transaction2 = fragmentManager.beginTransaction();

                // Same pattern as the good tab: the bad fragment is added once, then only shown on
                // later clicks.
                if (!isClick2) {
                    transaction2.add(R.id.content_fragment, badCommentFragment).hide(goodCommentFragment).hide(allCommentFragment).show(badCommentFragment);
                    isClick2 = true;
                } else {
                    transaction2.hide(goodCommentFragment).hide(allCommentFragment).show(badCommentFragment);
                }
                transaction2.commit();
                setCurrentTabByTag(BAD_TAB);
                break;
            default:
                break;
        }

    }

    /**
     * 提供給其他fragment 來調用
     * @param rows
     * @param grade
     */
    @Override
    public void getRowsAndGrade(String rows, String grade) {
        // grade goes both to tvFenshu as text and to the rating bar as a float, so "4.5" sets a
        // rating of 4.5. Float.parseFloat throws on a null or non-numeric grade.
        tvFenshu.setText(grade);
        tvCommentCount.setText(rows);
        ratingBar.setRating(Float.parseFloat(grade));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen with the transition animation, and the event is still passed on
        // to the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IntentUtil.finishWithAni(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
