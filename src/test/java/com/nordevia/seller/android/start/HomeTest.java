/*
 * Checks the home screen against the local backend. It covers the shop header with its fetched
 * logo, the nine grid entries and the extras they pass, and the double-back exit. It also covers a
 * lost session, a stopped backend, and the close receiver's registration over a full lifecycle.
 * Every test starts the backend first. home() reaches MainActivity through the splash as a
 * signed-in user would, while the other tests build it directly. The exit test installs a
 * SecurityManager so that System.exit becomes an exception the test can catch.
 */
package com.nordevia.seller.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.nordevia.seller.android.Device;
import com.nordevia.seller.android.MainActivity;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.WelcomeActivity;
import com.nordevia.seller.android.bill.activity.CommentActivity;
import com.nordevia.seller.android.bill.activity.InComeActivity;
import com.nordevia.seller.android.bill.activity.OrderActivity;
import com.nordevia.seller.android.bill.activity.WalletActivity;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.customer.activity.CustomerActivity;
import com.nordevia.seller.android.customer.activity.MsgActivity;
import com.nordevia.seller.android.other.activity.MoreActivity;
import com.nordevia.seller.android.other.activity.PromoCodeActivity;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.own.activity.ShopInformationActivity;
import com.nordevia.seller.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Permission;
import java.util.List;

import javax.imageio.ImageIO;

/** Home (MainActivity): the shop header, the nine grid entries, double back to exit, the 301 re-login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void homeShowsTheShopHeaderAndOpensTheNineEntries() throws Exception {
		Device.start();
		// A real 8×8 PNG is PUT to the image store at the shop's logo key before home opens, so
		// the header has an actual picture to fetch and fade in.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		HttpURLConnection put = (HttpURLConnection) new URL("http://" + BackendServer.OSS_HOST + "/example-bucket/logo/2001.png").openConnection();
		put.setRequestMethod("PUT");
		put.setDoOutput(true);
		put.getOutputStream().write(png.toByteArray());
		assertEquals(200, put.getResponseCode());
		MainActivity main = home(Device.PHONE);
		Device.waitUntil(() -> Device.texts(main).contains("010-85551234"));
		List<String> texts = Device.texts(main);
		assertEquals("示例咖啡馆", texts.get(0));
		assertTrue(texts.contains("营业时间: 8:00-22:00  9.5折"));
		ImageView logo = main.findViewById(R.id.img_user_header);
		Device.waitUntil(() -> logo.getDrawable() instanceof TransitionDrawable); // placeholder faded into the fetched logo

		GridView grid = main.findViewById(R.id.gridView);
		// Grid position i must open screens[i]. Shop information (5) receives the shop id, and
		// promo code (7) receives the logo key and shop name.
		Class<?>[] screens = {OrderActivity.class, CustomerActivity.class, InComeActivity.class, CommentActivity.class, WalletActivity.class,
				ShopInformationActivity.class, MsgActivity.class, PromoCodeActivity.class, MoreActivity.class};
		assertEquals(screens.length, grid.getCount());
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			Intent next = Device.nextStarted();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (i == 5) {
				assertEquals("2001", next.getStringExtra("did"));
			} else if (i == 7) {
				assertEquals("logo/2001.png", next.getStringExtra("logo"));
				assertEquals("示例咖啡馆", next.getStringExtra("name"));
			}
		}

		// After editing the store, a freshly built home shows the new hours, and for discount 10
		// it shows the no-discount text instead of a rate.
		Device.post("store/edit_store", "uid=" + SPUtil.getString("uid") + "&sign=" + SPUtil.getString("sign")
				+ "&did=2001&tel=010-85551234&start_time=9:00&end_time=21:00&discount=10");
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		Device.waitUntil(() -> Device.texts(again).contains("营业时间: 9:00-21:00  不打折"));
	}

	@Test
	public void twoBackPressesWithinTwoSecondsExit() throws Exception {
		Device.start();
		Device.signIn(Device.PHONE);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.setSecurityManager(new SecurityManager() { // System.exit would end the test JVM
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			// Every other permission check passes, so installing the manager blocks nothing else
			// the test or Robolectric does.
			@Override
			public void checkPermission(Permission perm) {
			}
		});
		// The first press only toasts. After 2.1 s the second press again only toasts, because
		// more than two seconds have passed. The third press comes within two seconds and reaches
		// System.exit(0), which the manager turns into the exception.
		try {
			back(main);
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			Thread.sleep(2100); // the app reads System.currentTimeMillis, which Robolectric's clock doesn't move
			back(main);
			assertEquals(2, ShadowToast.shownToastCount());
			assertFalse(main.isFinishing());
			assertEquals("exit 0", assertThrows(SecurityException.class, () -> back(main)).getMessage());
		} finally {
			// Removed in finally, so the manager never outlives this test, even when an assertion
			// fails.
			System.setSecurityManager(null);
		}
		// The exception aborted the back handling at System.exit, so the finishing state shows
		// finish was called before the exit.
		assertTrue(main.isFinishing());
	}

	@Test
	public void anExpiredSessionShowsTheLoginDialog() {
		Device.start();
		Device.signIn(Device.PHONE);
		// Resetting the backend forgets the signed-in session, so home's request is answered as
		// expired and the login dialog opens.
		BackendServer.reset();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Device.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogLogin);
		DialogLogin dialog = (DialogLogin) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.btnLogin.performClick();
		assertFalse(dialog.isShowing());
		assertTrue(main.isFinishing());
		assertEquals(LoginActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
	}

	@Test
	public void promoCodeOpensNothingUntilTheShopDetailsArrive() {
		Device.start();
		Device.signIn(Device.PHONE);
		BackendServer.stop(); // the shop details can't be had
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Device.waitUntil(() -> "亲~网络不给力".equals(ShadowToast.getTextOfLatestToast()));
		GridView grid = main.findViewById(R.id.gridView);
		// Promo code passes the logo and name from the shop details, so with none loaded, tapping
		// cell 7 must start nothing.
		grid.performItemClick(grid.getChildAt(7), 7, 7);
		assertNull(Device.nextStarted());
	}

	@Test
	public void homeKeepsOneCloseReceiverOverStopsAndReleasesItAtDestroy() {
		Device.start();
		Device.signIn(Device.PHONE);
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		Device.waitUntil(() -> Device.texts(home.get()).contains("010-85551234"));
		// Passing through stop and restart before destroy means a second registration would leave
		// a receiver behind, and the check after destroy would catch it.
		home.pause().stop().restart().start().resume().pause().stop().destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.nordevia.seller.android.mainActivity")));
	}

	private static void back(Activity activity) {
		// Calls onKeyDown directly with a back key-down event.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Signs in, opens the splash and follows it to the home screen. */
	private static MainActivity home(String phone) {
		// guid_mark skips the guide. The splash is stepped 100 ms at a time until it finishes, and
		// follow opens the screen it started.
		Device.signIn(phone);
		SPUtil.put("guid_mark", true);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Device.waitUntil(() -> {
			Device.advance(100);
			return welcome.isFinishing();
		});
		return Device.follow();
	}
}
