package com.nordevia.seller.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the device's part for the launcher and the tests: the backend stand-in, an ANDROID_ID,
 * the permissions a user grants, the main looper while answers arrive, and the screens the app
 * starts.
 */
public final class Device {
	public static final String PHONE = "13800000001", PASSWORD = "123456";

	private Device() {
	}

	/** Fresh backend state, a device id and the user's permissions; Glide starts empty, as in a new app process. */
	public static void start() {
		try { // a picture load that an earlier test left running would hold its key forever
			Field glide = Glide.class.getDeclaredField("glide");
			glide.setAccessible(true);
			glide.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		BackendServer.start();
		BackendServer.reset();
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
	}

	/** Runs the main looper until the condition holds (answers come from Volley's threads). */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			advance(1); // lets a frame lay out what an answer changed
			sleep(10);
		}
		advance(16);
	}

	/** Runs the main looper's clock forward (delayed posts, countdowns). */
	public static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets the app's pending requests answer: idles until Volley has been quiet a while. */
	public static void settle() {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(25);
		}
		advance(16);
	}

	/** The next screen the app started, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the screen that the app started last, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow() {
		Intent intent = nextStarted();
		if (intent == null) {
			throw new AssertionError("no screen was started");
		}
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Logs in as a seed account the way the app stores a session (SP uid and sign). */
	public static void signIn(String phone) {
		JsonObject data = post("user/login", "phone=" + phone + "&password=" + PASSWORD).getAsJsonObject("data");
		SPUtil.put("uid", data.get("uid").getAsString());
		SPUtil.put("sign", data.get("sign").getAsString());
		SPUtil.put("status", post("user_info/user_status", "uid=" + data.get("uid").getAsString() + "&sign="
				+ data.get("sign").getAsString()).getAsJsonObject("data").get("status").getAsString());
	}

	/** A form POST to the backend stand-in, as the app sends it. */
	public static JsonObject post(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://apiseller.example:20188/" + path).openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
			try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
				return JsonParser.parseReader(r).getAsJsonObject();
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The visible texts of a screen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
