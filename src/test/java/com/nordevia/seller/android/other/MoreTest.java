/*
 * Robolectric tests that drive the seller app's More screen and promo-code screen from a signed-in
 * home screen, checking toasts, dialogs, started intents and saved preferences. setUp starts
 * Device, signs in, builds MainActivity and waits for its title, so every test begins on a loaded
 * home screen. open clicks a grid cell and follows the activity it starts. click finds a view in a
 * dialog by its text, and store uploads bytes with an HTTP PUT so the promo screen has a picture
 * to load.
 */
package com.nordevia.seller.android.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordevia.seller.android.Device;
import com.nordevia.seller.android.MainActivity;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.widjet.CustomCheckDialog;
import com.nordevia.seller.android.common.widjet.ListGridView;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.other.activity.FeedbackActivity;
import com.nordevia.seller.android.other.activity.MoreActivity;
import com.nordevia.seller.android.other.activity.MoreWebViewActivity;
import com.nordevia.seller.android.other.activity.PromoCodeActivity;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.service.UpdateService;
import com.nordevia.seller.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** More (update check, web pages, feedback, logout), feedback itself and the promo code. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	/**
	 * Controller of the home screen, kept so tests can reach its grid and drive its lifecycle, as
	 * the logout test does.
	 */
	private ActivityController<MainActivity> home;

	@Before
	public void setUp() {
		Device.start();
		Device.signIn(Device.PHONE);
		home = Robolectric.buildActivity(MainActivity.class).setup();
		// Waiting for a non-empty title keeps tests from clicking the grid before the home
		// screen's first load has shown.
		Device.waitUntil(() -> ((TextView) home.get().findViewById(R.id.title_txt_view)).length() > 0);
	}

	@Test
	public void updateCheckOffersTheDownloadOnlyForANewerVersion() {
		// Cell 8 of the home grid leads to MoreActivity; the generic open casts the followed
		// activity to the assigned type.
		MoreActivity more = open(8);
		assertTrue(Device.texts(more).contains("当前版本：1.0"));
		more.findViewById(R.id.rl_update).performClick();
		Device.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

		// Raising the backend's version_code to 2 turns the same click into a CustomCheckDialog
		// offer instead of the up-to-date toast.
		BackendServer.setVersion("version_code", "2");
		more.findViewById(R.id.rl_update).performClick();
		Device.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomCheckDialog);
		Dialog offer = ShadowDialog.getLatestDialog();
		// The offer's button is found by its text, because click walks the decor view; pressing it
		// must close the dialog and start UpdateService with the apk url.
		assertTrue(click(offer.getWindow().getDecorView(), "立即更新"));
		assertFalse(offer.isShowing());
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
		assertEquals("http://images.example/app/seller-1.0.apk", download.getStringExtra("url"));
	}

	@Test
	public void moreOpensAboutHelpAndFeedback() {
		MoreActivity more = open(8);
		more.findViewById(R.id.rl_own).performClick();
		MoreWebViewActivity about = Device.follow();
		// Index 1 of the screen texts is read as the page title, and the web view's last loaded
		// url shows which page opened.
		assertEquals("关于我们", Device.texts(about).get(1));
		assertEquals("http://theme.shop.example/about/about", shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());

		more.findViewById(R.id.rl_help).performClick();
		MoreWebViewActivity help = Device.follow();
		assertEquals("使用手册", Device.texts(help).get(1));
		assertEquals("http://theme.shop.example/about/seller_use", shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());

		more.findViewById(R.id.rl_feedback).performClick();
		assertEquals("意见反馈", Device.texts(Device.follow()).get(1));
	}

	@Test
	public void logoutEndsTheSessionClosesHomeAndOpensLogin() {
		MoreActivity more = open(8);
		// Pausing and stopping home puts it behind More as on a device, before logout is expected
		// to finish it as well.
		home.pause().stop();  // covered by More
		more.findViewById(R.id.btn_exit).performClick();
		Device.waitUntil(more::isFinishing);
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		// Logout must reset uid and sign to empty strings so no old session is left behind.
		assertEquals("", SPUtil.getString("uid"));
		assertEquals("", SPUtil.getString("sign"));
		assertEquals(LoginActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		assertTrue(home.get().isFinishing());
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() {
		MoreActivity more = open(8);
		more.findViewById(R.id.rl_feedback).performClick();
		FeedbackActivity feedback = Device.follow();
		EditText text = feedback.findViewById(R.id.edit_content);
		// Whitespace alone counts as empty: the refusal toast shows and the screen stays open.
		text.setText("   ");
		feedback.findViewById(R.id.btn_submit).performClick();
		assertEquals("您还没有输入信息", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		// Resetting here lets the final assertNull prove that a successful send shows no toast.
		ShadowToast.reset();
		text.setText("希望增加按月导出账单");
		feedback.findViewById(R.id.btn_submit).performClick();
		assertFalse(feedback.isFinishing()); // until the answer comes
		Dialog sending = ShadowDialog.getLatestDialog();
		assertTrue(sending instanceof LoadingDialog);
		Device.waitUntil(() -> !sending.isShowing());
		// The screen finishes on the server's answer; settle lets that finish run after the
		// LoadingDialog has closed.
		Device.settle();
		assertTrue(feedback.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void promoCodeShowsTheQrPictureAndShares() throws IOException {
		// The QR picture is uploaded under the shop's key before cell 7 opens PromoCodeActivity,
		// so the image the screen waits for exists.
		store("seller/qr/NV1001.png", Files.readAllBytes(Paths.get("src/main/res/drawable/erweima.png")));
		PromoCodeActivity promo = open(7);
		Device.waitUntil(() -> ((ImageView) promo.findViewById(R.id.image_qr)).getDrawable() != null);
		assertEquals(View.VISIBLE, promo.findViewById(R.id.view).getVisibility());
		assertTrue(Device.texts(promo).containsAll(List.of("我的推广码", "示例咖啡馆", "推广码NV1001")));
		// Sharing must leave the promo screen open.
		promo.findViewById(R.id.button2).performClick();
		assertFalse(promo.isFinishing());
	}

	/**
	 * The cell index serves as both position and id; getChildAt needs the grid to have laid out at
	 * least cell+1 children.
	 */
	private <T extends Activity> T open(int cell) {
		ListGridView grid = home.get().findViewById(R.id.gridView);
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		return Device.follow();
	}

	/**
	 * Depth-first search that returns the first matching TextView's performClick result, or false
	 * when no view in the tree shows the text; contentEquals also matches a styled CharSequence.
	 */
	private static boolean click(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (click(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Puts a picture into the storage stand-in, as the backend holds the shop's QR code. */
	private static void store(String key, byte[] body) throws IOException {
		// The key becomes the URL path on the storage host.
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + BackendServer.OSS_HOST + "/" + key).openConnection();
		c.setRequestMethod("PUT");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body);
		}
		// A non-200 answer fails here instead of later as a missing picture.
		assertEquals(200, c.getResponseCode());
	}
}
