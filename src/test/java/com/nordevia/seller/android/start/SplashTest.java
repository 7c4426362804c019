/*
 * Exercises the splash screen's startup choices against the local backend. It covers routing from
 * the guide flag, the stored session and the status the server reports. It also covers the update
 * dialog for a newer published version, the APK download with its signature check, and the
 * two-page guide. splash() builds the splash, advances the clock until the splash finishes and
 * returns the intent it started. updateDialog, click, find and texts locate and press dialog
 * buttons by their visible text. Version fields are set on the backend before each splash is
 * built.
 */
package com.nordevia.seller.android.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordevia.seller.android.Device;
import com.nordevia.seller.android.GuidActivity;
import com.nordevia.seller.android.MainActivity;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.WelcomeActivity;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.own.activity.EditActivity;
import com.nordevia.seller.android.own.activity.FaileOrIngActivity;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Splash (WelcomeActivity): version check and update dialog, status check and routing; the guide. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashRoutesByGuideSessionAndServerStatus() {
		Device.start();
		// Without guid_mark the guide opens. With it but no session, login opens.
		assertEquals(GuidActivity.class.getName(), splash().getComponent().getClassName());
		SPUtil.put("guid_mark", true);
		assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
		// Each phone signs in to an account whose server status routes differently. The error and
		// in-progress pages share one screen, told apart by the faile_or_ing extra, which is null
		// for the other cases.
		Object[][] cases = {{"13800000001", MainActivity.class, null}, {"13800000002", FaileOrIngActivity.class, "error"},
				{"13800000003", EditActivity.class, null}, {"13800000004", FaileOrIngActivity.class, "ing"}};
		for (Object[] c : cases) {
			Device.signIn((String) c[0]);
			// Dropping the cached status makes each case route on what the server answers, not on
			// what the previous account left.
			SPUtil.remove("status");
			Intent next = splash();
			assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
			assertEquals(c[2], next.getStringExtra("faile_or_ing"));
		}
		BackendServer.reset(); // the stored session is no longer known: the status is dropped, login opens
		assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
		assertEquals("", SPUtil.getString("status"));
		BackendServer.setVersion("version_code", ""); // no version published: the check answers success false
		assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
	}

	@Test
	public void newerVersionLaterContinuesAndForcedCancelCloses() {
		Device.start();
		SPUtil.put("guid_mark", true);
		BackendServer.setVersion("version_code", "2");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Passing null accepts any showing dialog. The second call passes the first dialog, so
		// that stale one is not returned.
		Dialog dialog = updateDialog(null);
		assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("有新的版本！", "立即更新", "稍后更新")));
		click(dialog, "稍后更新");
		Device.waitUntil(() -> {
			Device.advance(100);
			return welcome.isFinishing();
		});
		assertEquals(LoginActivity.class.getName(), Device.nextStarted().getComponent().getClassName());

		BackendServer.setVersion("force_update", "1");
		WelcomeActivity forced = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		click(updateDialog(dialog), "取消");
		// Gives any delayed routing two seconds to start a screen, which must not happen.
		Device.advance(2000);
		assertTrue(forced.isFinishing());
		assertNull(Device.nextStarted());
	}

	@Test
	public void updateNowDownloadsTheApkAndOpensTheInstallerOnlyWhenSignedAlike() throws Exception {
		Device.start();
		SPUtil.put("guid_mark", true);
		byte[] apk = "seller 2.0 release".getBytes("UTF-8");
		// The APK bytes are stored on the storage host, from which the download URL set below is
		// fetched.
		HttpURLConnection put = (HttpURLConnection) new URL("http://" + BackendServer.OSS_HOST + "/example-bucket/app/seller-2.0.apk").openConnection();
		put.setRequestMethod("PUT");
		put.setDoOutput(true);
		put.getOutputStream().write(apk);
		assertEquals(200, put.getResponseCode());
		BackendServer.setVersion("version_code", "2");
		BackendServer.setVersion("download", "http://images.example/app/seller-2.0.apk");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File target = new File(Environment.getExternalStorageDirectory() + "/nordevia.apk");
		// Robolectric can't read an APK's certificates: the device's parser answers for the downloaded file.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// Archive and installed signatures start out different, so the first comparison must fail.
		PackageInfo archive = new PackageInfo();
		archive.packageName = pkg;
		archive.signatures = new Signature[] {new Signature("0badc0de")};
		shadowOf(pm).setPackageArchiveInfo(target.getAbsolutePath(), archive);
		shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures = new Signature[] {new Signature("5e11e2")};

		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Dialog dialog = updateDialog(null);
		click(dialog, "立即更新");
		Device.waitUntil(() -> "下载失败!".equals(ShadowToast.getTextOfLatestToast()));
		assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
		assertNull(Device.nextStarted());

		// Matching signatures plus a deleted target mean the bytes checked below can only come
		// from the second download.
		archive.signatures = new Signature[] {new Signature("5e11e2")};
		target.delete();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		click(updateDialog(dialog), "立即更新");
		// The download runs in the background, so the installer start has to be awaited.
		Device.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = Device.nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(target), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
		// The splash stays open behind the installer.
		assertFalse(welcome.isFinishing());
	}

	@Test
	public void guideShowsTwoPagesWithDotsAndEntersFromTheLast() {
		Device.start();
		// Building the guide with the intent the splash started reproduces how the app reaches it.
		GuidActivity guide = Robolectric.buildActivity(GuidActivity.class, splash()).setup().get();
		ViewPager pager = guide.findViewById(R.id.viewPager);
		LinearLayout dots = guide.findViewById(R.id.ll);
		View enter = guide.findViewById(R.id.iv_guid);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, dots.getChildCount());
		assertFalse(dots.getChildAt(0).isEnabled());
		assertNotEquals(View.VISIBLE, enter.getVisibility());
		// Jumps to page two without scrolling; settle runs the queued work so the dots and button
		// reflect the new page.
		pager.setCurrentItem(1, false);
		Device.settle();
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		assertTrue(SPUtil.getBoolean("guid_mark"));
		assertTrue(guide.isFinishing());
		assertEquals(LoginActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
	}

	/** Opens the splash, lets it answer and route; returns the screen it started. */
	private static Intent splash() {
		// The clock moves in 100 ms steps until the splash finishes, so delayed routing fires
		// without real waiting.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Device.waitUntil(() -> {
			Device.advance(100);
			return welcome.isFinishing();
		});
		return Device.nextStarted();
	}

	private static Dialog updateDialog(Dialog before) {
		// A dialog counts only if it is showing and differs from before, because getLatestDialog
		// keeps returning a dialog after it has been dismissed.
		Device.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static void click(Dialog dialog, String text) {
		// find returns null when no view shows the text, so a missing button fails here with a
		// NullPointerException.
		find(dialog.getWindow().getDecorView(), text).performClick();
		Device.settle();
	}

	private static View find(View view, String text) {
		// Depth-first search whose first exact match in child order wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Collects every TextView's text, parents before children, so a dialog's title and buttons can
	 * be asserted together.
	 */
	private static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out;
	}
}
