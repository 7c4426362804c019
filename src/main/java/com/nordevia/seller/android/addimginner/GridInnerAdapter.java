/*
 * Grid adapter for pictures picked for upload, backed by static state in BimpInner. drrInner holds
 * source paths, nowInner the display paths after processing, osspathInner the upload keys, and
 * maxInner how many sources are done. loading handles new sources on a worker thread and refreshes
 * the grid through the handler, while resetOrder empties everything. The grid shows one cell per
 * source plus a trailing add-picture cell.
 */
package com.nordevia.seller.android.addimginner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.Constants;
import com.nordevia.seller.android.common.oss.OssService;
import com.nordevia.seller.android.common.utils.CommonUtil;

public class GridInnerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * -1 means no cell is selected.
	 */
	private int selectedPosition = -1;
	/**
	 * Paths recorded in nowInner and uploaded are built as this directory plus the timestamp name
	 * and ".png", matching where saveBitmap is given that name.
	 */
	private String SDPATH1 = Environment.getExternalStorageDirectory() + "/formats_inner/";
	private Context context;
	private boolean shape;

	public boolean isShape() {
		return shape;
	}

	public void setShape(boolean shape) {
		this.shape = shape;
	}

	public GridInnerAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public int getCount() {
		// One extra cell for the add-picture button after the pictures.
		return (BimpInner.drrInner.size() + 1);
	}

	public void update() {
		loading();
	}

	public Object getItem(int position) {
		return BimpInner.nowInner.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition(){
		return selectedPosition;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_main_grida, parent,
					false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Binds only when position equals the parent's current child count; other calls return the
		// view unchanged.
		if (parent.getChildCount() == position) {
			if (position == BimpInner.drrInner.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						context.getResources(),
						R.drawable.icon_addpic_unfocused));
				// With nine pictures the add cell sits at position 9 and is hidden, so no more can
				// be added.
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				String path = BimpInner.drrInner.get(position);
				if (path.contains("http://images.example/")) {
					// Remote images get a processing suffix appended to their URL before Glide
					// loads them.
					path = path + "@1e_1c_0o_0l_200h_200w_90q.src";
				}
				Glide.with(context).load(path).into(holder.image);
			}
		}
		return convertView;
	}

	public class ViewHolder {
		public ImageView image;
	}

	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * created the adapter; message 1 refreshes the grid.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				notifyDataSetChanged();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 本地图片压缩保存后上传到OSS,远程图片直接加入列表
	public void loading() {
		// Runs on a background thread. It processes drrInner from index maxInner onward, then
		// posts message 1 so notifyDataSetChanged runs on the handler's thread. A picture that
		// throws (unreadable, not saved) leaves drrInner, and the loop goes on with the next.
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					if (BimpInner.maxInner == BimpInner.drrInner.size()) {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
						break;
					} else {
						try {
							Thread.sleep(1);
							String path = BimpInner.drrInner.get(BimpInner.maxInner);
							if(!path.contains("http://images.example/")) {
								Bitmap bm = BimpInner.revitionImageSize(path);
								String random = String.valueOf(System.currentTimeMillis());
								FileInnerUtils.saveBitmap(bm, "" + random);
								BimpInner.nowInner.add(SDPATH1 + random + ".png");
								// Upload key is OSSPATH, the timestamp, "_uid_", the number from
								// twoMath and ".png"; the same key is stored and used for the
								// upload.
								String osspath = Constants.OSSPATH + random + "_uid_" + String.valueOf(CommonUtil.twoMath()) + ".png";
								BimpInner.osspathInner.add(osspath);
								OssService.uploadImage(osspath, SDPATH1 + random + ".png");
							}else {
								BimpInner.nowInner.add(path);
							}
							// The counter moves only after success; on an exception the failed
							// path is removed at that index, so the next source shifts in and is
							// tried next. Example: three sources with maxInner 1 processes indices
							// 1 and 2, then stops at 3.
							BimpInner.maxInner += 1;
						} catch (Exception e) {
							e.printStackTrace();
							BimpInner.drrInner.remove(BimpInner.maxInner);
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Clears the three lists and resets maxInner to 0 together, so the next loading starts at the
	 * first source, then calls FileInnerUtils.deleteDir.
	 */
	public void resetOrder() {
		BimpInner.drrInner.clear();
		BimpInner.nowInner.clear();
		BimpInner.osspathInner.clear();
		BimpInner.maxInner = 0;
		FileInnerUtils.deleteDir();
	}
}
