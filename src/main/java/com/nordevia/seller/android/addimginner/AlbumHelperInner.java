package com.nordevia.seller.android.addimginner;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's pictures from MediaStore, grouped by album, newest first.
 */
public class AlbumHelperInner {
	private static AlbumHelperInner instance;
	private Context context;

	public static AlbumHelperInner getHelper() {
		if (instance == null) {
			instance = new AlbumHelperInner();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/** Reads MediaStore on every call, so refresh changes nothing. No pictures give an empty list. */
	public List<ImageBucketInner> getImagesBucketList(boolean refresh) {
		Map<String, ImageBucketInner> buckets = new LinkedHashMap<String, ImageBucketInner>();
		Cursor cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA},
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cur != null) {
			while (cur.moveToNext()) {
				ImageBucketInner bucket = buckets.get(cur.getString(0));
				if (bucket == null) {
					bucket = new ImageBucketInner();
					bucket.bucketName = cur.getString(1);
					bucket.imageList = new ArrayList<ImageItemInner>();
					buckets.put(cur.getString(0), bucket);
				}
				ImageItemInner item = new ImageItemInner();
				item.imagePath = cur.getString(2);
				bucket.imageList.add(item);
				bucket.count++;
			}
			cur.close();
		}
		return new ArrayList<ImageBucketInner>(buckets.values());
	}
}
