/*
 * Drives the shop-information screen under Robolectric against the local backend, acting as the
 * user. Each test signs in, then open() reaches the screen from the home grid, and the test clicks
 * rows, fills editors and answers the camera and crop intents through Steps. Editors started for a
 * result are built by hand with Steps.editor. Their answers reach the screen only when Steps.reply
 * hands them back. Outcomes are checked both on screen and by posting to the backend's store
 * endpoints with the session kept in SPUtil.
 */
package com.nordevia.seller.android.own;

import static com.nordevia.seller.android.own.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordevia.seller.android.Device;
import com.nordevia.seller.android.MainActivity;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.addimg.Bimp;
import com.nordevia.seller.android.addimg.GridAdapter;
import com.nordevia.seller.android.addimginner.BimpInner;
import com.nordevia.seller.android.addimginner.GridInnerAdapter;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.own.activity.ShopConfigActivty;
import com.nordevia.seller.android.own.activity.ShopFigrueActivity;
import com.nordevia.seller.android.own.activity.ShopInformationActivity;
import com.nordevia.seller.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Shop information from home: its rows and editors, the logo, and the config and photo screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopInformationTest {
	/**
	 * Starts the backend, mounts external storage and registers the fake album provider before
	 * signing in, so every test begins with a live session on the phone account.
	 */
	@Before
	public void setUp() {
		Steps.device();
		Device.signIn(Device.PHONE);
	}

	/**
	 * Runs after every test, failing or not, so the outer and inner photo grids start the next
	 * test from their default order.
	 */
	@After
	public void tearDown() {
		new GridAdapter(RuntimeEnvironment.getApplication()).resetOrder();
		new GridInnerAdapter(RuntimeEnvironment.getApplication()).resetOrder();
	}

	/**
	 * Walks the whole edit flow. Rows stay inert until the title button turns on edit mode and
	 * shows finish. Then come four text editors, the time and discount pickers, and a new logo
	 * through camera and crop. Saving last must show on screen and in the stored record.
	 */
	@Test
	public void editShopInformation() throws Exception {
		ShopInformationActivity info = open();
		info.findViewById(R.id.rl_tele).performClick(); // not in edit mode: rows do nothing
		assertNull(Device.nextStarted());
		assertEquals(View.GONE, info.findViewById(R.id.btn_finish).getVisibility());
		info.findViewById(R.id.title_right_txt_view).performClick();
		assertEquals(View.VISIBLE, info.findViewById(R.id.btn_finish).getVisibility());

		// Each text row first gets an invalid value and must answer with the given toast. The name
		// row rejects a single character, the others an empty string.
		text(info, R.id.rl_tele, "", "你还没有输入手机号码", "010-85559999");
		text(info, R.id.rl_city_detail, "", "你还没有输入！", "建国路99号");
		text(info, R.id.rl_name, "王", "请输入正确的名字", "王小二");
		text(info, R.id.rl_describe, "", "你还没有输入！", "新到秋季甜品。");
		info.findViewById(R.id.rl_yingye_time).performClick();
		Activity time = editor(info);
		time.findViewById(R.id.ll_start_time).performClick();
		// The shop opens at 8:00, and dragging the start hour one row up lands on the later hour
		// 09:00, the start time asserted below.
		drag(popup().getContentView().findViewById(R.id.hour), 1);
		tap(R.id.btn_ok);
		// Lets the work queued by the popup's OK run before the editor is finished and its result
		// read.
		Device.settle();
		time.findViewById(R.id.btn_finish).performClick();
		reply(info, time);
		info.findViewById(R.id.rl_discount).performClick();
		Activity discount = editor(info);
		discount.findViewById(R.id.tv_detail).performClick();
		// One row down moves the shop's 9.5 discount to the earlier entry 8.5, shown on screen
		// with the discount suffix and stored as 8.5.
		drag(popup().getContentView().findViewById(R.id.start_hour), -1);
		tap(R.id.btn_ok);
		Device.settle();
		discount.findViewById(R.id.btn_finish).performClick();
		reply(info, discount);
		assertTrue(Device.texts(info).containsAll(List.of("010-85559999", "建国路99号", "王小二", "新到秋季甜品。", "09:00-22:00", "8.5折")));

		// The logo is cleared and picked again through the photo popup. Steps.camera writes the
		// shot and Steps.crop writes the cropped picture. The upload that follows runs in the
		// background, hence the waits below.
		info.findViewById(R.id.iv_logo_cancel).performClick();
		info.findViewById(R.id.iv_return_logo).performClick();
		tap(R.id.btn_take_photo);
		camera(info);
		crop(info);
		// logo_img must move off the seeded logo/2001.png to a new key under seller/logo_. That
		// key must be served before the old one is expected to vanish.
		Device.waitUntil(() -> !store().get("logo_img").getAsString().equals("logo/2001.png"));
		String logo = store().get("logo_img").getAsString();
		assertTrue(logo.startsWith("seller/logo_"));
		Device.waitUntil(() -> served(logo));
		Device.waitUntil(() -> !served("logo/2001.png")); // the shop names the new logo: the old one goes

		// Saving finishes the screen, toasts success and starts home. The record is then read
		// back, and its edited fields are joined with | so one assertion shows them all.
		info.findViewById(R.id.btn_finish).performClick();
		Device.waitUntil(info::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		JsonObject shop = store();
		assertEquals("010-85559999|建国路99号|王小二|新到秋季甜品。|09:00|22:00|8.5", String.join("|", shop.get("tel").getAsString(),
				shop.get("address").getAsString(), shop.get("contacts").getAsString(), shop.get("content").getAsString(),
				shop.get("start_time").getAsString(), shop.get("end_time").getAsString(), shop.get("discount").getAsString()));
	}

	/**
	 * The config editor opens with the two stored tags selected. Tapping one more and saving must
	 * report success, mark the row complete and store all three tags.
	 */
	@Test
	public void chooseShopConfig() {
		ShopInformationActivity info = open();
		ShopConfigActivty config = config(info);
		ViewGroup tags = config.findViewById(R.id.fl_exist);
		assertEquals(List.of("免费WiFi", "包间"), selected(tags));
		// Child 4 of the six tags is the one stored below as the third entry.
		tags.getChildAt(4).performClick();
		config.findViewById(R.id.btn_finish).performClick();
		Device.waitUntil(config::isFinishing);
		assertEquals("配置已保存", ShadowToast.getTextOfLatestToast());
		// reply asserts the editor is finishing, which the wait above guarantees.
		reply(info, config);
		assertEquals("已完善", ((TextView) info.findViewById(R.id.tv_config)).getText().toString());
		assertEquals("[{\"deploy_name\":\"免费WiFi\"},{\"deploy_name\":\"包间\"},{\"deploy_name\":\"外卖\"}]",
				Device.post("store/seller_config", session() + "&did=2001").getAsJsonObject("data").get("config").toString());
	}

	/**
	 * Adds one camera shot to the outer grid and one album picture to the inner grid. The backend
	 * must then list the seeded photos plus both uploads, outer ones with type 1 and inner ones
	 * with type 2.
	 */
	@Test
	public void addShopPhotos() throws Exception {
		ShopInformationActivity info = open();
		info.findViewById(R.id.title_right_txt_view).performClick();
		info.findViewById(R.id.rl_figure).performClick();
		Intent intent = shadowOf(info).getNextStartedActivityForResult().intent;
		// Built with a controller rather than Steps.editor, so the test can pause and resume the
		// screen around the camera and album, as Android does while another activity is in front.
		ActivityController<ShopFigrueActivity> controller = Robolectric.buildActivity(ShopFigrueActivity.class, intent).setup();
		ShopFigrueActivity figure = controller.get();
		GridView outer = figure.findViewById(R.id.noScrollgridview1), inner = figure.findViewById(R.id.noScrollgridview2);
		// The counters reaching 2 and 1 mark the seeded photos as loaded. Each grid then shows one
		// extra cell (3 and 2), and that last cell is the one clicked to add a picture.
		Device.waitUntil(() -> Bimp.max == 2 && BimpInner.maxInner == 1);
		assertEquals(3, outer.getAdapter().getCount());
		assertEquals(2, inner.getAdapter().getCount());

		outer.performItemClick(outer, 2, 2);
		tap(R.id.btn_take_photo);
		// The screen is paused while the camera answers and resumed after. osspath reaching three
		// entries shows the shot was added after the seeded two.
		controller.pause();
		Device.settle();
		camera(figure);
		controller.resume();
		Device.waitUntil(() -> Bimp.osspath.size() == 3);

		inner.performItemClick(inner, 1, 1);
		controller.pause();
		// albumPicture writes a fresh file and points the fake album's single row at it, so the
		// album screens that follow list that picture.
		tap(R.id.btn_pick_photo);
		albumPicture();
		// Two screens follow: the album list, whose first bucket is opened, then its pictures,
		// whose first is picked and confirmed with OK.
		Activity albums = Device.follow();
		GridView buckets = albums.findViewById(R.id.gridview);
		buckets.performItemClick(buckets, 0, 0);
		Activity pictures = Device.follow();
		GridView grid = pictures.findViewById(R.id.gridview);
		grid.performItemClick(grid, 0, 0);
		pictures.findViewById(R.id.btn_ok).performClick();
		assertTrue(pictures.isFinishing());
		controller.resume();
		Device.waitUntil(() -> BimpInner.osspathInner.size() == 2);
		// Keys of the two new uploads are taken at index 2 of the outer list and index 1 of the
		// inner one. Both must be served before the photos are saved.
		List<String> added = List.of(Bimp.osspath.get(2), BimpInner.osspathInner.get(1));
		Device.waitUntil(() -> served(added.get(0)) && served(added.get(1)));

		// Next finishes the screen once saved. The backend list keeps the seeded outer photos
		// first, then the new outer key, then the inner ones, and both drr lists end empty.
		figure.findViewById(R.id.btn_next).performClick();
		Device.waitUntil(figure::isFinishing);
		List<String> photos = new ArrayList<>();
		for (JsonElement e : Device.post("store/seller_photo", session() + "&did=2001").getAsJsonObject("data").getAsJsonArray("url")) {
			photos.add(e.getAsJsonObject().get("type").getAsString() + ":" + e.getAsJsonObject().get("pic_url").getAsString());
		}
		assertEquals(List.of("1:photo/2001_1.png", "1:photo/2001_2.png", "1:" + added.get(0), "2:photo/2001_3.png", "2:" + added.get(1)), photos);
		assertTrue(Bimp.drr.isEmpty() && BimpInner.drrInner.isEmpty());
	}

	/**
	 * Tapping tags 0 and 2 clears the two stored selections, leaving none. Finish must then toast
	 * and keep the editor open. Picking tag 1 afterwards saves just that tag.
	 */
	@Test
	public void shopConfigNeedsAChoice() {
		ShopInformationActivity info = open();
		ShopConfigActivty config = config(info);
		ViewGroup tags = config.findViewById(R.id.fl_exist);
		tags.getChildAt(0).performClick();
		tags.getChildAt(2).performClick();
		config.findViewById(R.id.btn_finish).performClick();
		Device.waitUntil(() -> "请选择配置".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!config.isFinishing());
		tags.getChildAt(1).performClick();
		config.findViewById(R.id.btn_finish).performClick();
		Device.waitUntil(config::isFinishing);
		assertEquals("[{\"deploy_name\":\"停车位\"}]",
				Device.post("store/seller_config", session() + "&did=2001").getAsJsonObject("data").get("config").toString());
	}

	/**
	 * Signing out on the backend leaves the screen holding a session the server no longer knows.
	 * The config editor, the photo editor and the save itself must each show the log-in dialog,
	 * close and open login.
	 */
	@Test
	public void expiredSessionAsksToLogInAgain() {
		ShopInformationActivity info = open();
		info.findViewById(R.id.title_right_txt_view).performClick();
		Device.post("user_info/sign_out", session());
		info.findViewById(R.id.rl_config).performClick();
		relogin(editor(info));
		info.findViewById(R.id.rl_figure).performClick();
		relogin(editor(info));
		info.findViewById(R.id.btn_finish).performClick();
		relogin(info);
	}

	/**
	 * The session is dropped before a new logo is chosen. The upload still reaches storage under
	 * seller/logo_, but the log-in dialog appears and the seeded logo/2001.png must stay served.
	 */
	@Test
	public void logoRefusedByTheServerKeepsTheOldOne() throws Exception {
		ShopInformationActivity info = open();
		info.findViewById(R.id.title_right_txt_view).performClick();
		Device.post("user_info/sign_out", session());
		info.findViewById(R.id.iv_logo_cancel).performClick();
		info.findViewById(R.id.iv_return_logo).performClick();
		tap(R.id.btn_take_photo);
		camera(info);
		crop(info);
		relogin(info);
		Device.waitUntil(() -> BackendServer.stored().stream().anyMatch(k -> k.startsWith("example-bucket/seller/logo_")));
		// Lets work queued after the upload run before checking that the old logo is still there.
		Device.settle();
		assertTrue(served("logo/2001.png"));
	}

	/** The "log in again" dialog over this screen: its button closes the screen and opens login. */
	static void relogin(Activity a) {
		// The dialog appears only after a response arrives, so the wait requires it to be both the
		// latest dialog and showing.
		Device.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogLogin && ShadowDialog.getLatestDialog().isShowing());
		((DialogLogin) ShadowDialog.getLatestDialog()).btnLogin.performClick();
		assertTrue(a.isFinishing());
		assertEquals(LoginActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
	}

	/** Home, then its shop-information cell, loaded. */
	private static ShopInformationActivity open() {
		// Home loads the shop asynchronously, so the grid is clicked only once the shop name is
		// shown.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Device.waitUntil(() -> Device.texts(main).contains("示例咖啡馆"));
		GridView grid = find(main.getWindow().getDecorView());
		// Cell 5 is shop information. The wait on the seeded address shows the store answered
		// before its other seeded values are checked.
		grid.performItemClick(grid.getChildAt(5), 5, 5);
		ShopInformationActivity info = Device.follow();
		Device.waitUntil(() -> Device.texts(info).contains("建国路88号"));
		assertTrue(Device.texts(info).containsAll(List.of("编辑", "示例咖啡馆", "餐饮美食-咖啡厅", "北京-北京市-朝阳区", "8:00-22:00",
				"010-85551234", "9.5折", "手冲咖啡与甜点，环境安静。", "张三")));
		return info;
	}

	/**
	 * Reads the shop record fresh from the backend on each call, so waits built on it see the
	 * changes the app makes.
	 */
	private static JsonObject store() {
		return Device.post("store/get_store", session()).getAsJsonObject("data");
	}

	/**
	 * Collects the text of selected tags in child order. The cast fails on any selected child that
	 * is not a TextView.
	 */
	private static List<String> selected(ViewGroup tags) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < tags.getChildCount(); i++) {
			if (tags.getChildAt(i).isSelected()) {
				out.add(((TextView) tags.getChildAt(i)).getText().toString());
			}
		}
		return out;
	}

	/**
	 * Depth-first search that returns the first GridView in child order, or null if there is none.
	 * A view that is not a group fails the loop test, which ends the search on that branch.
	 */
	private static GridView find(View v) {
		if (v instanceof GridView) {
			return (GridView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			GridView g = find(((ViewGroup) v).getChildAt(i));
			if (g != null) {
				return g;
			}
		}
		return null;
	}

	/** Edit mode, then the config row: its tags loaded, those chosen before selected. */
	private static ShopConfigActivty config(ShopInformationActivity info) {
		info.findViewById(R.id.title_right_txt_view).performClick();
		info.findViewById(R.id.rl_config).performClick();
		ShopConfigActivty config = (ShopConfigActivty) editor(info);
		ViewGroup tags = config.findViewById(R.id.fl_exist);
		// Six tags with the first one selected means both the tag list and the shop's earlier
		// choice have loaded.
		Device.waitUntil(() -> tags.getChildCount() == 6 && tags.getChildAt(0).isSelected());
		return config;
	}
}
