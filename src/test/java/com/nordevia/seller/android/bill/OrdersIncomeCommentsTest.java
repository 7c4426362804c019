/*
 * Drives the order, income and comment screens under Robolectric the way a seller would. Each test
 * signs in through Device and opens a screen from MainActivity's grid or builds it directly. It
 * then runs the main looper until BackendServer's answers are shown, and checks texts, row counts
 * and started intents. The helpers count list rows without the footer, read whether the load-more
 * footer is on, and reach the list's load-more check by selecting the last row. account() reaches
 * into BackendServer's private state, so a test can add rows before a screen first asks for them.
 */
package com.nordevia.seller.android.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nordevia.seller.android.Device;
import com.nordevia.seller.android.MainActivity;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.activity.CommentActivity;
import com.nordevia.seller.android.bill.activity.CommentReplyActivity;
import com.nordevia.seller.android.bill.activity.InComeActivity;
import com.nordevia.seller.android.bill.activity.InComeDetailActivity;
import com.nordevia.seller.android.bill.activity.OrderActivity;
import com.nordevia.seller.android.bill.activity.OrderDetailActivity;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.ListGridView;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.customer.activity.CustomerDetailActivity;
import com.nordevia.seller.android.member.activity.ProfitListActivity;
import com.nordevia.seller.android.member.activity.VipAddActivity;
import com.nordevia.seller.android.member.activity.VipListActivity;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Orders, order detail, member income, income detail and comments, as a seller runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class OrdersIncomeCommentsTest {
	/**
	 * Every test starts from fresh server state with the seed seller signed in. A test that needs
	 * another account signs in again over it.
	 */
	@Before
	public void setUp() {
		Device.start();
		Device.signIn(Device.PHONE);
	}

	@Test
	public void orderListPagesRefreshesAndOpensDetail() {
		// Grid position 0 opens OrderActivity. The first page holds 10 of the seed's 12 orders, so
		// the footer stays on.
		OrderActivity orders = home(0);
		RefreshListView list = orders.findViewById(R.id.order_list);
		Device.waitUntil(() -> rows(list) == 10);
		assertEquals("12", text(orders, R.id.tv_count));
		assertTrue(more(list));

		// Reaching the end asks for page 2. advance lets any delayed load post run before the wait
		// for the last 2 rows, after which the footer goes off.
		scrollToEnd(list);
		Device.advance(500);
		Device.waitUntil(() -> rows(list) == 12);
		assertFalse(more(list));

		// A refresh goes back to page 1: the list drops to 10 rows and the footer returns.
		orders.onRefresh();
		Device.waitUntil(() -> rows(list) == 10);
		assertTrue(more(list));

		// Row 0 opens the newest order. Its figures hold together: 35.00 at 9.5折 takes 35.00 ×
		// 0.05 = 1.75 off, leaving 33.25 to pay.
		list.performItemClick(list.getChildAt(0), 0, 0);
		OrderDetailActivity detail = Device.follow();
		Device.waitUntil(() -> text(detail, R.id.tv_order_num).equals("NO202406120012"));
		assertEquals("周婷", text(detail, R.id.tv_name));
		assertEquals("35.00", text(detail, R.id.tv_pay));
		assertEquals("9.5折", text(detail, R.id.tv_discount));
		assertEquals("1.75", text(detail, R.id.tv_discount_pay));
		assertEquals("33.25", text(detail, R.id.tv_pay_price));
		assertEquals("0.35", text(detail, R.id.tv_fenrun));
	}

	@Test
	public void orderDetailFromACustomersPurchases() {
		// The customer screen is built directly with the extras it reads, not reached through the
		// home grid.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("uid", "3003")
				.putExtra("phone", "13900000003").putExtra("nickname", "赵强").putExtra("avatar", "avatar/3003.png");
		CustomerDetailActivity customer = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup().get();
		ListView list = customer.findViewById(R.id.customer_list);
		Device.waitUntil(() -> rows(list) == 2);

		list.performItemClick(list.getChildAt(1), 1, 0);
		// peek leaves the intent queued, so Device.follow can still open it. The extras show that
		// the detail is opened with type 2 and the customer's uid.
		Intent started = shadowOf(customer).peekNextStartedActivityForResult().intent;
		assertEquals("2", started.getStringExtra("type"));
		assertEquals("3003", started.getStringExtra("uid"));
		OrderDetailActivity detail = Device.follow();
		Device.waitUntil(() -> text(detail, R.id.tv_order_num).equals("NO202406030003"));
		assertEquals("不打折", text(detail, R.id.tv_discount));
		assertEquals("32.50", text(detail, R.id.tv_pay_price));
	}

	@Test
	public void signInElsewhereAsksToLogInAgain() {
		OrderActivity orders = home(0);
		Device.waitUntil(() -> rows(orders.findViewById(R.id.order_list)) == 10);
		// Logging in again through the API gives the account a new session. The test then expects
		// the app's stored sign to be refused on the next refresh, which raises DialogLogin.
		Device.post("user/login", "phone=" + Device.PHONE + "&password=" + Device.PASSWORD);
		orders.onRefresh();
		Device.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogLogin);
		DialogLogin login = (DialogLogin) ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		// The dialog's button starts LoginActivity and finishes the screen beneath it.
		login.btnLogin.performClick();
		assertEquals(LoginActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		assertTrue(orders.isFinishing());
	}

	@Test
	public void emptyShopShowsNoOrdersAndNoMembers() {
		// This seed account has no orders and no members. Its empty first page is reported by a
		// toast, not by rows.
		Device.signIn("13800000004");
		OrderActivity orders = home(0);
		Device.waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows(orders.findViewById(R.id.order_list)));

		InComeActivity income = home(2);
		Device.waitUntil(() -> text(income, R.id.hy_money).equals("￥0.00"));
		// The total can show before the member list's own request has answered. settle lets that
		// request finish, so the zero-row and footer-off checks do not pass too early.
		Device.settle();
		RefreshListView members = income.findViewById(R.id.refresh_list);
		assertEquals(0, rows(members));
		assertFalse(more(members));
	}

	@Test
	public void memberIncomeShowsTotalLinksShareAndMemberDetail() {
		InComeActivity income = home(2);
		RefreshListView members = income.findViewById(R.id.refresh_list);
		// The wait holds until both the total and all 3 member rows are on screen, whichever
		// arrives last.
		Device.waitUntil(() -> text(income, R.id.hy_money).equals("￥9.34") && rows(members) == 3);
		List<String> texts = Device.texts(income);
		assertTrue(texts.containsAll(List.of("王芳", "1.21", "李明", "7.80", "赵强", "0.33")));
		assertFalse(more(members));

		// Each assertOpens takes the started intent off the queue, so the next check reads only
		// the screen its own tap started.
		assertOpens(income, R.id.hy_myvip, VipListActivity.class);
		assertOpens(income, R.id.hy_income, ProfitListActivity.class);
		assertOpens(income, R.id.hy_addvip, VipAddActivity.class);
		Device.settle(); // store/store_qr gives the shared text
		income.findViewById(R.id.hy_fenxiang).performClick();
		// The shared text is read from the ShareAction log tag. home() cleared the log, so entry 0
		// is this tap's.
		assertEquals("我在示例商城上开店啦 | 欢迎光临示例咖啡馆 | http://www.shop-share.example/share/seller/y1001",
				ShadowLog.getLogsForTag("ShareAction").get(0).msg);

		// Row 1 opens the second member. The name and phone are already set when the screen is
		// built, and the income rows come after an answer.
		members.performItemClick(members.getChildAt(1), 1, 0);
		InComeDetailActivity detail = Device.follow();
		assertEquals("李明", text(detail, R.id.tv_nice_name));
		assertEquals("13900000001", text(detail, R.id.tv_tele));
		RefreshListView rows = detail.findViewById(R.id.refresh_list);
		Device.waitUntil(() -> rows(rows) == 2);
		assertTrue(Device.texts(detail).containsAll(List.of("￥5.12", "￥2.68")));

		BackendServer.stop();  // a refresh clears the rows, then its request fails
		detail.onRefresh();
		// advance lets the refresh's delayed request run, so its failure toast can appear. The old
		// rows are already gone by then.
		Device.advance(1000);
		Device.waitUntil(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(Device.texts(detail).contains("￥5.12"));
	}

	@Test
	public void memberListAndIncomeDetailPageToTheirEnd() throws Exception {
		// 11 rows for member 3004 and 1 each for 8 new members, added to the seed's 3 members,
		// make 12 members: pages of 10 and 2. Member 3004 also gets 11 detail rows: pages of 10
		// and 1.
		JsonArray profits = account().getAsJsonArray("profits");
		for (int i = 0; i < 11; i++) {
			profits.add(row("uid", "3004", "money", "1.00", "add_time", String.valueOf(1718300000 + i)));
		}
		for (int i = 0; i < 8; i++) {
			profits.add(row("uid", String.valueOf(3101 + i), "money", "0.50", "add_time", String.valueOf(1718200000 + i)));
		}
		InComeActivity income = home(2);
		RefreshListView members = income.findViewById(R.id.refresh_list);
		Device.waitUntil(() -> rows(members) == 10 && income.findViewById(R.id.view).isShown()); // shown with profit_total
		assertTrue(more(members));
		scrollToEnd(members);
		Device.advance(500);
		Device.waitUntil(() -> rows(members) == 12);
		assertFalse(more(members));
		income.onRefresh();
		Device.waitUntil(() -> rows(members) == 10);
		assertTrue(more(members));

		// Row 0 opens the member given 11 rows above, so the detail list pages as 10, then 1, and
		// then the footer goes off.
		members.performItemClick(members.getChildAt(0), 0, 0);
		InComeDetailActivity detail = Device.follow();
		assertEquals("陈静", text(detail, R.id.tv_nice_name));
		RefreshListView rows = detail.findViewById(R.id.refresh_list);
		Device.waitUntil(() -> rows(rows) == 10);
		assertTrue(more(rows));
		scrollToEnd(rows);
		Device.advance(500);
		Device.waitUntil(() -> rows(rows) == 11);
		assertFalse(more(rows));
	}

	@Test
	public void commentTabsAndReply() {
		// Grid position 3 opens CommentActivity. The seed has 5 comments averaging 3.4. The rating
		// bar is compared within 0.5, not exactly.
		CommentActivity comments = home(3);
		Device.waitUntil(() -> text(comments, R.id.tv_comment_count).equals("5"));
		assertEquals("3.4", text(comments, R.id.tv_fenshu));
		assertEquals(3.4f, ((RatingBar) comments.findViewById(R.id.rating_bar)).getRating(), 0.5f);
		assertEquals(5, rows(visibleList(comments)));
		assertFalse(more((RefreshListView) visibleList(comments)));

		// Each tab shows its own list inside content_fragment, so visibleList is looked up again
		// after every switch. The good and bad tabs split the 5 comments as 3 and 2.
		comments.findViewById(R.id.good_tab).performClick();
		Device.waitUntil(() -> rows(visibleList(comments)) == 3);
		assertFalse(more((RefreshListView) visibleList(comments)));
		comments.findViewById(R.id.bad_tab).performClick();
		Device.waitUntil(() -> rows(visibleList(comments)) == 2);
		assertFalse(more((RefreshListView) visibleList(comments)));
		assertTrue(Device.texts(comments).containsAll(List.of("等了很久才上餐。", "咖啡是凉的，体验很差。")));
		comments.findViewById(R.id.all_tab).performClick();
		Device.settle();
		ListView all = visibleList(comments);
		assertEquals(5, rows(all));

		// The all tab's first row is the comment quoted on the reply screen.
		all.getChildAt(0).findViewById(R.id.ll_my_comment).performClick();
		CommentReplyActivity reply = Device.follow();
		assertEquals("咖啡是凉的，体验很差。", text(reply, R.id.tv_user_comment));
		// An empty reply is refused with a toast before any request is sent.
		reply.findViewById(R.id.btn_submit).performClick();
		assertEquals("回复不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) reply.findViewById(R.id.et_reply)).setText("抱歉，我们会改进");
		reply.findViewById(R.id.btn_submit).performClick();
		assertFalse(reply.isFinishing());  // stays, its loading dialog up, until the answer
		Device.waitUntil(reply::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// Finishing the reply screen starts CommentActivity again. Its reload is what shows the
		// new reply.
		CommentActivity again = Device.follow();
		Device.waitUntil(() -> Device.texts(again).contains("抱歉，我们会改进"));
	}

	@Test
	public void commentsPageUntilTheServerHasNoMore() throws Exception {
		// 11 five-star comments added to the seed's 5 make 16. The all tab shows 15 on its first
		// page and the 16th after reaching the end.
		JsonArray all = account().getAsJsonArray("comments");
		for (int i = 0; i < 11; i++) {
			all.add(row("id", String.valueOf(6100 + i), "uid", "3006", "grade", "5", "content", "好评" + i, "reply", "",
					"reply_time", "", "add_time", String.valueOf(1718000000 + i)));
		}
		CommentActivity comments = home(3);
		Device.waitUntil(() -> text(comments, R.id.tv_comment_count).equals("16"));
		RefreshListView list = (RefreshListView) visibleList(comments);
		assertEquals(15, rows(list));
		scrollToEnd(list);
		Device.waitUntil(() -> rows(list) == 16);
		assertFalse(more(list));

		// The good tab's 14 comments fit in one page of 15, yet its footer stays on. Only the next
		// request, answered with nothing and the no-more-data toast, turns it off.
		comments.findViewById(R.id.good_tab).performClick();
		Device.waitUntil(() -> rows(visibleList(comments)) == 14);
		RefreshListView good = (RefreshListView) visibleList(comments);
		assertTrue(more(good));
		scrollToEnd(good);
		Device.waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(14, rows(good));
		assertFalse(more(good));
	}

	@Test
	public void leavingCommentsWhileTheyReloadIsHarmless() {
		// A refresh is started on the comment fragment, and the activity is destroyed before it
		// answers. settle lets that answer arrive after destruction; the test passes if nothing
		// throws.
		ActivityController<CommentActivity> screen = Robolectric.buildActivity(CommentActivity.class).setup();
		Device.waitUntil(() -> text(screen.get(), R.id.tv_comment_count).equals("5"));
		((SwipeRefreshLayout.OnRefreshListener) screen.get().getSupportFragmentManager().findFragmentById(R.id.content_fragment)).onRefresh();
		screen.pause().stop().destroy();
		Device.settle();
	}

	// ---- helpers ----

	/** Opens the home screen, taps the grid item at this position and opens what it starts. */
	private static <T extends Activity> T home(int position) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The grid appears only once the home screen has built it, so the wait must come before
		// the tap.
		Device.waitUntil(() -> find(main.getWindow().getDecorView(), ListGridView.class) != null);
		ListGridView grid = find(main.getWindow().getDecorView(), ListGridView.class);
		grid.performItemClick(grid.getChildAt(position), position, 0);
		T screen = Device.follow();
		// Clears the log entries left by the home screen, so later reads of a log tag see only
		// this screen's.
		ShadowLog.clear();
		return screen;
	}

	private static <V extends View> V find(View view, Class<V> type) {
		// A depth-first search that returns the first visible match. A hidden ViewGroup is not
		// searched, so a hidden tab's list is never returned.
		if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				V found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static ListView visibleList(Activity activity) {
		// Hidden tabs keep their lists attached. Searching only visible views returns the list of
		// the current tab.
		return find(activity.findViewById(R.id.content_fragment), ListView.class);
	}

	/** Data rows in a list (its footer aside). */
	private static int rows(ListView list) {
		// A list with no adapter yet counts as 0, so a wait can start before the first answer
		// arrives.
		return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
	}

	/** Whether the list's load-more footer is on. */
	private static boolean more(RefreshListView list) {
		// Takes the last adapter item as the footer and its first child as the load-more
		// indicator. It needs the adapter to be set already.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list);
		return footer.getChildAt(0).getVisibility() == View.VISIBLE;
	}

	/** The user flings to the last row and lets go. */
	private static void scrollToEnd(RefreshListView list) {
		// count - 2 is the last data row when one footer follows. For example, 10 rows plus the
		// footer make 11, so row 9 is selected. advance lets layout catch up, and reporting the
		// idle state reaches the list's load-more check.
		list.setSelection(list.getCount() - 2);
		Device.advance(20);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void assertOpens(Activity from, int id, Class<?> screen) {
		from.findViewById(id).performClick();
		assertEquals(screen.getName(), Device.nextStarted().getComponent().getClassName());
	}

	/** The seed shop's own state in the backend stand-in, to give it more rows than the seed. */
	private static JsonObject account() throws Exception {
		// Reads BackendServer's private singleton and its db through reflection. The JsonObject
		// returned is the live state, so rows added to it are served on the next request. Account
		// 0 is the seed shop.
		Field instance = BackendServer.class.getDeclaredField("instance");
		Field db = BackendServer.class.getDeclaredField("db");
		instance.setAccessible(true);
		db.setAccessible(true);
		JsonObject state = (JsonObject) db.get(instance.get(null));
		return state.getAsJsonArray("accounts").get(0).getAsJsonObject();
	}

	private static JsonObject row(String... kv) {
		JsonObject o = new JsonObject();
		// Arguments run in key, value pairs. An odd count throws at kv[i + 1].
		for (int i = 0; i < kv.length; i += 2) {
			o.addProperty(kv[i], kv[i + 1]);
		}
		return o;
	}
}
