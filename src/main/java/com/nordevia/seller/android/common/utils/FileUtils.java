package com.nordevia.seller.android.common.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** Deletes a file the photo screens made in <external storage>/1qiao/imageloader/Cache. */
    public static void deleteFile(String fileName) {
        new File(Environment.getExternalStorageDirectory() + "/1qiao/imageloader/Cache/" + fileName).delete();
    }
}
