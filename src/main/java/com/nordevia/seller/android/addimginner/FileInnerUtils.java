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
	/** The folder, under the storage the device reports now. */
	public static String sdPath() {
		return Environment.getExternalStorageDirectory() + "/formats_inner/";
	}

	/** Writes bm as sdPath() + name + ".png". */
	public static void saveBitmap(Bitmap bm, String name) throws IOException {
		new File(sdPath()).mkdirs();
		FileOutputStream out = new FileOutputStream(sdPath() + name + ".png");
		bm.compress(Bitmap.CompressFormat.PNG, 90, out);
		out.close();
	}

	/** Deletes the files in sdPath(). */
	public static void deleteDir() {
		File[] files = new File(sdPath()).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
