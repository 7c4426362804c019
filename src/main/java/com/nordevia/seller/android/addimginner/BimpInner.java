package com.nordevia.seller.android.addimginner;

import android.graphics.Bitmap;

import com.nordevia.seller.android.common.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The inner grid's pictures, shared by its screens. drrInner holds what the grid shows (a local
 * file or an image URL), nowInner the processed copy of each, osspathInner the key sent to the
 * server; maxInner counts the entries GridInnerAdapter.loading() has processed.
 */
public class BimpInner {
	public static int maxInner = 0;
	public static List<String> drrInner = new ArrayList<String>();
	public static List<String> nowInner = new ArrayList<String>();
	public static List<String> osspathInner = new ArrayList<String>();

	/** Decodes a local picture, halved until its sides are under 2000 px (null if it is none). */
	public static Bitmap revitionImageSize(String path) {
		return ImageUtils.decodeSampled(path, 1000, 1000);
	}
}
