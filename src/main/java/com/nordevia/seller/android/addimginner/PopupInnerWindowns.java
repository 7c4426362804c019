package com.nordevia.seller.android.addimginner;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.nordevia.seller.android.addimg.PopupWindowns;

/**
 * The inner grid's popup: PopupWindowns with camera code 1 (handler what 2, album code 3), whose
 * shot goes to imageInnerUri.
 */
public class PopupInnerWindowns extends PopupWindowns {

	public static Uri imageInnerUri;

	public PopupInnerWindowns(Context mContext, View parent, Activity activity, Handler handler) {
		super(mContext, parent, activity, handler, 1);
	}
}
