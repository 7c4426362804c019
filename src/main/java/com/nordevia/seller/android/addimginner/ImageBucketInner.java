/*
 * Groups ImageItemInner entries under one album name, with a count.
 */
package com.nordevia.seller.android.addimginner;

import java.util.List;

public class ImageBucketInner {
	public int count = 0;
	public String bucketName;
	public List<ImageItemInner> imageList;
}
