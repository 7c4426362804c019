/*
 * Robolectric tests of the account screens: login routing by account status, input checks,
 * registration and password reset with SMS codes, and the review page. Each test calls
 * Device.start itself and builds its screens directly. The login, type, click and text helpers set
 * and read views by id, and from clicks a view and follows the activity it starts. SMS codes are
 * read back through BackendServer.lastCode. A successful registration or reset is confirmed by
 * posting a user/login request with the new password.
 */
package com.nordevia.seller.android.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.nordevia.seller.android.Device;
import com.nordevia.seller.android.MainActivity;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.other.activity.MoreWebViewActivity;
import com.nordevia.seller.android.own.activity.EditActivity;
import com.nordevia.seller.android.own.activity.FaileOrIngActivity;
import com.nordevia.seller.android.own.activity.ForgetPwdActivity;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.own.activity.RegisterActivity;
import com.nordevia.seller.android.own.activity.ResetPwdActivity;
import com.nordevia.seller.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login, registration with an SMS code, forgotten password and the review page. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * A phone that is not yet registered: registration accepts it and password reset refuses it.
	 */
	private static final String NEW_PHONE = "13900000009";

	@Test
	public void loginOpensTheScreenOfTheAccountStatus() {
		Device.start();
		// Each row holds a phone, the expected next screen and the expected faile_or_ing extra.
		// Row i must leave status i+1 in preferences; for example, 13800000002 gives status 2 and
		// the failed review page.
		Object[][] cases = {{"13800000001", MainActivity.class, null}, {"13800000002", FaileOrIngActivity.class, "error"},
				{"13800000003", EditActivity.class, null}, {"13800000004", FaileOrIngActivity.class, "ing"}};
		for (int i = 0; i < cases.length; i++) {
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			login(login, (String) cases[i][0], Device.PASSWORD);
			// LoginActivity finishes only after it has routed, so the started intent is read after
			// that.
			Device.waitUntil(login::isFinishing);
			Intent next = Device.nextStarted();
			assertEquals(((Class<?>) cases[i][1]).getName(), next.getComponent().getClassName());
			assertEquals(cases[i][2], next.getStringExtra("faile_or_ing"));
			assertEquals(String.valueOf(i + 1), SPUtil.getString("status"));
			assertFalse(SPUtil.getString("sign").isEmpty());
		}
		// A fresh login screen fills in the last phone used, here the one from the fourth case.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13800000004", text(again, R.id.et_num));
		assertEquals("当前版本：1.0", text(again, R.id.tv_code));
	}

	@Test
	public void loginRefusesBadInputAndShowsTheServersMessage() {
		Device.start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Three toasts in all: the ten-digit phone and the five-digit password are each refused,
		// then the server refuses 654321 with the same message after the button has shown 登录中 and
		// been disabled.
		login(login, "1380000000", Device.PASSWORD);
		login(login, Device.PHONE, "12345");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", SPUtil.getString("user"));
		login(login, Device.PHONE, "654321");
		assertEquals("登录中", text(login, R.id.tv_login));
		Device.waitUntil(() -> login.findViewById(R.id.tv_login).isEnabled());
		assertEquals("登录", text(login, R.id.tv_login));
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", SPUtil.getString("uid"));
		// No screen is started on any of these failures.
		assertNull(Device.nextStarted());
	}

	@Test
	public void loginGivesTheButtonBackWhenTheStatusCannotBeRead() throws InterruptedException {
		Device.start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(login, Device.PHONE, Device.PASSWORD);
		// At most 1500 sleeps of 10 ms, about 15 s. The loop ends as soon as the main looper has
		// work queued, so the server is stopped between the login answer and the status request.
		for (int i = 0; i < 1500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10); // until the login answer waits on the main thread
		}
		BackendServer.stop(); // the network is gone before the status request
		// With the status request failing, the button must be enabled and relabelled, the network
		// toast shown and login kept open.
		Device.waitUntil(() -> login.findViewById(R.id.tv_login).isEnabled());
		assertEquals("登录", text(login, R.id.tv_login));
		assertEquals("亲~网络不给力", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerWithAnSmsCode() {
		Device.start();
		Activity register = from(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_register);
		assertTrue(register instanceof RegisterActivity);
		// The agreement link starts MoreWebViewActivity with the agreement url as its extra.
		register.findViewById(R.id.tv_agree2).performClick();
		Intent agreement = Device.nextStarted();
		assertEquals(MoreWebViewActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals("http://theme.agreement.example/about/user_agr", agreement.getStringExtra("url"));
		type(register, R.id.et_num, NEW_PHONE);
		click(register, R.id.tv_send_code);
		// During the countdown the send button is disabled; advancing the clock by 60000 ms ends
		// it and restores the label and enabled state.
		Device.waitUntil(() -> text(register, R.id.tv_send_code).startsWith("倒计时:"));
		assertFalse(register.findViewById(R.id.tv_send_code).isEnabled());
		Device.advance(60000);
		assertEquals("发送验证码", text(register, R.id.tv_send_code));
		assertTrue(register.findViewById(R.id.tv_send_code).isEnabled());
		// The code the backend sent to this phone.
		type(register, R.id.et_code, BackendServer.lastCode(NEW_PHONE));
		type(register, R.id.et_pwd, "abc123");
		type(register, R.id.et_pwd_again, "abc123");
		click(register, R.id.tv_register);
		Device.waitUntil(register::isFinishing);
		assertEquals("注册成功,请重新登陆", ShadowToast.getTextOfLatestToast());
		// Registration is proven by logging in with the new credentials against the backend.
		assertTrue(Device.post("user/login", "phone=" + NEW_PHONE + "&password=abc123").get("success").getAsBoolean());
	}

	@Test
	public void registerRefusesIncompleteFormsTakenPhonesAndWrongCodes() {
		Device.start();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.et_num, Device.PHONE);
		click(register, R.id.tv_send_code);
		// A registered phone is refused when it asks for a code.
		Device.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		type(register, R.id.et_num, NEW_PHONE);
		type(register, R.id.et_code, "000000");
		type(register, R.id.et_pwd, "abc123");
		// Mismatched passwords get the incomplete-form toast. Once they match, the form reaches
		// the server, which refuses 000000.
		type(register, R.id.et_pwd_again, "abc124");
		click(register, R.id.tv_register);
		assertEquals("请填写完整后重试", ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_pwd_again, "abc123");
		click(register, R.id.tv_register);
		Device.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithAnSmsCode() {
		Device.start();
		// A saved password that a successful reset must clear to empty.
		SPUtil.put("pass", Device.PASSWORD);
		Activity forget = from(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tv_forget_pwd);
		type(forget, R.id.et_num, Device.PHONE);
		click(forget, R.id.tv_send);
		Device.waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(text(forget, R.id.tv_send).startsWith("倒计时:"));
		type(forget, R.id.et_code, BackendServer.lastCode(Device.PHONE));
		click(forget, R.id.tv_next);
		// ResetPwdActivity starts only after the server verifies the code, so the test waits for a
		// started activity before following it.
		Device.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		ResetPwdActivity reset = Device.follow();
		assertEquals(Device.PHONE, reset.getIntent().getStringExtra("phone_num"));
		// The first field holds a space and the second does not, yet the reset and the later login
		// with 654321 succeed, so the test expects the space to be ignored.
		type(reset, R.id.et_pwd1, "654 321");
		type(reset, R.id.et_pwd2, "654321");
		click(reset, R.id.tv_ok);
		Device.waitUntil(reset::isFinishing);
		assertEquals("重置密码成功,请重新登陆", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		assertEquals("", SPUtil.getString("pass"));
		assertTrue(Device.post("user/login", "phone=" + Device.PHONE + "&password=654321").get("success").getAsBoolean());
	}

	@Test
	public void passwordResetRefusesUnknownPhonesWrongCodesAndBadPasswords() {
		Device.start();
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		type(forget, R.id.et_num, NEW_PHONE);
		click(forget, R.id.tv_send);
		Device.waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		type(forget, R.id.et_num, Device.PHONE);
		// A five-digit code is refused at once, before any request; the six-digit 000000 goes to
		// the server and fails there.
		type(forget, R.id.et_code, "12345");
		click(forget, R.id.tv_next);
		assertEquals("手机号码或验证码有误", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.et_code, "000000");
		click(forget, R.id.tv_next);
		Device.waitUntil(() -> "验证失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(Device.nextStarted());

		// Built with the extras the forget screen would pass, so the password checks can run
		// without a verified code.
		Intent extras = new Intent().putExtra("phone_num", Device.PHONE).putExtra("code", "000000");
		ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, extras).setup().get();
		// Each row is the first password, the second and the expected toast: five characters are
		// too short, and seven characters with a different second entry fail the match.
		String[][] refused = {{"12345", "12345", "请输入大于6个字符的密码"}, {"1234567", "7654321", "两次输入密码不一致"}};
		for (String[] r : refused) {
			type(reset, R.id.et_pwd1, r[0]);
			type(reset, R.id.et_pwd2, r[1]);
			click(reset, R.id.tv_ok);
			assertEquals(r[2], ShadowToast.getTextOfLatestToast());
		}
		// Matching seven-character passwords reach the server, which refuses the unverified code
		// 000000.
		type(reset, R.id.et_pwd2, "1234567");
		click(reset, R.id.tv_ok);
		Device.waitUntil(() -> "重置密码失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reset.isFinishing());
	}

	@Test
	public void reviewPageShowsFailedOrPendingAndLeadsBackToLogin() {
		Device.start();
		// The failed and pending accounts from the routing test, each with its expected title.
		String[][] cases = {{"13800000002", "审核失败"}, {"13800000004", "审核中"}};
		for (String[] c : cases) {
			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			login(login, c[0], Device.PASSWORD);
			Device.waitUntil(login::isFinishing);
			FaileOrIngActivity review = Device.follow();
			assertEquals(c[1], text(review, R.id.title_txt_view));
			boolean failed = c[1].equals("审核失败");
			// Exactly one of the two panels is visible, chosen by the title.
			assertEquals(failed, review.findViewById(R.id.shenheshibai).getVisibility() == View.VISIBLE);
			assertEquals(!failed, review.findViewById(R.id.ll_shenhezhong).getVisibility() == View.VISIBLE);
			// A failed page is left through the title's left view and a pending page through the
			// back key; both must finish and start LoginActivity.
			if (failed) {
				click(review, R.id.title_left_txt_view);
			} else {
				review.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			}
			assertTrue(review.isFinishing());
			assertEquals(LoginActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		}
	}

	/**
	 * Fills both fields and clicks, leaving any waiting to the caller.
	 */
	private static void login(LoginActivity login, String phone, String password) {
		type(login, R.id.et_num, phone);
		type(login, R.id.et_pwd, password);
		click(login, R.id.tv_login);
	}

	/** Clicks a view and opens the screen it starts. */
	private static <T extends Activity> T from(Activity activity, int id) {
		click(activity, id);
		return Device.follow();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
