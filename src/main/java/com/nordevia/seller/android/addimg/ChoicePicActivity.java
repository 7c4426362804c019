package com.nordevia.seller.android.addimg;

import android.content.Intent;

import com.nordevia.seller.android.addimginner.ChoiceInnerPicActivity;
import com.nordevia.seller.android.addimginner.ImageInnerGridActivity;

/**
 * The outer grid's album picker: ChoiceInnerPicActivity, whose picture grid fills Bimp.drr.
 */
public class ChoicePicActivity extends ChoiceInnerPicActivity {

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent.putExtra(ImageInnerGridActivity.EXTRA_OUTER, true));
	}
}
