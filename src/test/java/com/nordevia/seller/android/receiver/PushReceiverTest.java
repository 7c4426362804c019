/*
 * Feeds push broadcasts to the app's receiver and checks what it does with them. Action 10001
 * carries a JSON payload whose type picks the notification title and target screen, and 10002
 * carries a client id to store. push sends each broadcast and drains the main looper, so the
 * receiver has run before anything is asserted. payload uses the event id both in the title and as
 * the notification id, and sent lists the action of every broadcast sent so far.
 */
package com.nordevia.seller.android.receiver;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.nordevia.seller.android.bill.activity.OrderActivity;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.customer.activity.MsgActivity;
import com.nordevia.seller.android.member.activity.ProfitListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Push (NordeViaPushReceiver, reached through its manifest entry): payloads and the client id. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void newOrderRefreshesWalletAndOrdersAndNotifies() {
		// Type 1 is an order. Besides notification 42, which opens the order screen, it must
		// broadcast the wallet and order refresh actions.
		push(new Intent().putExtra("action", 10001).putExtra("payload", payload("1", 42)));
		assertTrue(sent().containsAll(List.of("com.nordevia.seller.android.updatewallet", "com.nordevia.seller.android.updateorders")));
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(42);
		assertEquals("您有新的订单消息，点击查看详情", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("订单 NV42", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(OrderActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(shadowOf(n.contentIntent).isActivityIntent());
	}

	@Test
	public void profitAndMessagePayloadsOpenTheirScreensAndTheClientIdIsStored() {
		// Each case holds payload type, event id (also the notification id), the screen opened and
		// the title. None of types 2, 3 and 5 may broadcast the wallet refresh.
		Object[][] cases = {{"2", 7, ProfitListActivity.class, "您有一笔新的收益，点击查看详情"}, {"3", 8, MsgActivity.class, "有新的消息，点击查看详情"},
				{"5", 9, MsgActivity.class, "您有一笔提现到账了，点击查看详情"}};
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Object[] c : cases) {
			push(new Intent().putExtra("action", 10001).putExtra("payload", payload((String) c[0], (Integer) c[1])));
			Notification n = shadowOf(nm).getNotification((Integer) c[1]);
			assertEquals(c[3], n.extras.getString(Notification.EXTRA_TITLE));
			assertEquals(((Class<?>) c[2]).getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		}
		assertFalse(sent().contains("com.nordevia.seller.android.updatewallet"));
		// Action 10002 stores its client id in preferences.
		push(new Intent().putExtra("action", 10002).putExtra("clientid", "9f8e7d6c5b4a39281706f5e4d3c2b1a0"));
		assertEquals("9f8e7d6c5b4a39281706f5e4d3c2b1a0", SPUtil.getString("clientid"));
	}

	/** What the push SDK hands the app's receiver: a broadcast to the action its manifest entry names. */
	private void push(Intent extras) {
		app.sendBroadcast(extras.setAction("com.igexin.sdk.action.nordevia"));
		// Broadcasts are delivered on the main looper, and idling it runs the receiver before the
		// caller asserts.
		ShadowLooper.idleMainLooper();
	}

	private static byte[] payload(String type, int eventId) {
		// For event 42 this builds a title of 订单 NV42 with event_id 42, which is where the
		// notification text asserted above comes from.
		return ("{\"title\":\"订单 NV" + eventId + "\",\"type\":\"" + type + "\",\"event_id\":" + eventId + "}").getBytes(UTF_8);
	}

	private List<String> sent() {
		List<String> actions = new ArrayList<>();
		// The recorded broadcasts include the ones push itself sent, not only those from the
		// receiver.
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			actions.add(i.getAction());
		}
		return actions;
	}
}
