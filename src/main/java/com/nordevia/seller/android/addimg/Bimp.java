package com.nordevia.seller.android.addimg;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer grid's pictures, as BimpInner holds the inner grid's: drr is shown, osspath holds the
 * keys sent to the server, max counts the entries GridAdapter has processed.
 */
public class Bimp {
	public static int max = 0;
	public static List<String> drr = new ArrayList<String>();
	public static List<String> osspath = new ArrayList<String>();
}
