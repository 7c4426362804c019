package com.nordevia.seller.android.addimg;

import com.nordevia.seller.android.addimginner.PhotoInnerActivity;

import java.util.List;

/**
 * PhotoInnerActivity over the outer grid's lists (Bimp).
 */
public class PhotoActivity extends PhotoInnerActivity {

	@Override
	protected List<String> photos() {
		return Bimp.drr;
	}

	@Override
	protected void delete(int id) {
		Bimp.drr.remove(id);
		if (id < Bimp.max) {
			Bimp.osspath.remove(id);
			Bimp.max--;
		}
	}
}
