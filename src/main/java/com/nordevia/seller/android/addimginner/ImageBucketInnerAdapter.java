package com.nordevia.seller.android.addimginner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.common.CommonAdapter;

import java.util.List;

/**
 * One cell per album: its first picture, its name and count.
 */
public class ImageBucketInnerAdapter extends CommonAdapter<ImageBucketInner> {
	private Activity act;

	public ImageBucketInnerAdapter(Activity act, List<ImageBucketInner> list) {
		super(list);
		this.act = act;
	}

	@Override
	public View initView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(act, R.layout.item_image_bucket, null);
		}
		ImageBucketInner bucket = (ImageBucketInner) getItem(position);
		((TextView) convertView.findViewById(R.id.bucket_name)).setText(bucket.bucketName + "(" + bucket.count + ")");
		Glide.with(act).load(bucket.imageList.get(0).imagePath).into((ImageView) convertView.findViewById(R.id.bucket_image));
		return convertView;
	}
}
