/*
 * Groups image entries under one album name, with a count.
 */
package com.nordevia.seller.android.addimg;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
