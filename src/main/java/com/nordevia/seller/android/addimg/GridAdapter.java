package com.nordevia.seller.android.addimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.addimginner.BimpInner;
import com.nordevia.seller.android.addimginner.FileInnerUtils;
import com.nordevia.seller.android.common.Constants;
import com.nordevia.seller.android.common.oss.OssService;
import com.nordevia.seller.android.common.utils.CommonUtil;

/**
 * The outer grid: GridInnerAdapter's twin over Bimp's lists (same cells, loading and reset; the
 * working files share FileInnerUtils' folder; there is no list of processed copies).
 */
public class GridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;

	public GridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public int getCount() {
		// One extra cell for the add button.
		return (Bimp.drr.size() + 1);
	}

	public void update() {
		loading();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_main_grida, parent,
					false);
		}
		image = (ImageView) convertView.findViewById(R.id.item_grida_image);

		if (parent.getChildCount() == position) {
			if (position == Bimp.drr.size()) {
				image.setImageBitmap(BitmapFactory.decodeResource(
						context.getResources(),
						R.drawable.icon_addpic_unfocused));
				// With nine images the add cell is hidden.
				if (position == 9) {
					image.setVisibility(View.GONE);
				}
			} else {
				String path = Bimp.drr.get(position);
				if (path.contains("http://images.example/")) {
					path = path + "@1e_1c_0o_0l_200h_200w_90q.src";
				}
				Glide.with(context).load(path).into(image);
			}
		}
		return convertView;
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				notifyDataSetChanged();
			}
		}
	};

	// 本地图片压缩保存后上传到OSS
	public void loading() {
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					if (Bimp.max == Bimp.drr.size()) {
						handler.sendEmptyMessage(1);
						break;
					} else {
						try {
							Thread.sleep(1);
							String path = Bimp.drr.get(Bimp.max);
							if (!path.contains("http://images.example/")) {
								Bitmap bm = BimpInner.revitionImageSize(path);
								String random = String.valueOf(System.currentTimeMillis());
								FileInnerUtils.saveBitmap(bm, random);
								String osspath = Constants.OSSPATH + random + "_uid_" + String.valueOf(CommonUtil.twoMath()) + ".png";
								Bimp.osspath.add(osspath);
								OssService.uploadImage(osspath, FileInnerUtils.sdPath() + random + ".png");
							}
							Bimp.max += 1;
						} catch (Exception e) {
							e.printStackTrace();
							Bimp.drr.remove(Bimp.max);
						}
					}
				}
			}
		}).start();
	}

	/** Clears Bimp's lists and the working files, so the next loading starts from the first path. */
	public void resetOrder() {
		Bimp.drr.clear();
		Bimp.osspath.clear();
		Bimp.max = 0;
		FileInnerUtils.deleteDir();
	}
}
