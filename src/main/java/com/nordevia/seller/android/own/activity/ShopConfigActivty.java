/*
 * On creation, a non-cancelable loading dialog is shown and the full list of configuration entries
 * is fetched. That request's success handler fills mConfigs, requests the shop's saved
 * configuration and builds the tag layout over mConfigs. Saved entries are matched to mConfigs by
 * name and preselected, and both that step and user selections rewrite selPosSet from positions
 * into entry ids. The finish button sends selPosSet with the shop id. On success, the finish
 * button, the back key and the title's left text all lead to the shop information screen. A "301"
 * code in any of the three responses opens the login dialog.
 */
package com.nordevia.seller.android.own.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.CommonUtil;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.LoadingDialog;
import com.nordevia.seller.android.own.bean.ShopConfigFinishRecord;
import com.nordevia.seller.android.own.bean.ShopConfigRecord;
import com.nordevia.seller.android.own.bean.ShopConfigReturnRecord;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lets a shop pick configuration tags from the full list and submits the picks' ids for the
 * shop given by the "did" intent extra.
 */
public class ShopConfigActivty extends PhoneTitleBarActivity implements
		View.OnClickListener {

	@Bind(R.id.fl_choose)
	TagFlowLayout flChoose;
	@Bind(R.id.fl_exist)
	TagFlowLayout flExist;
	@Bind(R.id.btn_finish)
	Button btnFinish;
	private LoadingDialog dialog;
	/**
	 * Shop id from the "did" extra, sent with both the saved-configuration request and the finish
	 * request.
	 */
	private String did;
	/**
	 * Full list of entries in server order; tag positions and the indices in selPosSet refer to
	 * this list.
	 */
	private List<ShopConfigRecord.Data.Config> mConfigs = new ArrayList<>();
	private List<ShopConfigRecord.Data.Config> mConfigsChoose = new ArrayList<ShopConfigRecord.Data.Config>();
	private TagAdapter<ShopConfigRecord.Data.Config> mAdatper;
	private TagAdapter<ShopConfigReturnRecord.Data.Config> mChooseAdatper;
	private ShopConfigRecord.Data.Config config;
	/**
	 * Comma-separated ids of the selected tags, sent on finish. The saved selection
	 * and the user's own clicks both write it, and the last write wins. It stays null until one of
	 * them runs.
	 */
	private String selPosSet;
	/**
	 * Indices into mConfigs whose names match the shop's saved entries.
	 */
	private Set<Integer> positions = new HashSet<Integer>();
	private Set<Integer> positionsubmit = new HashSet<Integer>();

	private List<String> ids;

	/**
	 * ButterKnife.bind must run before initData, because the response handlers use the bound
	 * layouts and the finish button.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_config_activty);
		ButterKnife.bind(this);
		setLeftViewName(R.string.title_left_empty_placeholder);
		setRightViewState(View.GONE);
		initData();
		setViewListener();
	}

	private void setViewListener() {
		btnFinish.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		super.initView();
		findViewById(R.id.title_left_txt_view).setOnClickListener(this);
	}

	private void initData() {
		String title = getIntent().getStringExtra("title");
		did = getIntent().getStringExtra("did");
		setTitle(title);
		// The dialog cannot be cancelled, so the screen stays blocked until a response handler
		// dismisses it.
		dialog = new LoadingDialog(this, R.layout.view_tips_loading2, "正在处理...");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// The saved-configuration request is started only from this request's success handler, so
		// mConfigs is filled before names are matched against it.
		parseData();

	}

	/**
	 * Fetches the shop's saved entries and turns them into preselected tags and an initial
	 * selPosSet. On failure or a code other than "1", the dialog is still dismissed and the
	 * selection is left unchanged.
	 */
	private void parseReturnData() {
		BaseInput<ShopConfigReturnRecord> buildInput = ShopConfigReturnRecord.Input
				.buildInput(did);
		GsonRequest<ShopConfigReturnRecord> request = new GsonRequest<ShopConfigReturnRecord>(
				buildInput, new Response.Listener<ShopConfigReturnRecord>() {
					@Override
					public void onResponse(ShopConfigReturnRecord result) {
						dialog.dismiss();
						if (result.success && "1".equals(result.code)) {

							List<ShopConfigReturnRecord.Data.Config> chooseConfig = result.data.config;
							// Maps each saved name back to its position in mConfigs.
							for (int i = 0; i < chooseConfig.size(); i++) {

								ShopConfigReturnRecord.Data.Config choose = chooseConfig
										.get(i);
								String name = choose.deploy_name;
								// Every entry whose name matches is added, so a name that appears
								// twice in mConfigs marks both positions. The set drops repeated
								// indices.
								for (int j = 0; j < mConfigs.size(); j++) {
									if (name.equals(mConfigs.get(j).deploy_name)) {
										positions.add(j);
									}
								}

							}

							// 将已选的设备勾选上
							mAdatper.setSelectedList(positions);
							// The set's text is "[0, 2]", so stripping the first and last
							// characters leaves "0, 2". An empty set leaves "", and the block
							// below is skipped.
							selPosSet = positions.toString().substring(1,
									positions.toString().length() - 1);
							if (positions.size() != 0) {
								// Three characters or fewer is read as one index, e.g. "4" becomes
								// the id of entry 4. Two or more entries always exceed three
								// characters and go through the loop, e.g. "0, 2" becomes the ids of
								// entries 0 and 2.
								if (!(selPosSet.length() > 3) || (false)) {
									Integer position = Integer
											.parseInt(selPosSet);
									selPosSet = mConfigs.get(position).id;

								} else {

									StringBuilder sb = new StringBuilder();
									String[] split = selPosSet.split(",");
									for (int i = 0; i < split.length; i++) {
										// trim removes the space that follows each comma in the
										// set's text.
										String id = mConfigs.get(Integer.parseInt(split[i].trim())).id;
										sb.append(id+",");
									}
									// Drops the trailing comma, so "7,9," becomes "7,9".
									selPosSet = sb.toString().substring(0,sb.length()-1);

								}
							}

						} else if ("301".equals(result.code)) {
							CommonUtil.showLoginDialog(ShopConfigActivty.this);

						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						dialog.dismiss();
					}
				});
		NetClient.request(request);

	}

	/**
	 * Loads every configuration entry the shop can pick from. This must succeed before anything
	 * else on the screen works, because a failure only dismisses the dialog and shows a toast.
	 */
	private void parseData() {
		BaseInput<ShopConfigRecord> buildInput = ShopConfigRecord.Input
				.buildInput();
		GsonRequest<ShopConfigRecord> request = new GsonRequest<ShopConfigRecord>(
				buildInput, new Response.Listener<ShopConfigRecord>() {
					@Override
					public void onResponse(ShopConfigRecord result) {
						dialog.dismiss();
						System.out.println("=======+++---->" + result.code);
						if (result.success && "1".equals(result.code)) {
							List<ShopConfigRecord.Data.Config> configs = result.data.list;
							// Entries are appended, not replaced. This request runs once per
							// onCreate, so the list is filled a single time.
							mConfigs.addAll(configs);
							// 请求已有的设备控制
							parseReturnData();
							initFlowLayout();
						} else if ("301".equals(result.code)) {
							CommonUtil.showLoginDialog(ShopConfigActivty.this);

						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						dialog.dismiss();
						ToastUtil.toastNeeded("亲~网络不给力");
					}
				});
		NetClient.request(request);

	}

	/**
	 * Shows one tag per mConfigs entry and keeps selPosSet in step with the user's selection.
	 */
	private void initFlowLayout() {
		final LayoutInflater mInflater = LayoutInflater.from(this);
		flExist.setAdapter(mAdatper = new TagAdapter<ShopConfigRecord.Data.Config>(
				mConfigs) {

			public View getView(FlowLayout parent, int position,
								ShopConfigRecord.Data.Config conf) {
				// The view is inflated with attachToRoot false and returned, so the flow layout
				// adds each tag view itself.
				TextView tv = (TextView) mInflater.inflate(R.layout.tv,
						flExist, false);
				tv.setText(conf.deploy_name);
				return tv;
			}
		});

		flExist.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position,
									  FlowLayout parent) {

				return true;
			}
		});
		flExist.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {
				// Same conversion as the saved selection: {0, 2} becomes the ids of entries 0 and 2.
				// An empty selection gives "", which skips the conversion and is sent as is.
				selPosSet = selectPosSet
						.toString()
						.substring(1, selectPosSet.toString().length() - 1);

				// flag is never set, so only the length test chooses the branch, as in the
				// saved-selection handler.
				boolean flag = false;
				if (selectPosSet.size() != 0) {
					if (!(selPosSet.length() > 3) || (flag)) {
						Integer position = Integer.parseInt(selPosSet);
						selPosSet = mConfigs.get(position).id;

					} else {

						StringBuilder sb = new StringBuilder();
						String[] split = selPosSet.split(",");
						for (int i = 0; i < split.length; i++) {
							System.out.println("jdfakjd--=-=>" + split[i].length());
							String id = mConfigs.get(Integer.parseInt(split[i].trim())).id;
							sb.append(id + ",");
						}
						selPosSet = sb.toString().substring(0, sb.length() - 1);
						System.out.println("---------selPosSet====" + sb.toString());

					}
				}

			}
		});
	}

	/**
	 * The title's left text and the finish button share this handler. Other views fall through to
	 * default.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.title_left_txt_view:
				IntentUtil.startActivityForTab(ShopConfigActivty.this,
						ShopInformationActivity.class, "");
				break;
			case R.id.btn_finish:
				parseFinishData();
				break;
			default:
				break;
		}

	}

	/**
	 * Submits the selected entry ids for this shop, with an empty string as the second argument.
	 * selPosSet is null if neither the saved selection nor a user selection has set it. No loading
	 * dialog is shown for this request.
	 */
	private void parseFinishData() {
		BaseInput<ShopConfigFinishRecord> baseInput = ShopConfigFinishRecord.Input
				.buildInput(did, "", selPosSet);
		GsonRequest<ShopConfigFinishRecord> request = new GsonRequest<ShopConfigFinishRecord>(
				baseInput, new Response.Listener<ShopConfigFinishRecord>() {
					@Override
					public void onResponse(ShopConfigFinishRecord result) {
						System.out.println("-----res---->" + result.success);
						// Only code "2" counts as success here. The screen then shows the server's
						// output text and opens the shop information screen with a non-empty
						// extra, unlike the back paths, which pass "".
						if (result.code.equals("2")) {
							ToastUtil.toastNeeded(result.output);
							IntentUtil.startActivityForTab(
									ShopConfigActivty.this,
									ShopInformationActivity.class, "已完善");

						} else if (result.code.equals("301")) {
							CommonUtil.showLoginDialog(ShopConfigActivty.this);

						} else {
							ToastUtil.toastNeeded("请选择配置");

						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						ToastUtil.toastNeeded("亲~网络不给力");
					}
				});

		NetClient.request(request);

	}

	/**
	 * The back key first opens the shop information screen. The event is still passed to super, so
	 * the default back handling runs as well.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			IntentUtil.startActivityForTab(ShopConfigActivty.this,
					ShopInformationActivity.class, "");
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the second tag layout from the given saved entries and shows each one by name. Its
	 * click and selection listeners leave selPosSet untouched.
	 */
	private void initChooseFlowLayout(List<ShopConfigReturnRecord.Data.Config> chooseConfigs) {
		final LayoutInflater mInflater = LayoutInflater.from(this);
		flChoose.setAdapter(mChooseAdatper = new TagAdapter<ShopConfigReturnRecord.Data.Config>(
				chooseConfigs) {

			public View getView(FlowLayout parent, int position,
								ShopConfigReturnRecord.Data.Config conf) {
				TextView tv = (TextView) mInflater.inflate(R.layout.tv,
						flChoose, false);
				tv.setText(conf.deploy_name);
				return tv;
			}
		});

		flChoose.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position,
									  FlowLayout parent) {

				return true;
			}
		});
		flChoose.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {


			}
		});
	}

}
