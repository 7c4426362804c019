package com.nordevia.seller.android.addimginner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;

import java.util.List;

/**
 * Shows the inner grid's picture at int extra "ID"; 删除 takes it out of the grid and closes.
 */
public class PhotoInnerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		final int id = getIntent().getIntExtra("ID", 0);
		Glide.with(this).load(photos().get(id)).into((ImageView) findViewById(R.id.photo));
		findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete(id);
				finish();
			}
		});
	}

	protected List<String> photos() {
		return BimpInner.drrInner;
	}

	/** An entry loading() has processed also leaves nowInner and osspathInner, keeping them aligned. */
	protected void delete(int id) {
		BimpInner.drrInner.remove(id);
		if (id < BimpInner.maxInner) {
			BimpInner.nowInner.remove(id);
			BimpInner.osspathInner.remove(id);
			BimpInner.maxInner--;
		}
	}
}
