/*
 * The seller home screen. It shows a blocking loading dialog, requests shop details, and on
 * success fills a list header with phone, opening hours, discount, title and logo. The list has
 * that header plus one row, whose grid holds nine tiles built from two parallel lists; tapping a
 * tile opens the screen mapped to its index. A broadcast with the action string closes the screen,
 * and two back presses within two seconds end the process.
 */
package com.nordevia.seller.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nordevia.seller.android.bill.activity.CommentActivity;
import com.nordevia.seller.android.bill.activity.InComeActivity;
import com.nordevia.seller.android.bill.activity.OrderActivity;
import com.nordevia.seller.android.bill.activity.WalletActivity;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.utils.UIUtil;
import com.nordevia.seller.android.common.widjet.CircleImageView;
import com.nordevia.seller.android.common.widjet.DialogLogin;
import com.nordevia.seller.android.common.widjet.ListGridView;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.customer.activity.CustomerActivity;
import com.nordevia.seller.android.customer.activity.MsgActivity;
import com.nordevia.seller.android.other.activity.MoreActivity;
import com.nordevia.seller.android.other.activity.PromoCodeActivity;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.own.activity.ShopInformationActivity;
import com.nordevia.seller.android.own.bean.ShopDetailRecord;
import com.nordevia.seller.android.receiver.ShopInformationReceiver;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends PhoneTitleBarActivity {
	private CircleImageView user_header;
	private TextView tv_num, tv_time;

	/**
	 * integerList and stringList are parallel: index i gives the icon and label of tile i.
	 * ItemClickListener's switch uses the same indices, so reorder all three together.
	 */
	private List<Integer> integerList = Arrays.asList(R.drawable.dingdan, R.drawable.kehu, R.drawable.shouyi, R.drawable.pingjia, R.drawable.qianbao, R.drawable.shangjia, R.drawable.xiaoxi, R.drawable.erweima, R.drawable.gengduo);
	private List<String> stringList = Arrays.asList("订单列表", "我的客户", "会员收益", "用户评价", "我的钱包", "商家资料", "消息详情", "推广码", "更多");
	private HomeAdapter homeAdapter;
	private ShopInformationReceiver receiver;
	/**
	 * Null until a successful response fills it; the shop-information tile passes whatever value
	 * it holds at tap time.
	 */
	private String did;
	private ContentAdapter adapter;
	private ListView listView;
	private ShopDetailRecord.Data.SellInfo info;
	private LoadingDialog dialog;
	private String sid;
	private DialogLogin dialogLogin;
	private BroadcastReceiver broadcastReceiver;
	/**
	 * Any broadcast with this action, once the receiver is registered in onStop, finishes this
	 * activity.
	 */
	private String action = "com.nordevia.seller.android.mainActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setRightViewState(View.GONE);
		findViewById(R.id.title_left_txt_view).setVisibility(View.GONE);
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reuses this instance and sends the shop-detail request again without showing the loading
		// dialog; the response still calls dismiss on the dialog from initData.
		parseData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A non-null receiver was registered at an earlier stop, so later stops return here and
		// only one receiver is ever registered.
		if (broadcastReceiver != null) {
			return;
		}
		IntentFilter intentFilter = new IntentFilter(action);
		// Registered once, at the first stop, so the close broadcast is handled while the screen
		// is in the background; onDestroy unregisters it.
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				System.out.println("------------------------------yaun===========]");
				finish();
			}
		};
		registerReceiver(broadcastReceiver, intentFilter);
	}

	@Override
	public void initView() {
		super.initView();
		listView = (ListView) findViewById(R.id.listView);
		// The header is inflated without a parent and added as a list header, so it sits above
		// HomeAdapter's single row.
		LinearLayout headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.home_header, null);
		user_header = (CircleImageView) headView.findViewById(R.id.img_user_header);
		tv_num = (TextView) headView.findViewById(R.id.tv_num);
		tv_time = (TextView) headView.findViewById(R.id.tv_time);
		listView.addHeaderView(headView);
		homeAdapter = new HomeAdapter();
		listView.setAdapter(homeAdapter);
	}

	private void initData() {
		dialog = new LoadingDialog(this, R.layout.view_tips_loading2, "正在处理...");
		dialog.setCancelable(false);// 不可以用“返回键”取消
		dialog.setCanceledOnTouchOutside(false);// 不可以点击外部取消
		// Neither back nor outside taps can close the dialog, so only the response or error
		// listener below dismisses it.
		dialog.show();
		parseData();
	}

	private void parseData() {
		BaseInput<ShopDetailRecord> input = ShopDetailRecord.Input.buildInput();
		GsonRequest<ShopDetailRecord> request = new GsonRequest<>(input, new Response.Listener<ShopDetailRecord>() {
			@Override
			public void onResponse(ShopDetailRecord response) {
				dialog.dismiss();//关闭加载界面
				// Success needs both the success flag and code "1"; other codes leave the header
				// fields unchanged.
				if (response.success && response.code.equals("1")) {

					info = response.data.seller_info;
					String discount = info.discount;
					did = info.did;
					String etime = info.end_time;
					String sTime = info.start_time;
					String img_url = info.logo_img;
					tv_num.setText(info.tel);
					// The discount string is parsed as a float, and exactly 10 means no discount:
					// "10" or "10.0" shows 不打折, while "8.5" shows "8.5折".
					if (Float.parseFloat(discount) == 10) {
						tv_time.setText("营业时间: " + sTime + "-" + etime + "  不打折");
					} else {
						tv_time.setText("营业时间: " + sTime + "-" + etime + "  " + discount + "折");
					}
					setTitle(info.store_name);//设置标题
					// The stored logo path is appended to a fixed base URL; the placeholder shows
					// until the image loads.
					Glide.with(MainActivity.this).load("http://images.example/" + img_url).placeholder(R.drawable.def_image_s).into(user_header);

				} else if ("2".equals(response.code)) {
					// For code "2", the server's output text is shown as a toast.
					ToastUtil.toastNeeded(response.output);

				} else if ("301".equals(response.code)) {
					// For code "301", a login dialog that can't be dismissed by back or outside
					// taps appears; its button opens LoginActivity and finishes this screen.
					dialogLogin = new DialogLogin(MainActivity.this, R.layout.view_tips_loading_reset);
					dialogLogin.setCancelable(false);// 不可以用“返回键”取消
					dialogLogin.setCanceledOnTouchOutside(false);// 不可以点击外部取消
					dialogLogin.show();
					dialogLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogLogin.dismiss();
							IntentUtil.startActivityAndFinish(MainActivity.this, LoginActivity.class);
						}
					});


				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Any network failure dismisses the loading dialog and shows the same generic
				// message.
				dialog.dismiss();
				ToastUtil.toastNeeded("亲~网络不给力");
			}
		});
		// The request is queued, and its result arrives later through the two listeners above.
		NetClient.request(request);
	}

	static class ViewHolder {
		ListGridView gridView;
	}

	private class HomeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// There is always exactly one row, which holds the whole tile grid; the header is
			// counted separately by the ListView.
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_content, null);
				viewHolder.gridView = (ListGridView) convertView.findViewById(R.id.gridView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// A fresh ContentAdapter is created every time the row is bound, replacing the field's
			// previous value.
			adapter = new ContentAdapter();
			viewHolder.gridView.setAdapter(adapter);
			viewHolder.gridView.setOnItemClickListener(new ItemClickListener());
			return convertView;
		}
	}

	private class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position is the grid index from 0 to 8, which matches the order of integerList
			// and stringList.
			switch (position) {
				case 0:
					IntentUtil.startActivity(MainActivity.this, OrderActivity.class);
					break;
				case 1:
					IntentUtil.startActivity(MainActivity.this, CustomerActivity.class);
					break;
				case 2:
					IntentUtil.startActivity(MainActivity.this, InComeActivity.class);
					break;
				case 3:
					IntentUtil.startActivity(MainActivity.this, CommentActivity.class);
					break;
				case 4:
					IntentUtil.startActivity(MainActivity.this, WalletActivity.class);
					break;
				case 5:
					//商家资料转入的ID
					IntentUtil.startActivityForPutString(MainActivity.this, ShopInformationActivity.class, "did", did);
					break;
				case 6:
					IntentUtil.startActivity(MainActivity.this, MsgActivity.class);
					break;
				case 7:
					// info is set only by a successful shop-detail response; until then this opens nothing.
					if (info != null) {
						IntentUtil.startActivityForPutTwoString(MainActivity.this, PromoCodeActivity.class, "logo", info.logo_img, "name", info.store_name);
					}
					break;
				case 8:
					IntentUtil.startActivity(MainActivity.this, MoreActivity.class);
					break;
				default:
					break;
			}
		}
	}

	private class ContentAdapter extends BaseAdapter {
		/**
		 * Side of each square tile: screen width minus 1dp, split three ways with integer
		 * division. For example, if the width is 1080 and dip2px(1) returns 3, then (1080 - 3) / 3
		 * = 359.
		 */
		int w = (UIUtil.getSystrmWidth() - UIUtil.dip2px(1)) / 3;

		@Override
		public int getCount() {
			return integerList == null ? 0 : integerList.size();
		}

		@Override
		public Integer getItem(int position) {
			return integerList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContentHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ContentHolder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, null);
				viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
				viewHolder.img = (SimpleDraweeView) convertView.findViewById(R.id.img);
				viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
				viewHolder.ivRed = (TextView) convertView.findViewById(R.id.iv_red);//红点
				convertView.setTag(viewHolder);
			} else {//convertView不为null时取出viewHolder
				viewHolder = (ContentHolder) convertView.getTag();
			}
			// The cast requires ll's parent in home_item to be a RelativeLayout; ll is then sized
			// to a w by w square.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.ll.getLayoutParams();
			layoutParams.height = w;
			layoutParams.width = w;
			viewHolder.ll.setLayoutParams(layoutParams);

			viewHolder.img.setImageResource(getItem(position));
			viewHolder.tv.setText(stringList.get(position));
			dismissRed(viewHolder.ivRed, position);
			return convertView;
		}
	}

	/**
	 * Only tiles 0 and 6 take a badge. The badge becomes visible when its text parses to a number
	 * above 0, and this method never hides it again. No code in this class sets the badge text.
	 */
	private void dismissRed(TextView textView, int position) {
		if (position == 0 || position == 6) {
			String trim = textView.getText().toString().trim();//红点显示的数字
			if (Integer.parseInt(trim) > 0) {
				textView.setVisibility(View.VISIBLE);
			}

		}
	}

	static class ContentHolder {
		SimpleDraweeView img;
		TextView tv, ivRed;
		LinearLayout ll;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onStop.
		unregisterReceiver(broadcastReceiver);
	}

	/**
	 * Time of the last back press that showed the exit hint; 0 makes the first press always show
	 * it.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			// Skipping super means the default back handling never runs, so back only goes through
			// exit().
			return false;
		} else {
			return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
		}

	}

	public void exit() {
		// Suppose a press at time t stores t. A second press at t+1500 gives a difference of 1500,
		// which is at most 2000, so the app exits. A second press at t+2500 shows the hint again
		// and stores the new time.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			ToastUtil.toastNeeded("再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {

			IntentUtil.finishWithAni(this);
			// Runs after finishWithAni and ends the whole process, not just this activity.
			System.exit(0);
		}
	}
}
