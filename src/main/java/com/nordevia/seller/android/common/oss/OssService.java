package com.nordevia.seller.android.common.oss;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Puts and deletes the shop's images in the OSS bucket, as plain HTTP PUT/DELETE of
 * <endpoint>/<bucket>/<key>, each on its own thread. A null key does nothing.
 */
public class OssService {
    private static String endpoint;
    private static String bucket;

    public static void initOSS(String endpoint, String bucket) {
        OssService.endpoint = endpoint;
        OssService.bucket = bucket;
    }

    public static void uploadImage(String objectKey, String localPath) {
        send("PUT", objectKey, localPath);
    }

    public static void deleteOSSImage(String objectKey) {
        send("DELETE", objectKey, null);
    }

    private static void send(final String method, String objectKey, final String localPath) {
        if (objectKey == null) {
            return;
        }
        final String url = endpoint + "/" + bucket + "/" + objectKey;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method);
                    if (localPath != null) {
                        File file = new File(localPath);
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "image/png");
                        conn.setFixedLengthStreamingMode((int) file.length());
                        InputStream in = new FileInputStream(file);
                        OutputStream out = conn.getOutputStream();
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    conn.disconnect();
                    if (code / 100 != 2) {
                        System.out.println("OSS " + method + " " + url + " -> " + code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
