/*
 * Drives the member screens reached from the member-income screen: the member list, the profit
 * list, add requests, search, and sending a request. setUp signs in and builds InComeActivity once
 * for each test, and each test then taps one of its entries and takes the new activity from
 * Device.follow. Some tests then check the backend's own record by posting directly through
 * Device.post, signing the request with the uid and sign stored in SPUtil. The helpers find rows
 * by uid, count data rows without the footer, and scroll lists to their end.
 */
package com.nordevia.seller.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.nordevia.seller.android.Device;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.activity.InComeActivity;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.member.activity.ProfitListActivity;
import com.nordevia.seller.android.member.activity.SendVipRequestActivity;
import com.nordevia.seller.android.member.activity.VipAddActivity;
import com.nordevia.seller.android.member.activity.VipListActivity;
import com.nordevia.seller.android.member.activity.VipSearchListActivity;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Member income's lists: members, profits, add requests, search and sending a request. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
	/**
	 * The entry screen that every test and openSearch start from; its hy_* views open the member
	 * screens.
	 */
	private InComeActivity income;

	@Before
	public void setUp() {
		Device.start();
		Device.signIn(Device.PHONE);
		income = Robolectric.buildActivity(InComeActivity.class).setup().get();
		Device.settle();
	}

	@Test
	public void memberAndProfitLists() {
		income.findViewById(R.id.hy_myvip).performClick();
		VipListActivity vips = Device.follow();
		// The total reads 11 even though the first page holds only 10 rows, as the paging test
		// shows.
		Device.waitUntil(() -> "11".contentEquals(((TextView) vips.findViewById(R.id.tv_total)).getText()));
		List<String> texts = Device.texts(vips);
		assertEquals("我的会员", texts.get(1));
		assertTrue(texts.toString(), texts.indexOf("赵强") < texts.indexOf("王芳") && texts.contains("Y3003"));

		income.findViewById(R.id.hy_income).performClick();
		ProfitListActivity profits = Device.follow();
		Device.waitUntil(() -> "5".contentEquals(((TextView) profits.findViewById(R.id.tv_total)).getText()));
		texts = Device.texts(profits);
		assertEquals("收益明细", texts.get(1));
		// As in the member list, a row's amount is the second text after the member's name.
		assertEquals("￥0.76", texts.get(texts.indexOf("王芳") + 2));
	}

	@Test
	public void memberListLoadsTheNextPageUntilItsEnd() {
		income.findViewById(R.id.hy_myvip).performClick();
		VipListActivity vips = Device.follow();
		RefreshListView l = vips.findViewById(R.id.refreshListView);
		Device.waitUntil(() -> rows(l) == 10);
		scrollToEnd(l);
		// At the end of a 10-row first page the footer offers to load more, because the total of
		// 11 has not been reached.
		assertTrue(Device.texts(vips).contains("上拉加载更多"));

		// Only the idle scroll state asks for the next page, and scrollToEnd does not report it.
		l.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Device.waitUntil(() -> rows(l) == 11);
		scrollToEnd(l);
		assertTrue(Device.texts(vips).contains("孙磊"));
		// With all 11 rows loaded, the load-more footer text is gone.
		assertFalse(Device.texts(vips).contains("上拉加载更多"));
		assertEquals("11", ((TextView) vips.findViewById(R.id.tv_total)).getText().toString());
	}

	@Test
	public void listsThatFailedToLoadOfferNoFurtherPage() {
		BackendServer.stop(); // no network
		income.findViewById(R.id.hy_myvip).performClick();
		VipListActivity vips = Device.follow();
		income.findViewById(R.id.hy_income).performClick();
		ProfitListActivity profits = Device.follow();
		// Both screens fail their first load, and each one shows its own network toast, for two
		// toasts in all.
		Device.waitUntil(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("亲~网络不给力", ShadowToast.getTextOfLatestToast());

		// Starting the backend again needs a new sign-in before any request can succeed.
		Device.start(); // the network is back
		Device.signIn(Device.PHONE);
		for (RefreshListView l : List.<RefreshListView>of(vips.findViewById(R.id.refreshListView), profits.findViewById(R.id.refreshListView))) {
			l.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			Device.settle();
			// No adapter means a scroll at the end still did not load a page, because the first
			// page never arrived.
			assertNull(l.getAdapter());
		}
	}

	@Test
	public void addRequestsShowTheirState() {
		income.findViewById(R.id.hy_addvip).performClick();
		VipAddActivity add = Device.follow();
		Device.waitUntil(() -> Device.texts(add).contains("周婷"));
		// Pending requests show refuse and agree buttons, while Y3006 shows that the other side
		// refused.
		assertTrue(Device.texts(add).containsAll(List.of("增加会员", "陈静", "Y3004", "拒绝", "同 意", "Y3006", "对方已拒绝")));
	}

	@Test
	public void agreeOneRequestAndRefuseAnother() {
		income.findViewById(R.id.hy_addvip).performClick();
		VipAddActivity add = Device.follow();
		RefreshListView l = add.findViewById(R.id.refreshListView);
		// Waiting for Y3015's row also makes sure Y3004's row is laid out.
		Device.waitUntil(() -> row(l, "Y3015") != null);
		row(l, "Y3004").findViewById(R.id.btn_yes).performClick();
		Device.waitUntil(() -> "已添加".contentEquals(((TextView) row(l, "Y3004").findViewById(R.id.btn_yes)).getText()));
		assertEquals("已同意", ShadowToast.getTextOfLatestToast());
		row(l, "Y3015").findViewById(R.id.btn_no).performClick();
		// After a refusal the yes button itself carries the refused text, and Y3004's row keeps
		// its added state.
		Device.waitUntil(() -> "对方已拒绝".contentEquals(((TextView) row(l, "Y3015").findViewById(R.id.btn_yes)).getText()));
		assertEquals("已添加", ((TextView) row(l, "Y3004").findViewById(R.id.btn_yes)).getText().toString());

		// The list shows uids with a Y in front, but the backend holds them bare, so Y3004 is
		// checked as "3004".
		String members = Device.post("customer/my_friend", "size=50&uid=" + SPUtil.getString("uid") + "&sign=" + SPUtil.getString("sign"))
				.getAsJsonObject("data").getAsJsonArray("my_friend").toString();
		assertTrue(members, members.contains("\"uid\":\"3004\""));
		assertFalse(members, members.contains("\"uid\":\"3015\""));
	}

	@Test
	public void searchByPhoneAndSendTheDefaultRequest() {
		VipSearchListActivity search = openSearch();
		SendVipRequestActivity send = addFound(search, "13900000005", "刘洋");
		assertEquals("发送", ((TextView) send.findViewById(R.id.title_right_txt_view)).getText().toString());
		send.findViewById(R.id.title_right_txt_view).performClick();
		Device.waitUntil(send::isFinishing);
		assertEquals("请求已发送", ShadowToast.getTextOfLatestToast());
		// Left unedited, the request is sent with the default text shown in the send screen.
		assertEquals("请求添加您为会员", sentRequest("3005"));
	}

	@Test
	public void searchMissTypedTextAndAnExistingMember() {
		VipSearchListActivity search = openSearch();
		EditText key = search.findViewById(R.id.edit_search);
		key.setText("U9999");
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Device.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		// A search with no match leaves the list empty and shows the not-found toast.
		assertEquals("未找到该用户", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(search.findViewById(R.id.refreshListView)));

		SendVipRequestActivity send = addFound(search, "U3006", "周婷");
		((EditText) send.findViewById(R.id.edit_content)).setText("  欢迎成为本店会员 ");
		send.findViewById(R.id.title_right_txt_view).performClick();
		Device.waitUntil(send::isFinishing);
		// The leading and trailing spaces typed into the request are gone from what the backend
		// stored.
		assertEquals("欢迎成为本店会员", sentRequest("3006"));

		SendVipRequestActivity again = addFound(openSearch(), "U3007", "孙磊");
		// Resetting the toasts makes the next wait stop only on a toast raised by this send.
		ShadowToast.reset();
		again.findViewById(R.id.title_right_txt_view).performClick();
		Device.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该用户已是您的会员", ShadowToast.getTextOfLatestToast());
		// 孙磊 is already a member, so the screen stays open and the app shows a toast.
		assertFalse(again.isFinishing());
	}

	@Test
	public void expiredSessionAsksToLogInAgain() {
		Device.post("user/login", "phone=" + Device.PHONE + "&password=" + Device.PASSWORD);  // signed in elsewhere
		income.findViewById(R.id.hy_myvip).performClick();
		VipListActivity vips = Device.follow();
		Device.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogLogin);
		((DialogLogin) ShadowDialog.getLatestDialog()).btnLogin.performClick();
		assertEquals(LoginActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		assertTrue(vips.isFinishing());
	}

	private VipSearchListActivity openSearch() {
		income.findViewById(R.id.hy_addvip).performClick();
		// Search is reached only through the add-requests screen's tv_search button.
		Activity add = Device.follow();
		add.findViewById(R.id.tv_search).performClick();
		return Device.follow();
	}

	/** Searches for key, expects name as the one result and taps its add button. */
	private static SendVipRequestActivity addFound(VipSearchListActivity search, String key, String name) {
		EditText edit = search.findViewById(R.id.edit_search);
		edit.setText(key);
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		RefreshListView l = search.findViewById(R.id.refreshListView);
		// More than one child means the single result row and the footer have both been laid out.
		Device.waitUntil(() -> rows(l) == 1 && l.getChildCount() > 1);
		assertTrue(Device.texts(search).contains(name));
		l.getChildAt(0).findViewById(R.id.btn_add).performClick();
		// Tapping add closes the search screen as it opens the send screen.
		assertTrue(search.isFinishing());
		return Device.follow();
	}

	/** The content of the pending request to this user, as the backend holds it. */
	private static String sentRequest(String uid) {
		for (JsonElement e : Device.post("customer/get_agree_friend", "uid=" + SPUtil.getString("uid") + "&sign="
				+ SPUtil.getString("sign")).getAsJsonObject("data").getAsJsonArray("list")) {
			if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
				// A request still waiting for an answer must have status "0".
				assertEquals("0", e.getAsJsonObject().get("status").getAsString());
				return e.getAsJsonObject().get("content").getAsString();
			}
		}
		// No request to this uid was found.
		return null;
	}

	/** The list row showing this uid, or null while none does. */
	private static View row(RefreshListView l, String uid) {
		for (int i = 0; i < l.getChildCount(); i++) {
			// Only children that are laid out are searched, and views without vip_uid, such as the
			// footer, are skipped.
			TextView t = l.getChildAt(i).findViewById(R.id.vip_uid);
			if (t != null && uid.contentEquals(t.getText())) return l.getChildAt(i);
		}
		return null;
	}

	private static int rows(RefreshListView l) {
		return l.getCount() - l.getFooterViewsCount();
	}

	private static void scrollToEnd(RefreshListView l) {
		// Brings the footer into view without reporting a scroll state, so no page is requested
		// until the test reports one.
		l.setSelection(rows(l) - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
