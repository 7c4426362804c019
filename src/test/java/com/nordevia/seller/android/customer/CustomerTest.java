/*
 * Drives the seller app's customer screens end to end under Robolectric, against the backend that
 * Device starts before each test. Each test reaches its screen from the home grid, waits for
 * loaded data, and then reads what is shown through Device.texts. The helpers fromHome, home and
 * open tap a grid cell and take the activity that Device.follow returns. list, rows and loadMore
 * inspect the list inside whichever fragment currently sits in the content container and drive its
 * paging.
 */
package com.nordevia.seller.android.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.TextView;

import com.nordevia.seller.android.Device;
import com.nordevia.seller.android.MainActivity;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.activity.OrderDetailActivity;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.ListGridView;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.customer.activity.CustomerActivity;
import com.nordevia.seller.android.customer.activity.CustomerDetailActivity;
import com.nordevia.seller.android.customer.activity.MsgActivity;
import com.nordevia.seller.android.customer.activity.MsgDetailActivity;
import com.nordevia.seller.android.own.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Customers (two tabs, paging, total), a customer's purchases, messages and their detail. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

	@Before
	public void setUp() {
		// Start the backend and sign in before any activity is built, because every screen here
		// loads data as soon as it opens.
		Device.start();
		Device.signIn(Device.PHONE);
	}

	@Test
	public void customersByNewestAndByHighestSpending() {
		CustomerActivity a = fromHome(1);
		// The total in tv_count is filled in only after the first page arrives, so waiting for it
		// also waits for the rows.
		Device.waitUntil(() -> "6".contentEquals(((TextView) a.findViewById(R.id.tv_count)).getText()));
		List<String> texts = Device.texts(a);
		assertEquals("我的客户", texts.get(1));
		// The newest tab lists 周婷 ahead of 刘洋.
		assertTrue(texts.indexOf("周婷") < texts.indexOf("刘洋"));
		assertEquals(6, rows(list(a)));

		a.findViewById(R.id.high_tab).performClick();
		Device.waitUntil(() -> Device.texts(a).contains("李明"));
		texts = Device.texts(a);
		assertTrue(texts.toString(), texts.indexOf("李明") >= 0 && texts.indexOf("李明") < texts.indexOf("刘洋"));
		// A row's amount is the second text after its name, so the high-spending tab shows 李明's
		// total two entries after his name.
		assertEquals("￥ 979.00", texts.get(texts.indexOf("李明") + 2));
		assertFalse(texts.contains("周婷"));

		a.findViewById(R.id.new_tab).performClick();
		Device.settle();
		assertTrue(Device.texts(a).contains("周婷"));
	}

	@Test
	public void loadMoreEndsAtTheLastCustomerAndRefreshStartsAgain() {
		CustomerActivity a = fromHome(1);
		// With one footer view, a getCount of 7 gives 6 rows, which is every customer, so no
		// further page can exist.
		Device.waitUntil(() -> rows(list(a)) == 6);
		loadMore(list(a));
		Device.settle();
		assertNull(ShadowToast.getTextOfLatestToast()); // all 6 are shown: no further page is asked for
		assertFalse(Device.texts(a).contains("上拉加载更多"));
		assertEquals(6, rows(list(a)));
		assertEquals("6", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());

		((SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().findFragmentById(R.id.content_fragment)).onRefresh();
		Device.settle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(6, rows(list(a)));

		a.findViewById(R.id.high_tab).performClick();
		// Switching tabs starts a new load, so the test waits for that tab's six rows before it
		// scrolls.
		Device.waitUntil(() -> rows(list(a)) == 6);
		loadMore(list(a));
		Device.settle();
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingCustomersWhileTheyReloadIsHarmless() {
		// Built directly rather than from home, so the activity's lifecycle can be driven step by
		// step through the controller.
		ActivityController<CustomerActivity> screen = Robolectric.buildActivity(CustomerActivity.class).setup();
		Device.waitUntil(() -> rows(list(screen.get())) == 6);
		((SwipeRefreshLayout.OnRefreshListener) screen.get().getSupportFragmentManager().findFragmentById(R.id.content_fragment)).onRefresh();
		// The screen is destroyed while the refresh is still pending, and settle then delivers the
		// response to a dead screen; the test passes as long as nothing throws.
		screen.pause().stop().destroy();
		Device.settle();
	}

	@Test
	public void customerPurchasesOpenAnOrder() {
		CustomerActivity a = fromHome(1);
		Device.waitUntil(() -> rows(list(a)) == 6);
		// Position 5 is the sixth and last row, which is 李明 on the newest tab.
		list(a).performItemClick(null, 5, 5);
		CustomerDetailActivity d = Device.follow();
		Device.waitUntil(() -> "3".contentEquals(((TextView) d.findViewById(R.id.tv_count)).getText()));
		List<String> texts = Device.texts(d);
		assertTrue(texts.containsAll(List.of("客户消费", "李明", "13900000001", "NO202406090009", "￥ 199.00", "NO202406010001")));

		((RefreshListView) d.findViewById(R.id.customer_list)).performItemClick(null, 0, 0);
		Intent order = Device.nextStarted();
		assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
		// The order screen gets the order id, the type and the customer's uid as string extras
		// taken from the purchase row.
		assertEquals("5009", order.getStringExtra("id"));
		assertEquals("2", order.getStringExtra("type"));
		assertEquals("3001", order.getStringExtra("uid"));
	}

	@Test
	public void messagesOpenTheirDetail() {
		MsgActivity m = fromHome(6);
		RefreshListView l = m.findViewById(R.id.refresh_list);
		// Cell 6 of the home grid opens the messages screen, which should show three messages.
		Device.waitUntil(() -> rows(l) == 3);
		List<String> texts = Device.texts(m);
		assertTrue(texts.indexOf("您有一条新的用户评价，请及时回复。") < texts.indexOf("您的店铺已通过审核，欢迎开店！"));

		// Position 1 opens the second message, and its detail screen shows the full text under the
		// title.
		l.performItemClick(null, 1, 1);
		MsgDetailActivity d = Device.follow();
		Device.waitUntil(() -> Device.texts(d).contains("提现申请已受理，预计1-3个工作日到账。"));
		assertEquals("系统消息", Device.texts(d).get(1));
	}

	@Test
	public void expiredSessionAsksToLogInAgain() {
		MainActivity main = home();
		// A second login for the same phone makes the sign the app holds stale, so the next
		// request should get the expired-session reply.
		Device.post("user/login", "phone=" + Device.PHONE + "&password=" + Device.PASSWORD);  // signed in elsewhere
		CustomerActivity a = open(main, 1);
		Device.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogLogin);
		DialogLogin login = (DialogLogin) ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		login.btnLogin.performClick();
		assertEquals(LoginActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		// Tapping the dialog's login button opens LoginActivity and also finishes the customers
		// screen behind it.
		assertTrue(a.isFinishing());
	}

	/** Home, then the grid cell the user taps. */
	private static <T extends Activity> T fromHome(int cell) {
		return open(home(), cell);
	}

	private static MainActivity home() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home title is empty until home's data has loaded, so grid taps are made only after
		// it is filled.
		Device.waitUntil(() -> ((TextView) main.findViewById(R.id.title_txt_view)).length() > 0);
		return main;
	}

	private static <T extends Activity> T open(MainActivity main, int cell) {
		ListGridView grid = main.findViewById(R.id.gridView);
		// The child at the cell index is passed as the clicked view, and the same index serves as
		// both position and id.
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		return Device.follow();
	}

	/** The list of the tab shown. */
	private static RefreshListView list(FragmentActivity a) {
		// Looked up on every call, so it follows whichever fragment the container holds after a
		// tab switch.
		return (RefreshListView) a.getSupportFragmentManager().findFragmentById(R.id.content_fragment).getView().findViewById(R.id.customer_list);
	}

	private static int rows(RefreshListView l) {
		// The footer is left out of the count, so the result counts data rows only.
		return l.getCount() - l.getFooterViewsCount();
	}

	/** The user scrolls to the end of the list and lets go. */
	private static void loadMore(RefreshListView l) {
		l.setSelection(rows(l) - 1);
		// Idling the main looper lets the selection lay out, so the list is really at its end when
		// the scroll state is reported.
		shadowOf(Looper.getMainLooper()).idle();
		// Reporting an idle scroll state at the end is what makes the list decide whether to ask
		// for the next page.
		l.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Device.advance(500);
	}
}
