package com.nordevia.seller.android.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.nordevia.seller.android.Device;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** The device's part in the shop-profile tests: storage, camera, album, crop app and the editors' replies. */
final class Steps {
	private Steps() {
	}

	/** Backend up, a mounted SD card and an album on the device. */
	static void device() {
		Device.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
	}

	static String session() {
		return "uid=" + SPUtil.getString("uid") + "&sign=" + SPUtil.getString("sign");
	}

	/** Opens the editor the screen started for a result. */
	static Activity editor(Activity from) {
		Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the closed editor's answer back to the screen that opened it. */
	static void reply(Activity from, Activity editor) {
		assertTrue(editor.isFinishing());
		shadowOf(from).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	/** A text row: its editor refuses bad (toast), then takes good, and answers. */
	static void text(Activity from, int row, String bad, String toast, String good) {
		from.findViewById(row).performClick();
		Activity e = editor(from);
		((EditText) e.findViewById(R.id.edit_detail)).setText(bad);
		e.findViewById(R.id.btn_finish).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		((EditText) e.findViewById(R.id.edit_detail)).setText(good);
		e.findViewById(R.id.btn_finish).performClick();
		reply(from, e);
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static void tap(int id) {
		popup().getContentView().findViewById(id).performClick();
	}

	/** Drags a picker by rows (up moves to later entries). */
	static void drag(View picker, int rowsUp) {
		float dy = -rowsUp * 40 * picker.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
	}

	/** The camera app: a shot where EXTRA_OUTPUT points, then RESULT_OK. */
	static void camera(Activity a) throws IOException {
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
		png(r.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath(), 0xffcc3333);
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
	}

	/** The crop app: the cropped picture into the output the intent names, then RESULT_OK. */
	static void crop(Activity a) throws IOException {
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", r.intent.getAction());
		Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		png(out.getPath(), 0xff3366cc);
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(out));
	}

	/** The gallery: the user picks a new album picture; its content Uri comes back. */
	static void gallery(Activity a) throws IOException {
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, r.intent.getAction());
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, albumPicture())));
	}

	/** Puts a fresh picture in the album and returns its id. */
	static long albumPicture() throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dir.mkdirs();
		Album.path = new File(dir, "IMG_" + System.nanoTime() + ".png").getPath();
		png(Album.path, 0xff33aa55);
		return 7;
	}

	static void png(String path, int color) throws IOException {
		Bitmap bm = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bm.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(path)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** True when the image host serves this key as a PNG. */
	static boolean served(String key) {
		try (InputStream in = new URL("http://img.example/" + key).openStream()) {
			byte[] b = in.readAllBytes();
			return b.length > 8 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
		} catch (IOException e) {
			return false;
		}
	}

	/** A documents app: its pictures have a name but no file path. */
	public static class Documents extends Album {
		@Override
		public Cursor query(Uri uri, String[] cols, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
			c.addRow(new Object[] {"IMG_8.png"});
			return c;
		}
	}

	/** The album as MediaStore lists it: one picture, at Album.path. */
	public static class Album extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] cols, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(cols);
			Object[] row = new Object[cols.length];
			for (int i = 0; i < cols.length; i++) {
				row[i] = cols[i].equals(MediaStore.Images.Media.DATA) ? path : "Camera";
			}
			c.addRow(row);
			return c;
		}

		/** A camera's file:// output is scanned first (apps below target 30); the scan answers the file's own Uri. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}
}
