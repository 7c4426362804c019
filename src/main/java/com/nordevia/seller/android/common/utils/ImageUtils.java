package com.nordevia.seller.android.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks picked photos before upload. Called from worker threads; failures are only printed.
 */
public class ImageUtils {

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Scales src to fit within maxW x maxH (keeping its ratio) and writes it to dst as PNG. */
    public static void ratioAndcompressTofile(String src, String dst, int maxW, int maxH, boolean needsDelete) {
        Bitmap bm = decodeSampled(src, maxW, maxH);
        if (bm != null) {
            float scale = Math.min(1f, Math.min((float) maxW / bm.getWidth(), (float) maxH / bm.getHeight()));
            bm = Bitmap.createScaledBitmap(bm, Math.max(1, Math.round(bm.getWidth() * scale)), Math.max(1, Math.round(bm.getHeight() * scale)), true);
        }
        save(bm, src, dst, needsDelete);
    }

    /** Only subsamples src by powers of two (no exact scaling) and writes it to dst as PNG. */
    public static void ratioNoAndcompressTofile(String src, String dst, int maxW, int maxH, boolean needsDelete) {
        save(decodeSampled(src, maxW, maxH), src, dst, needsDelete);
    }

    public static Bitmap decodeSampled(String path, int maxW, int maxH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= maxW || options.outHeight / (options.inSampleSize * 2) >= maxH) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static void save(Bitmap bm, String src, String dst, boolean needsDelete) {
        if (bm == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(dst);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            if (needsDelete) {
                new File(src).delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
