/*
 * Drives the wallet screens under Robolectric as a user's hands would: touch events for scrolling
 * and pull-to-refresh, keys typed at the cursor, and taps on popups and dialog buttons found by
 * their text. Each test signs in and opens WalletActivity. It then follows started intents through
 * recharge, withdrawal, bills, account binding and pay-password flows, running the main looper
 * while BackendServer answers. Server state is shaped before a test, and checked after it, with
 * Device.post and the session stored in SPUtil; withdrawals() uses this to add bills.
 */
package com.nordevia.seller.android.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nordevia.seller.android.Device;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.activity.AccountManageActivity;
import com.nordevia.seller.android.bill.activity.BillListActivity;
import com.nordevia.seller.android.bill.activity.BindingAlipayIDActivity;
import com.nordevia.seller.android.bill.activity.BindingBankIDActivity;
import com.nordevia.seller.android.bill.activity.GetBackPayPassAccountActivity;
import com.nordevia.seller.android.bill.activity.GetBackPayPassActivity;
import com.nordevia.seller.android.bill.activity.GetBackPayPassResetActivity;
import com.nordevia.seller.android.bill.activity.RechargeActivity;
import com.nordevia.seller.android.bill.activity.SetPayPassActivity;
import com.nordevia.seller.android.bill.activity.WalletActivity;
import com.nordevia.seller.android.bill.activity.WithDrawActivity;
import com.nordevia.seller.android.bill.activity.WithSuccessActivity;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.RefreshListView;
import com.nordevia.seller.android.common.widjet.SecurityPasswordEditText;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.wxapi.WXPayEntryActivity;
import com.nordevia.seller.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet: balance, recharge, withdraw, bills, accounts and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	/**
	 * Each test starts from fresh server state with the seed seller signed in. Tests that need an
	 * account without a pay password sign in again as 13800000003.
	 */
	@Before
	public void setUp() {
		Device.start();
		Device.signIn(Device.PHONE);
	}

	@Test
	public void walletShowsBalanceAndRoutesByAccountStatus() {
		WalletActivity wallet = wallet();
		assertEquals("1280.50", text(wallet, R.id.wallrt_money));
		wallet.findViewById(R.id.drawscach).performClick();
		assertEquals(WithDrawActivity.class.getName(), started().getComponent().getClassName());
		wallet.findViewById(R.id.bangdingzhanghu).performClick();
		assertEquals(AccountManageActivity.class.getName(), started().getComponent().getClassName());

		// started() takes intents off the queue, so this check sees only the new wallet's tap.
		Device.signIn("13800000003");  // no pay password yet
		wallet().findViewById(R.id.bangdingzhanghu).performClick();
		assertEquals(SetPayPassActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void alipayRechargeEndsUnpaid() {
		// Alipay recharge shows more than one toast. showedToast checks the earlier
		// payment-failure one, and getTextOfLatestToast checks the final unpaid one.
		RechargeActivity recharge = recharge("12");
		choosePayment(recharge, R.id.recharge_alipayclick);
		assertEquals("支付宝", text(recharge, R.id.recharge_payname));
		recharge.findViewById(R.id.recharge).performClick();
		Device.waitUntil(recharge::isFinishing);
		assertTrue(ShadowToast.showedToast("支付失败"));
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wechatRechargeShowsTheFailureView() {
		RechargeActivity recharge = recharge("12");
		choosePayment(recharge, R.id.recharge_weixpayclick);
		assertEquals("微信", text(recharge, R.id.recharge_payname));
		recharge.findViewById(R.id.recharge).performClick();
		Device.waitUntil(recharge::isFinishing);
		// WeChat recharge hands over to WXPayEntryActivity. Its result image appears only after
		// its query answers, so the texts are read after that wait.
		WXPayEntryActivity result = Device.follow();
		Device.waitUntil(() -> result.findViewById(R.id.image_result).getVisibility() == View.VISIBLE);
		assertEquals("支付失败", text(result, R.id.tv_payresult));
		assertEquals("￥12", text(result, R.id.tv_ordermomney));
		assertTrue(text(result, R.id.tv_orderno).startsWith("PAY"));
	}

	@Test
	public void rechargeRefusesBadAmounts() {
		// The field keeps at most two decimals, so typing 12.345 leaves 12.34.
		RechargeActivity recharge = recharge("12.345");
		EditText money = recharge.findViewById(R.id.recharge_money);
		assertEquals("12.34", money.getText().toString());
		money.setText("");
		// An empty amount disables the button. "0" enables it but is refused on tap with a toast,
		// and the screen stays open.
		assertFalse(recharge.findViewById(R.id.recharge).isEnabled());
		type(money, "0");
		recharge.findViewById(R.id.recharge).performClick();
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		assertFalse(recharge.isFinishing());
	}

	@Test
	public void withdrawLowersTheBalance() {
		WalletActivity wallet = wallet();
		WithDrawActivity withdraw = withdraw(wallet);
		withdraw.findViewById(R.id.check_account).performClick();
		// The account chooser is the latest PopupWindow. Its Alipay row is hidden because the seed
		// seller has bound no Alipay account.
		View accounts = popup();
		assertEquals(View.GONE, accounts.findViewById(R.id.account_alipay).getVisibility());  // no Alipay yet
		accounts.findViewById(R.id.account_bank).performClick();
		accounts.findViewById(R.id.btn_next).performClick();
		type(withdraw.findViewById(R.id.with_money), "100");
		withdraw.findViewById(R.id.withdraw).performClick();
		// The right password sends the withdrawal. The screen finishes and starts
		// WithSuccessActivity.
		enterPassword("123456");
		Device.waitUntil(withdraw::isFinishing);
		WithSuccessActivity done = Device.follow();
		assertTrue(Device.texts(done).contains("等待到账"));
		// The wallet opened earlier shows 1280.50 − 100 = 1180.50 once it has loaded again.
		Device.waitUntil(() -> text(wallet, R.id.wallrt_money).equals("1180.50"));
	}

	@Test
	public void withdrawChecksAmountAndPassword() {
		WithDrawActivity withdraw = withdraw(wallet());
		EditText money = withdraw.findViewById(R.id.with_money);
		// The third decimal is dropped, so 9.999 becomes 9.99. The button stays off at 9.99 and
		// turns on at 10.
		type(money, "9.999");
		assertEquals("9.99", money.getText().toString());
		assertFalse(withdraw.findViewById(R.id.withdraw).isEnabled());
		money.setText("");
		type(money, "10");
		assertTrue(withdraw.findViewById(R.id.withdraw).isEnabled());

		withdraw.findViewById(R.id.withdraw).performClick();
		// Three wrong passwords in a row: the dialog counts the tries left, 2 then 1, and the
		// third locks the password. Each retry button reopens password entry on the same screen.
		enterPassword("111111");
		Device.waitUntil(() -> dialogShowing("支付密码错误，还可输入2次"));
		click(ShadowDialog.getLatestDialog(), "重新输入");
		enterPassword("222222");
		Device.waitUntil(() -> dialogShowing("支付密码错误，还可输入1次"));
		click(ShadowDialog.getLatestDialog(), "重新输入");
		enterPassword("333333");
		Device.waitUntil(() -> dialogShowing("支付密码已锁定，请找回密码"));
		click(ShadowDialog.getLatestDialog(), "确 定");
		assertFalse(withdraw.isFinishing());
	}

	@Test
	public void forgotPasswordWhenTheAccountDidNotLoad() {
		// With the server stopped, the account fetch fails with the network toast. The server is
		// then restarted and the seller signed in again, but this screen is not reloaded.
		BackendServer.stop();
		WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
		Device.waitUntil(() -> "亲~网络不给力".equals(ShadowToast.getTextOfLatestToast()));
		Device.start();
		Device.signIn(Device.PHONE);
		focus(withdraw, withdraw.findViewById(R.id.with_money));
		type(withdraw.findViewById(R.id.with_money), "10");
		withdraw.findViewById(R.id.withdraw).performClick();
		// Forgot-password is reachable both from the password popup's link and from the
		// wrong-password dialog. Both start GetBackPayPassAccountActivity.
		click(popup(), "忘记密码?");
		assertEquals(GetBackPayPassAccountActivity.class.getName(), started().getComponent().getClassName());
		withdraw.findViewById(R.id.withdraw).performClick();
		enterPassword("111111");
		Device.waitUntil(() -> dialogShowing("支付密码错误，还可输入2次"));
		click(ShadowDialog.getLatestDialog(), "忘记密码");
		assertEquals(GetBackPayPassAccountActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void billListRefreshesAndLoadsMore() {
		withdrawals(7);  // 4 seeded bills + 7 = 11: two pages of 10
		wallet().findViewById(R.id.chakanzhangdan).performClick();
		BillListActivity bills = next();
		RefreshListView list = bills.findViewById(R.id.refreshListView);
		Device.waitUntil(() -> rows(list) == 10);
		// getView builds row 0 afresh from the adapter, so it can be read without being laid out.
		// The newest bill is one of the 10.00 bank-card withdrawals just added.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("10.00", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
		assertEquals("银行卡", ((TextView) first.findViewById(R.id.tv_model)).getText().toString());
		assertEquals("等待提现中...", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());

		scrollToEnd(list);
		Device.waitUntil(() -> rows(list) == 11);
		// With all 11 bills shown, the load-more hint is gone.
		assertFalse(Device.texts(bills).contains("上拉加载更多"));  // the end: no more pages

		// One more bill makes 12. pullDown first drags the list back to its top, so the drag on
		// the SwipeRefreshLayout counts as a refresh.
		withdrawals(1);
		pullDown(list, bills.findViewById(R.id.swipeRefreshLayout));
		Device.waitUntil(() -> rows(list) == 10);  // page 1 again
		scrollToEnd(list);
		Device.waitUntil(() -> rows(list) == 12);
	}

	@Test
	public void expiredSessionShowsLoginInsteadOfCrashing() {
		withdrawals(7);
		wallet().findViewById(R.id.chakanzhangdan).performClick();
		BillListActivity bills = next();
		RefreshListView list = bills.findViewById(R.id.refreshListView);
		Device.waitUntil(() -> rows(list) == 10);
		// Signing out through the API leaves the app's stored sign invalid for its next request.
		Device.post("user_info/sign_out", session());
		scrollToEnd(list);  // load-more answered 301
		Device.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogLogin);

		for (Class<? extends Activity> screen : new Class[] {WithDrawActivity.class, AccountManageActivity.class, BillListActivity.class}) {
			// reset clears the latest dialog, so the wait cannot pass on the previous screen's
			// DialogLogin.
			ShadowDialog.reset();
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			Device.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogLogin && ShadowDialog.getLatestDialog().isShowing());
			// settle lets the screen's other pending requests answer before the button is tapped.
			Device.settle();
			((DialogLogin) ShadowDialog.getLatestDialog()).btnLogin.performClick();
			assertTrue(activity.isFinishing());
			assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
		}
	}

	@Test
	public void accountManagementOpensEditsBehindThePayPassword() {
		AccountManageActivity accounts = accounts();
		// The seed seller has a bank card and no Alipay account, so the bind-Alipay row shows and
		// the bound-Alipay row is hidden.
		assertEquals("中国工商银行", text(accounts, R.id.bank_name));
		assertEquals("6222020200112233445", text(accounts, R.id.bank_account));
		assertEquals(View.VISIBLE, accounts.findViewById(R.id.account_alipay_no).getVisibility());
		assertEquals(View.GONE, accounts.findViewById(R.id.account_alipay).getVisibility());
		accounts.findViewById(R.id.account_bank).performClick();
		// Once the bank row is tapped, the bind-Alipay row is disabled.
		assertFalse(accounts.findViewById(R.id.account_alipay_no).isEnabled());
		enterPassword("123456");
		// The right password starts the bank editor. It carries the holder name, the bank and a
		// non-empty token.
		Intent edit = started();
		assertEquals(BindingBankIDActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("张三", edit.getStringExtra("true_name"));
		assertEquals("中国工商银行", edit.getStringExtra("bank_name"));
		assertFalse(edit.getStringExtra("token").isEmpty());
	}

	@Test
	public void editBankCardLooksUpTheBank() {
		AccountManageActivity accounts = accounts();
		accounts.findViewById(R.id.account_bank).performClick();
		enterPassword("123456");
		Intent request = started();
		// The editor is built from the intent the account screen started, so it gets the same
		// extras and token.
		BindingBankIDActivity edit = Robolectric.buildActivity(BindingBankIDActivity.class, request).setup().get();
		assertFalse(edit.findViewById(R.id.edit_name).isEnabled());
		EditText account = edit.findViewById(R.id.edit_account);
		account.setText("");
		// A number whose first 12 digits match no bank gets the unsupported-bank text, and submit
		// stays off.
		typeCard(edit, "99999999999999");
		assertEquals("暂不支持该银行", text(edit, R.id.tv_bankname));
		assertFalse(edit.findViewById(R.id.btn_submit).isEnabled());
		account.setText("");
		type(account, "6228481234567890");  // typed on before the lookup answers
		Device.waitUntil(() -> text(edit, R.id.tv_bankname).equals("中国农业银行"));
		assertTrue(edit.findViewById(R.id.btn_submit).isEnabled());
		// setText replaces the whole number in one change. Submit goes off at once, and a new
		// lookup runs for the new prefix.
		account.setText("6227001234567890123");  // another number pasted over it
		assertFalse(edit.findViewById(R.id.btn_submit).isEnabled());
		Device.waitUntil(() -> text(edit, R.id.tv_bankname).equals("中国建设银行"));
		account.setText("");
		type(account, "622848123456");
		// Deleting the 12th digit leaves 11 before the lookup answers. After settle the bank name
		// must stay empty, so the late answer does not fill it in.
		account.getText().delete(11, 12);  // before the lookup answers
		Device.settle();
		assertEquals("", text(edit, R.id.tv_bankname));
		account.setText("");
		typeCard(edit, "6227001234567890123");
		assertEquals("中国建设银行", text(edit, R.id.tv_bankname));
		edit.findViewById(R.id.btn_submit).performClick();
		Device.waitUntil(edit::isFinishing);
		assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
		// The editor's result is delivered by hand as RESULT_CANCELED. The account screen still
		// loads again and shows the new card.
		shadowOf(accounts).receiveResult(request, Activity.RESULT_CANCELED, null);
		Device.waitUntil(() -> text(accounts, R.id.bank_name).equals("中国建设银行"));
		assertEquals("6227001234567890123", text(accounts, R.id.bank_account));
	}

	@Test
	public void bindAlipayAccount() {
		AccountManageActivity accounts = accounts();
		accounts.findViewById(R.id.account_alipay_no).performClick();
		enterPassword("123456");
		Intent request = started();
		BindingAlipayIDActivity bind = Robolectric.buildActivity(BindingAlipayIDActivity.class, request).setup().get();
		assertEquals("张三", text(bind, R.id.edit_name));
		// Submit stays off until an Alipay account has been typed. The holder name comes filled in
		// from the intent.
		assertFalse(bind.findViewById(R.id.btn_submit).isEnabled());
		type(bind.findViewById(R.id.edit_account), "zhangsan@example.com");
		bind.findViewById(R.id.btn_submit).performClick();
		Device.waitUntil(bind::isFinishing);
		assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
		shadowOf(accounts).receiveResult(request, Activity.RESULT_CANCELED, null);
		Device.waitUntil(() -> accounts.findViewById(R.id.account_alipay).getVisibility() == View.VISIBLE);
		assertEquals("zhangsan@example.com", text(accounts, R.id.ali_account));
	}

	@Test
	public void setPayPasswordThenBindFirstCard() {
		// This account has no pay password, so withdrawing opens SetPayPassActivity first.
		Device.signIn("13800000003");
		wallet().findViewById(R.id.drawscach).performClick();
		SetPayPassActivity set = next();
		// keys taps the on-screen digit keys. Six digits move on to the confirm step.
		keys(set, "123456");
		assertEquals("请确认密码", text(set, R.id.tv_message));
		// A confirmation that does not match raises a dialog, and its button returns to the first
		// step.
		keys(set, "654321");  // does not match
		assertTrue(dialogShowing("两次密码输入不一致"));
		click(ShadowDialog.getLatestDialog(), "重新设置");
		assertEquals("请设置密码", text(set, R.id.tv_message));
		// "1237" with its last digit deleted leaves 123, and "456" completes 123456. The matching
		// confirmation then finishes the screen and starts card binding.
		keys(set, "1237");
		set.findViewById(R.id.im_item).performClick();  // delete the 7
		keys(set, "456");
		keys(set, "123456");
		assertTrue(set.isFinishing());
		BindingBankIDActivity bind = Device.follow();
		type(bind.findViewById(R.id.edit_name), "王五");
		typeCard(bind, "6228481234567890");
		assertEquals("中国农业银行", text(bind, R.id.tv_bankname));
		bind.findViewById(R.id.btn_submit).performClick();
		Device.waitUntil(bind::isFinishing);
		assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
		// With a password and a bound card, withdraw now opens WithDrawActivity directly.
		wallet().findViewById(R.id.drawscach).performClick();
		assertEquals(WithDrawActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void getBackThePayPasswordInThreeSteps() {
		WithDrawActivity withdraw = withdraw(wallet());
		type(withdraw.findViewById(R.id.with_money), "10");
		withdraw.findViewById(R.id.withdraw).performClick();
		click(popup(), "忘记密码?");
		GetBackPayPassAccountActivity step1 = Device.follow();
		assertEquals("张三", text(step1, R.id.edit_realname));
		EditText card = step1.findViewById(R.id.edit_account);
		type(card, "6222020200000000");
		step1.findViewById(R.id.btn_next).performClick();
		// A card number that differs from the bound one is refused by toast after the check
		// answers.
		Device.waitUntil(() -> "银行卡号与绑定的不一致".equals(ShadowToast.getTextOfLatestToast()));
		card.setText("");
		type(card, "6222020200112233445");
		step1.findViewById(R.id.btn_next).performClick();
		GetBackPayPassActivity step2 = next();
		assertEquals(Device.PHONE, text(step2, R.id.edit_phone));
		// Sending the code disables the button while its countdown runs. The test reads the code
		// BackendServer issued for this phone.
		step2.findViewById(R.id.tv_send_code).performClick();
		Device.waitUntil(() -> !step2.findViewById(R.id.tv_send_code).isEnabled());
		assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
		type(step2.findViewById(R.id.edit_sms), BackendServer.lastCode(Device.PHONE));
		step2.findViewById(R.id.btn_next).performClick();
		GetBackPayPassResetActivity step3 = next();
		type(step3.findViewById(R.id.edit_paypass), "654321");
		type(step3.findViewById(R.id.edit_paypass2), "654320");
		// Different passwords are refused by toast before any request.
		step3.findViewById(R.id.btn_submit).performClick();
		assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
		type(step3.findViewById(R.id.edit_paypass), "654321");
		type(step3.findViewById(R.id.edit_paypass2), "654321");
		step3.findViewById(R.id.btn_submit).performClick();
		Device.waitUntil(step3::isFinishing);
		assertEquals("密码重置成功！", ShadowToast.getTextOfLatestToast());
		// The new password is checked against the server directly with the stored session.
		assertTrue(Device.post("pay_info/pay_password", session() + "&pay_password=654321").get("success").getAsBoolean());
	}

	// ---- the user's hands ----

	private WalletActivity wallet() {
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
		// Waits for R.id.view to turn visible, which these tests take to mean that the wallet has
		// loaded. Reads of the balance before that would see the empty layout.
		Device.waitUntil(() -> wallet.findViewById(R.id.view).getVisibility() == View.VISIBLE);
		return wallet;
	}

	private WithDrawActivity withdraw(WalletActivity wallet) {
		wallet.findViewById(R.id.drawscach).performClick();
		WithDrawActivity withdraw = next();
		// The bound bank name appears only after the account answers. Password entry needs that
		// account, so the wait must come first.
		Device.waitUntil(() -> text(withdraw, R.id.with_accountname).equals("中国工商银行"));
		focus(withdraw, withdraw.findViewById(R.id.with_money));
		return withdraw;
	}

	private AccountManageActivity accounts() {
		wallet().findViewById(R.id.bangdingzhanghu).performClick();
		AccountManageActivity accounts = next();
		// One of the two Alipay rows turns visible once the accounts have loaded, and neither does
		// before.
		Device.waitUntil(() -> accounts.findViewById(R.id.account_alipay_no).getVisibility() == View.VISIBLE
				|| accounts.findViewById(R.id.account_alipay).getVisibility() == View.VISIBLE);
		return accounts;
	}

	private RechargeActivity recharge(String amount) {
		wallet().findViewById(R.id.recharge).performClick();
		RechargeActivity recharge = Device.follow();
		EditText money = recharge.findViewById(R.id.recharge_money);
		focus(recharge, money);
		type(money, amount);
		return recharge;
	}

	private void choosePayment(RechargeActivity recharge, int row) {
		recharge.findViewById(R.id.check_payment).performClick();
		View popup = popup();
		popup.findViewById(row).performClick();
		popup.findViewById(R.id.btn_next).performClick();
	}

	/** Taps the field: Robolectric keeps an activity's focus only as the test sets it. */
	private static void focus(Activity activity, View field) {
		field.requestFocus();
		shadowOf(activity).setCurrentFocus(field);
	}

	private static View popup() {
		// Returns only the most recent PopupWindow, so it must be read right after the tap that
		// opens it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static void enterPassword(String digits) {
		// The digits go into the inner EditText of the first SecurityPasswordEditText found in the
		// popup.
		type(((SecurityPasswordEditText) find(popup(), SecurityPasswordEditText.class)).getSecurityEdit(), digits);
	}

	private static void keys(SetPayPassActivity activity, String digits) {
		for (char c : digits.toCharArray()) {
			// Each digit is found among the screen's shown texts by its label and tapped. A
			// missing label throws.
			click(activity.getWindow().getDecorView(), String.valueOf(c));
		}
	}

	/** Types the card number; the bank lookup answers at the 12th digit, as the user waits. */
	private static void typeCard(Activity activity, String number) {
		// Waiting after 12 digits makes sure the lookup for the prefix has answered before the
		// rest is typed. A number shorter than 12 characters makes substring throw.
		type(activity.findViewById(R.id.edit_account), number.substring(0, 12));
		Device.waitUntil(() -> text(activity, R.id.tv_bankname).length() > 0);
		type(activity.findViewById(R.id.edit_account), number.substring(12));
	}

	/** Keys typed at the cursor, one at a time. */
	private static void type(EditText field, String keys) {
		for (char c : keys.toCharArray()) {
			// getSelectionStart can be -1 when the field has no selection. max puts the key at
			// position 0 in that case.
			field.getText().insert(Math.max(0, field.getSelectionStart()), String.valueOf(c));
		}
	}

	/** Swipes the list up until its end shows (slow drags, no fling). */
	private static void scrollToEnd(ListView list) {
		// Four slow drags, each over nearly the whole height, from 10 px above the bottom to 10 px
		// below the top.
		for (int i = 0; i < 4; i++) {
			drag(list, list.getHeight() - 10, 10);
		}
	}

	/** Swipes the list back to its top, then pulls down once more to refresh. */
	private static void pullDown(ListView list, View swipe) {
		for (int i = 0; i < 4; i++) {
			drag(list, 10, list.getHeight() - 10);
		}
		drag(swipe, 10, swipe.getHeight() - 10);
	}

	private static void drag(View view, int fromY, int toY) {
		// Moves are 100 ms apart over 20 steps, and the up comes 500 ms after the last move, so
		// the speed stays low. For example, a 400 px list dragged from 390 to 10 moves 19 px per
		// step.
		long t = SystemClock.uptimeMillis();
		int steps = 20;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= steps; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / steps, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * steps + 500, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	// ---- what the test reads ----

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next() {
		// Unlike Device.follow, this waits for a started intent before building it.
		Intent intent = started();
		try {
			return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static Intent started() {
		Intent[] i = new Intent[1];
		// nextStarted removes the intent from the queue, so the lambda stores the one it took in
		// the array.
		Device.waitUntil(() -> (i[0] = Device.nextStarted()) != null);
		return i[0];
	}

	private static int rows(ListView list) {
		// Counts the adapter's items less one, taking one footer as the last item.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 1;  // less the footer
	}

	private static String session() {
		return "uid=" + SPUtil.getString("uid") + "&sign=" + SPUtil.getString("sign");
	}

	/** Withdrawals made elsewhere (another device): each adds a bill. */
	private static void withdrawals(int n) {
		for (int i = 0; i < n; i++) {
			// Each call posts a withdrawal of 10 with the seed password and the stored session.
			// The bill list shows each one as a 10.00 bank-card row.
			Device.post("cash/deposit", session() + "&pay_mode=3&momney=10&password=123456");
		}
	}

	private static boolean dialogShowing(String message) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Matches only when the latest dialog is showing and holds a shown TextView with exactly
		// this text.
		return d != null && d.isShowing() && find(d.getWindow().getDecorView(), message) != null;
	}

	private static void click(Dialog dialog, String label) {
		click(dialog.getWindow().getDecorView(), label);
	}

	private static void click(View root, String label) {
		View v = find(root, label);
		if (v == null) {
			throw new AssertionError("no " + label);
		}
		v.performClick();
	}

	private static View find(View root, Object what) {
		// A Class argument matches by type without checking visibility. Any other argument matches
		// a shown TextView with equal text. The search is depth-first, and the first match wins.
		if (what instanceof Class ? ((Class<?>) what).isInstance(root)
				: root instanceof TextView && ((TextView) root).getText().toString().equals(what) && root.isShown()) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), what);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
