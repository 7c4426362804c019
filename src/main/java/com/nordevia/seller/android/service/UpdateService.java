/*
 * Each start command spawns a thread that streams the URL into a fixed file on external storage,
 * then posts the outcome to the main thread through a Handler created with the service. There the
 * file is accepted only if its package name matches this app and its signatures equal the
 * installed ones; then the installer is launched, otherwise a toast is shown. Each command ends by
 * stopping itself with its own startId.
 */
package com.nordevia.seller.android.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

/**
 * Downloads the new version (extra "url") to <external storage>/nordevia.apk on a worker thread
 * and, as WelcomeActivity's update does, opens the installer only for an APK of this app signed
 * like it; otherwise it shows "下载失败!".
 */
public class UpdateService extends Service {
    /**
     * Created with the service on the main thread, so posted work runs there, where toasts and
     * startActivity are used.
     */
    private final Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no interface; work arrives only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Any exception while opening or copying, such as one from a malformed url, is caught
        // below and reported as a failure.
        final String url = intent.getStringExtra("url");
        // The same path is overwritten by every download.
        final File target = new File(Environment.getExternalStorageDirectory() + "/nordevia.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(target);
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the stream; a blocking stream returns 0 only
                    // for an empty buffer.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    out.close();
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    ok = false;
                }
                // Copied into a final local so the posted Runnable can capture it.
                final boolean downloaded = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The signature check reads the saved file, so it runs only after a
                        // successful download.
                        if (downloaded && isSameSignature(target)) {
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.addCategory(Intent.CATEGORY_DEFAULT);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.setDataAndType(Uri.fromFile(target), "application/vnd.android.package-archive");
                            startActivity(install);
                        } else {
                            Toast.makeText(UpdateService.this, "下载失败!", Toast.LENGTH_SHORT).show();
                        }
                        // Stops only if this is the latest start request; a newer one keeps the
                        // service running.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // If the process is killed, the system does not restart the service for this command.
        return START_NOT_STICKY;
    }

    private boolean isSameSignature(File apk) {
        PackageManager pm = getPackageManager();
        // Reads the archive's package info and signatures without installing it; null when the
        // file is not a parsable APK.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects archives for another package and archives without signatures.
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the arrays element by element, so count and order must both
            // match.
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
