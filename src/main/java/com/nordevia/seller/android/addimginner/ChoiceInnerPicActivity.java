/*
 * Album chooser: lists image buckets from AlbumHelperInner in a grid. Tapping one opens
 * ImageInnerGridActivity with that bucket's image list and closes this screen, while the cancel
 * view only closes it.
 */
package com.nordevia.seller.android.addimginner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.nordevia.seller.android.R;

import java.io.Serializable;
import java.util.List;

public class ChoiceInnerPicActivity extends Activity {
	AlbumHelperInner helper;
	List<ImageBucketInner> dataList;
	GridView gridView;
	ImageBucketInnerAdapter adapter;// 自定义的适配器
	TextView cancle;
	/**
	 * Add-picture icon decoded in initData; being public static, other classes can read it without
	 * an instance.
	 */
	public static Bitmap bimap;



  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		helper = AlbumHelperInner.getHelper();
		// The helper gets the application context before initData queries it, and initView runs
		// first so gridView exists when the adapter is attached.
		helper.init(getApplicationContext());

		initView();
		initData();
	}
	
	private void initData() {


		dataList = helper.getImagesBucketList(false);
		adapter = new ImageBucketInnerAdapter(this, dataList);

		gridView.setAdapter(adapter);
		bimap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);
	}

    private void initView() {
		cancle = (TextView) findViewById(R.id.cancle);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(ChoiceInnerPicActivity.this,
                        ImageInnerGridActivity.class);


                // Sends the tapped bucket's list as a Serializable extra under EXTRA_IMAGE_LIST;
                // finish then drops this chooser from the back stack.
                intent.putExtra(
                        ChoiceInnerPicActivity.EXTRA_IMAGE_LIST,
                        (Serializable) dataList.get(position).imageList);
                startActivity(intent);
                finish();

			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
               finish();
			}
		});
	}




	public static  final String EXTRA_IMAGE_LIST = "imagelist";





}
