/*
 * Handles broadcasts whose extras carry an integer "action" code. For 10001 it parses a JSON
 * payload, picks a screen from the payload's "type" and posts a notification that opens that
 * screen. For 10002 it stores the client id, for 10007 it logs the online state, and for 10009 it
 * turns a tag-setting result code into a message and logs it. onReceive assigns the fields nm and
 * pd before calling either notification helper, and both helpers depend on those fields having
 * been set first.
 */
package com.nordevia.seller.android.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.bill.activity.OrderActivity;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.customer.activity.MsgActivity;
import com.nordevia.seller.android.member.activity.ProfitListActivity;

import org.json.JSONObject;

public class NordeViaPushReceiver extends BroadcastReceiver {

    /**
     * Static, so every instance of this receiver shares this one buffer.
     */
    public static StringBuilder payloadData = new StringBuilder();
    /**
     * Reassigned at the start of each onReceive, and both notification helpers post through it, so
     * they may only run after that assignment.
     */
    NotificationManager nm;
    /**
     * Holds the content intent for the latest notification; setNotification reads this field,
     * while setNotification2 takes a parameter of the same name that shadows it.
     */
    PendingIntent pd;
    private Notification baseNF;
    private int Notification_ID_BASE = 110;

    @Override
    public void onReceive(Context context, Intent intent) {
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = intent.getExtras();
        // If the "action" key is absent, getInt gives 0 and the default case ignores the
        // broadcast.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // Decoded with the platform default charset.
                    String data = new String(payload);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // opt getters never throw on a missing key: title becomes empty and
                        // event_id becomes 0, so such notifications all share id 0 and replace one
                        // another.
                        String title = jsonObject.optString("title");
                        String type = jsonObject.optString("type");
                        int event_id = jsonObject.optInt("event_id");
                        // optString also turns a JSON number 1 into "1", so numeric and string
                        // types both match; any other value, such as "4", posts nothing.
                        if ("1".equals(type)) {//产生新订单
                            Intent updateWallet = new Intent("com.nordevia.seller.android.updatewallet");
                            Intent updateorders = new Intent("com.nordevia.seller.android.updateorders");
                            context.sendBroadcast(updateWallet);
                            context.sendBroadcast(updateorders);
                            Intent intent2 = new Intent(context, OrderActivity.class);
                            // Request code 0 and flags 0, so the system may hand back an existing
                            // pending intent for the same activity.
                            pd = PendingIntent.getActivity(
                                    context, 0, intent2, 0);
                            // The fixed "新的订单" becomes the ticker, the second fixed string becomes
                            // the visible title, and the payload title becomes the body text;
                            // event_id becomes the notification id.
                            setNotification(context, "新的订单", "您有新的订单消息，点击查看详情", title, event_id);
                        } else if ("2".equals(type)) {//收益到账通知
                            Intent intent2 = new Intent(context, ProfitListActivity.class);
                            pd = PendingIntent.getActivity(
                                    context, 0, intent2, 0);
                            setNotification2(context, pd,"收益提醒", "您有一笔新的收益，点击查看详情",title, event_id);
                        } else if ("3".equals(type)) {//系统消息通知
                            Intent intent2 = new Intent(context, MsgActivity.class);
                            pd = PendingIntent.getActivity(
                                    context, 0, intent2, 0);
                            setNotification2(context,pd, "消息提醒", "有新的消息，点击查看详情", title, event_id);
                        } else if ("5".equals(type)) {//提现到账
                            Intent intent2 = new Intent(context, MsgActivity.class);
                            pd = PendingIntent.getActivity(
                                    context, 0, intent2, 0);
                            setNotification2(context,pd, "提现到账通知", "您有一笔提现到账了，点击查看详情", title, event_id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                SPUtil.put("clientid", cid);
                break;

            case 10007:
                boolean online = bundle.getBoolean("onlineState");
                Log.d("GetuiSdkDemo", "online = " + online);
                break;
            case 10009:
                // The code arrives as a string and is converted to an int for the switch below.
                String sn = bundle.getString("sn");
                String code = bundle.getString("code");
                String text = "设置标签失败, 未知异常";
                // Any unlisted code, such as 20007, keeps the default unknown-error text set
                // above.
                switch (Integer.valueOf(code)) {
                    case 0:
                        text = "设置标签成功";
                        break;
                    case 20001:
                        text = "设置标签失败, tag数量过大, 最大不能超过200个";
                        break;
                    case 20002:
                        text = "设置标签失败, 频率过快, 两次间隔应大于1s";
                        break;
                    case 20003:
                        text = "设置标签失败, 标签重复";
                        break;
                    case 20004:
                        text = "设置标签失败, 服务未初始化成功";
                        break;
                    case 20005:
                        text = "设置标签失败, 未知异常";
                        break;
                    case 20006:
                        text = "设置标签失败, tag 为空";
                        break;
                    case 20008:
                        text = "还未登陆成功";
                        break;
                    case 20009:
                        text = "该应用已经在黑名单中,请联系售后支持!";
                        break;
                    case 20010:
                        text = "已存 tag 超过限制";
                        break;
                    default:
                        break;
                }

                Log.d("GetuiSdkDemo", "settag result sn = " + sn + ", code = " + code);
                Log.d("GetuiSdkDemo", "settag result sn = " + text);
                break;
            default:
                break;
        }
    }

    /**
     * Builds an auto-cancelling, non-ongoing notification with the app's own sound, using the
     * field pd; posting again with the same orderid replaces the earlier one.
     */
    @SuppressLint("NewApi")
    private void setNotification(Context cxt, String title, String title2,
                                 String content, int orderid) {
        baseNF = new Notification.Builder(cxt).setContentTitle(title2)
                .setContentText(content).setTicker(title)
                .setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(pd).setAutoCancel(true).setOngoing(false)
                .setSmallIcon(R.drawable.logo)
                .setSound(Uri.parse("android.resource://" + cxt.getPackageName() + "/" + R.raw.nordevia)).build();
        nm.notify(orderid, baseNF);
    }

    /**
     * Same as setNotification, except that the pending intent is passed in and default vibration
     * is used instead of the custom sound.
     */
    @SuppressLint("NewApi")
    private void setNotification2(Context cxt, PendingIntent pd, String title, String title2,
                                 String content, int orderid) {
        baseNF = new Notification.Builder(cxt).setContentTitle(title2)
                .setContentText(content).setTicker(title)
                .setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
                .setContentIntent(pd).setAutoCancel(true).setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.logo).build();
        nm.notify(orderid, baseNF);
    }
}
