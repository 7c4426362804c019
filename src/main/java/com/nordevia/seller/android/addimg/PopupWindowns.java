package com.nordevia.seller.android.addimg;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.nordevia.seller.android.R;
import com.nordevia.seller.android.addimginner.ChoiceInnerPicActivity;
import com.nordevia.seller.android.addimginner.FileInnerUtils;
import com.nordevia.seller.android.addimginner.PopupInnerWindowns;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.PermissionManage;
import com.nordevia.seller.android.own.activity.PopupBottom;

import java.io.File;
import java.util.Arrays;

/**
 * Shows the take-photo / album / cancel popup at once. code is the camera request code: 0 for the
 * outer grid, 1 for the inner one (PopupInnerWindowns). The shot's path goes to the handler as
 * what code + 1; the album's permission request code is code + 2. A missing permission is asked
 * for with that code, and the activity's onRequestPermissionsResult then repeats the action.
 */
public class PopupWindowns implements View.OnClickListener {

	public static Uri imageUri;
	private PopupBottom popup;
	private Activity activity;
	private Handler handler;
	private int code;

	public PopupWindowns(Context mContext, View parent, Activity activity, Handler handler, int code) {
		this.activity = activity;
		this.handler = handler;
		this.code = code;
		popup = new PopupBottom(activity, this);
		popup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		if (v.getId() == R.id.btn_take_photo) {
			new File(FileInnerUtils.sdPath()).mkdirs();
			File file = new File(FileInnerUtils.sdPath(), System.currentTimeMillis() + ".jpg");
			final Uri uri = Uri.fromFile(file);
			if (code == 0) {
				imageUri = uri;
			} else {
				PopupInnerWindowns.imageInnerUri = uri;
			}
			handler.sendMessage(handler.obtainMessage(code + 1, file.getPath()));
			PermissionManage.getPersimmions(activity, Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), new PermissionManage.OnHasPermission() {
				@Override
				public void alreadyPermission(int requestCode) {
					Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					activity.startActivityForResult(cameraintent, requestCode);
				}
			}, code);
		} else {
			PermissionManage.getPersimmionsOne(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionManage.OnHasPermission() {
				@Override
				public void alreadyPermission(int requestCode) {
					IntentUtil.startActivity(activity, code == 0 ? ChoicePicActivity.class : ChoiceInnerPicActivity.class);
				}
			}, code + 2);
		}
	}
}
