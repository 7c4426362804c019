package com.nordevia.seller.android.addimginner;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folder of the grids' working files: compressed copies to upload and camera shots.
 */
public class FileInnerUtils {
	public static final String SDPATH = Environment.getExternalStorageDirectory() + "/formats_inner/";

	/** Writes bm as SDPATH + name + ".png". */
	public static void saveBitmap(Bitmap bm, String name) throws IOException {
		new File(SDPATH).mkdirs();
		FileOutputStream out = new FileOutputStream(SDPATH + name + ".png");
		bm.compress(Bitmap.CompressFormat.PNG, 90, out);
		out.close();
	}

	/** Deletes the files in SDPATH. */
	public static void deleteDir() {
		File[] files = new File(SDPATH).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
