/*
 * Robolectric tests of EditActivity, the profile form that a status-3 account must complete, run
 * with native graphics. The main test walks every row in order and presses finish before each one
 * to check its refusal toast. It fills text rows, chooser rows, the time editor and four picture
 * slots, then checks the submitted store through store/get_store and the four uploaded objects.
 * Helpers imported from Steps drive the editors, popups and picture sources. answer instead hands
 * EditActivity an editor's reply directly, skipping the editor screen.
 */
package com.nordevia.seller.android.own;

import static com.nordevia.seller.android.own.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordevia.seller.android.Device;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.own.activity.EditActivity;
import com.nordevia.seller.android.own.activity.FaileOrIngActivity;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import kankan.wheel.widget.WheelView;

/** Completing the merchant profile (status "3"): EditActivity, its editors and its four pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
	@Before
	public void setUp() {
		Steps.device();
	}

	@Test
	public void completeProfileAfterLogin() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_num)).setText("13800000003");
		((EditText) login.findViewById(R.id.et_pwd)).setText(Device.PASSWORD);
		login.findViewById(R.id.tv_login).performClick();
		Device.waitUntil(login::isFinishing);
		EditActivity edit = Device.follow();

		// Each refused call presses finish and expects the toast of the first unfilled row, so
		// rows are filled in the form's own order.
		refused(edit, "请输入商铺的名称");
		text(edit, R.id.rl_mingcheng, "", "你还没有输入！", "示例面馆");
		refused(edit, "您还没选择商铺类型");
		choose(edit, R.id.rl_feilei, "请商铺类型", R.id.btn_ok1);
		refused(edit, "您还没选择城市");
		choose(edit, R.id.rl_city, "请选择地区", R.id.btn_ok);
		refused(edit, "请输入详细地址信息");
		text(edit, R.id.rl_city_detail, " ", "你还没有输入！", "人民路1号");
		refused(edit, "您还没选择营业时间");
		edit.findViewById(R.id.rl_yingye_time).performClick();
		Activity time = editor(edit);
		time.findViewById(R.id.title_left_txt_view).performClick(); // leaving without a time answers ""
		reply(edit, time);
		refused(edit, "您还没选择营业时间");
		edit.findViewById(R.id.rl_yingye_time).performClick();
		time = editor(edit);
		time.findViewById(R.id.ll_end_time).performClick();
		// Turning the end-hour wheel by one row sets the end time; the start stays at 8:00, giving
		// 8:00-21:00 below.
		drag(popup().getContentView().findViewById(R.id.hour), 1);
		tap(R.id.btn_ok);
		// settle lets the popup's choice reach the editor before finish is pressed.
		Device.settle();
		time.findViewById(R.id.btn_finish).performClick();
		reply(edit, time);
		refused(edit, "请输入您的手机号码");
		text(edit, R.id.rl_tele, "", "你还没有输入手机号码", "021-66667777");
		refused(edit, "请输入您的真实姓名");
		// A one-character name is refused and two characters are accepted.
		text(edit, R.id.rl_name, "李", "请输入正确的名字", "李雷");
		refused(edit, "请输入您的店铺的折扣");
		edit.findViewById(R.id.rl_discount).performClick();
		Activity discount = editor(edit);
		discount.findViewById(R.id.title_left_txt_view).performClick(); // leaving without a discount answers null
		reply(edit, discount);
		refused(edit, "请输入您的店铺的折扣");
		choose(edit, R.id.rl_discount, "请选择折扣", R.id.btn_ok);
		refused(edit, "请对您的店铺进行描述");
		text(edit, R.id.rl_describe, "", "你还没有输入！", "手工拉面，现做现卖。");
		refused(edit, "请选择LOGO图片");
		// The slots alternate camera and album sources, and only the logo slot also goes through
		// crop.
		picture(edit, R.id.iv_return_logo, R.id.btn_take_photo, R.id.iv_logo_cancel);
		refused(edit, "请选择营业执照图片");
		picture(edit, R.id.iv_return_zhizhao, R.id.btn_pick_photo, R.id.iv_yingyezheng_cancel);
		refused(edit, "请选择身份证正面图片");
		picture(edit, R.id.iv_return_card_up, R.id.btn_take_photo, R.id.iv_cancel_card_up);
		refused(edit, "请选择身份证反面图片");
		picture(edit, R.id.iv_return_card_down, R.id.btn_pick_photo, R.id.iv_cancel_card_down);
		// Removing the last picture makes finish refuse again, so that slot is filled anew by
		// camera.
		edit.findViewById(R.id.iv_cancel_card_down).performClick(); // removed again: its object goes too
		refused(edit, "请选择身份证反面图片");
		picture(edit, R.id.iv_return_card_down, R.id.btn_take_photo, R.id.iv_cancel_card_down);
		// Rows as displayed, in the order of rows(); the discount shows 9.8折 while the store keeps
		// 9.8.
		assertEquals(List.of("示例面馆", "餐饮美食-中餐", "北京-北京市-朝阳区", "人民路1号", "8:00-21:00", "021-66667777", "9.8折",
				"手工拉面，现做现卖。", "李雷"), rows(edit));

		edit.findViewById(R.id.btn_finish).performClick();
		Device.waitUntil(edit::isFinishing);
		assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
		FaileOrIngActivity review = Device.follow();
		assertTrue(Device.texts(review).contains("审核中"));
		JsonObject shop = Device.post("store/get_store", session()).getAsJsonObject("data");
		assertEquals("示例面馆|餐饮美食-中餐|北京-北京市-朝阳区|人民路1号|8:00|21:00|021-66667777|9.8|手工拉面，现做现卖。|李雷",
				String.join("|", s(shop, "store_name"), s(shop, "cate_name"), s(shop, "area_name"), s(shop, "address"),
						s(shop, "start_time"), s(shop, "end_time"), s(shop, "tel"), s(shop, "discount"), s(shop, "content"), s(shop, "contacts")));
		// Uploads can end after the form closes, so the test waits for exactly four objects under
		// seller/ in the bucket.
		Device.waitUntil(() -> BackendServer.stored().stream().filter(k -> k.startsWith("example-bucket/seller/")).count() == 4);
		assertTrue(BackendServer.stored().contains("example-bucket/" + s(shop, "logo_img")));
		for (String prefix : new String[] {"logo_", "license_", "cardUp_", "cardDown_"}) {
			// A key missing for a prefix becomes an empty string. Cutting up to the first slash
			// removes the bucket name, so served is asked for the path inside the bucket, with the
			// prefix as the failure message.
			String key = BackendServer.stored().stream().filter(k -> k.startsWith("example-bucket/seller/" + prefix)).findFirst().orElse("");
			assertTrue(prefix, served(key.substring(key.indexOf('/') + 1)));
		}
	}

	@Test
	public void expiredSessionAtSubmitAsksToLogInAgain() throws Exception {
		// Signs in the status-3 account directly instead of going through the login screen.
		Device.signIn("13800000003");
		EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
		// Each row is filled by a faked editor reply; id is null for free-text rows and carries
		// the chosen code for category, area and discount.
		answer(edit, R.id.rl_mingcheng, "示例面馆", null);
		answer(edit, R.id.rl_feilei, "餐饮美食-中餐", "11");
		answer(edit, R.id.rl_city, "北京-北京市-朝阳区", "110105");
		answer(edit, R.id.rl_city_detail, "人民路1号", null);
		answer(edit, R.id.rl_yingye_time, "8:00-20:00", null);
		answer(edit, R.id.rl_tele, "021-66667777", null);
		answer(edit, R.id.rl_name, "李雷", null);
		answer(edit, R.id.rl_discount, "9.0", "9.0");
		answer(edit, R.id.rl_describe, "手工拉面", null);
		picture(edit, R.id.iv_return_logo, R.id.btn_take_photo, R.id.iv_logo_cancel);
		picture(edit, R.id.iv_return_zhizhao, R.id.btn_take_photo, R.id.iv_yingyezheng_cancel);
		picture(edit, R.id.iv_return_card_up, R.id.btn_take_photo, R.id.iv_cancel_card_up);
		picture(edit, R.id.iv_return_card_down, R.id.btn_take_photo, R.id.iv_cancel_card_down);
		// Signing out on the server ends the session the form submits with, so finish is expected
		// to lead into the relogin flow.
		Device.post("user_info/sign_out", session());
		edit.findViewById(R.id.btn_finish).performClick();
		ShopInformationTest.relogin(edit);
	}

	@Test
	public void areaAndCategoryPickersTakeEveryEntry() {
		Device.signIn("13800000003");
		EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
		Activity area = picker(edit, R.id.rl_city);
		// Each pick sets the province and then the city wheel by index and reads the joined text;
		// for example, 2,2 gives 广东-东莞市 with no third part.
		assertEquals("广东-东莞市", pick(area, R.id.btn_ok, 2, 2)); // a city without districts
		assertEquals("台湾", pick(area, R.id.btn_ok, 4, 0)); // a province without cities, after one without a child list
		assertEquals("天津-市辖区-和平区", pick(area, R.id.btn_ok, 5, 0)); // 重庆 has a 市辖区 too
		assertEquals("重庆-市辖区-渝中区", pick(area, R.id.btn_ok, 6, 0));
		assertEquals("酒店-快捷酒店", pick(picker(edit, R.id.rl_feilei), R.id.btn_ok1, 4, 0)); // after a leaf category
	}

	@Test
	public void albumPictureWithoutAFilePathLeavesTheScreenWorking() throws Exception {
		// Only the com.example.documents authority gets a provider here.
		Robolectric.setupContentProvider(Documents.class, "com.example.documents");
		EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
		// a documents app's picture (no path column), then one whose app is gone (no cursor)
		String[] picked = {"content://com.example.documents/document/8", "content://com.example.gone/picture/9"};
		int[] slots = {R.id.iv_return_zhizhao, R.id.iv_return_card_up};
		for (int i = 0; i < slots.length; i++) {
			edit.findViewById(slots[i]).performClick();
			tap(R.id.btn_pick_photo);
			Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
			// Each uri is handed back as RESULT_OK data of the album request EditActivity started.
			shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked[i])));
			// Waits until the latest dialog has closed before trying the next slot.
			Device.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
		// Neither picture may upload; a normal album pick afterwards must still upload a license_
		// object.
		assertTrue(BackendServer.stored().stream().noneMatch(k -> k.startsWith("example-bucket/seller/")));
		picture(edit, R.id.iv_return_zhizhao, R.id.btn_pick_photo, R.id.iv_yingyezheng_cancel);
		Device.waitUntil(() -> BackendServer.stored().stream().anyMatch(k -> k.startsWith("example-bucket/seller/license_")));
	}

	/** An editor's reply as the editors give it (RESULT_CANCELED, tab_number and id). */
	private static void answer(EditActivity edit, int row, String value, String id) {
		edit.findViewById(row).performClick();
		// receiveResult answers the intent the row click started, so the click must come first.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED,
				new Intent().putExtra("tab_number", value).putExtra("id", id));
	}

	private static String s(JsonObject o, String k) {
		// A missing key fails with a NullPointerException because get returns null.
		return o.get(k).getAsString();
	}

	private static void refused(EditActivity edit, String toast) {
		edit.findViewById(R.id.btn_finish).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// A refused finish must leave the form open.
		assertTrue(!edit.isFinishing());
	}

	/** A chooser row: finish before choosing is refused; its list (or discount) popup fills it. */
	private static void choose(EditActivity edit, int row, String toast, int ok) {
		edit.findViewById(row).performClick();
		Activity c = editor(edit);
		// tv_detail is held before finish so the same view can be waited on and clicked.
		View detail = c.findViewById(R.id.tv_detail);
		c.findViewById(R.id.btn_finish).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// The chooser's list arrives later; the test waits for tv_detail to get a click listener
		// before opening the popup.
		Device.waitUntil(detail::hasOnClickListeners);
		detail.performClick();
		tap(ok);
		Device.settle();
		c.findViewById(R.id.btn_finish).performClick();
		reply(edit, c);
	}

	/** A picture slot: PopupBottom, then camera (and crop for the logo) or album, until it shows. */
	private static void picture(EditActivity edit, int slot, int source, int cancel) throws Exception {
		edit.findViewById(slot).performClick();
		tap(source);
		// Album picks are answered through gallery, the camera and any other source through
		// camera.
		if (source == R.id.btn_pick_photo) {
			gallery(edit);
		} else {
			camera(edit);
		}
		if (slot == R.id.iv_return_logo) {
			crop(edit);
		}
		// The slot's cancel icon becoming visible marks the picture as shown.
		Device.waitUntil(() -> edit.findViewById(cancel).getVisibility() == View.VISIBLE);
	}

	/** Opens a chooser row's editor once its list has arrived. */
	private static Activity picker(EditActivity edit, int row) {
		edit.findViewById(row).performClick();
		Activity c = editor(edit);
		Device.waitUntil(c.findViewById(R.id.tv_detail)::hasOnClickListeners);
		return c;
	}

	/** Turns the popup's wheels to these rows, confirms, and reads what the chooser shows. */
	private static String pick(Activity c, int ok, int first, int second) {
		c.findViewById(R.id.tv_detail).performClick();
		((WheelView) popup().getContentView().findViewById(R.id.id_province)).setCurrentItem(first);
		((WheelView) popup().getContentView().findViewById(R.id.id_city)).setCurrentItem(second);
		tap(ok);
		// Advancing the clock by 1 ms lets posted work run before the chooser text is read.
		Device.advance(1);
		return ((TextView) c.findViewById(R.id.tv_detail)).getText().toString();
	}

	private static List<String> rows(EditActivity edit) {
		// Same order as the expected list in completeProfileAfterLogin.
		int[] ids = {R.id.tv_shangjia, R.id.tv_fenlei1, R.id.tv_city1, R.id.tv_city_detail, R.id.tv_start_time, R.id.tv_tele,
				R.id.tv_discount, R.id.tv_describe, R.id.tv_name};
		String[] out = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			out[i] = ((TextView) edit.findViewById(ids[i])).getText().toString();
		}
		// List.of rejects nulls, which toString on each text never returns.
		return List.of(out);
	}
}
