package com.nordevia.seller.android.addimginner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nordevia.seller.android.R;
import com.nordevia.seller.android.addimg.Bimp;
import com.nordevia.seller.android.common.CommonAdapter;
import com.nordevia.seller.android.common.utils.ToastUtil;

import java.util.List;

/**
 * One album's pictures (extra ChoiceInnerPicActivity.EXTRA_IMAGE_LIST). A tap selects or
 * unselects a picture, up to 9 in the grid; 完成 appends the selected paths to BimpInner.drrInner,
 * or to Bimp.drr when EXTRA_OUTER is true, and closes.
 */
public class ImageInnerGridActivity extends Activity {
	public static final String EXTRA_OUTER = "outer";
	private List<ImageItemInner> dataList;
	private List<String> drr;
	private int selected = 0;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		dataList = (List<ImageItemInner>) getIntent().getSerializableExtra(ChoiceInnerPicActivity.EXTRA_IMAGE_LIST);
		drr = getIntent().getBooleanExtra(EXTRA_OUTER, false) ? Bimp.drr : BimpInner.drrInner;
		final CommonAdapter<ImageItemInner> adapter = new CommonAdapter<ImageItemInner>(dataList) {
			@Override
			public View initView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(ImageInnerGridActivity.this, R.layout.item_main_grida, null);
				}
				ImageItemInner item = dataList.get(position);
				// A selected picture gets a coloured frame.
				convertView.setBackgroundColor(item.isSelected ? 0xff25b6ed : 0);
				Glide.with(ImageInnerGridActivity.this).load(item.imagePath).into((ImageView) convertView.findViewById(R.id.item_grida_image));
				return convertView;
			}
		};
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItemInner item = dataList.get(position);
				if (!item.isSelected && drr.size() + selected >= 9) {
					ToastUtil.toastNeeded("最多只能选择9张图片");
					return;
				}
				item.isSelected = !item.isSelected;
				selected += item.isSelected ? 1 : -1;
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (ImageItemInner item : dataList) {
					if (item.isSelected) {
						drr.add(item.imagePath);
					}
				}
				finish();
			}
		});
	}
}
