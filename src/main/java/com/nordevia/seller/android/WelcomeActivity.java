/*
 * Runs the app's start-up sequence on a splash layout: it registers with the push SDK, saves the
 * client id, then asks the server for version info. When an update exists, a dialog lets the user
 * continue, leave or download. A download needs storage permission, saves an APK and opens the
 * installer only after the file's package name and signatures match the installed app. Otherwise
 * the chain goes on to initUserState, which refreshes the stored account status. Then
 * switchActivity waits briefly, picks the next screen from values kept in SPUtil, and finishes
 * this one.
 */
package com.nordevia.seller.android;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nordevia.seller.android.common.UI.cjs.PhoneTitleBarActivity;
import com.nordevia.seller.android.common.utils.IntentUtil;
import com.nordevia.seller.android.common.utils.PermissionManage;
import com.nordevia.seller.android.common.utils.SPUtil;
import com.nordevia.seller.android.common.utils.ToastUtil;
import com.nordevia.seller.android.common.widjet.CustomCheckDialog;
import com.nordevia.seller.android.other.bean.UpdataRecord;
import com.nordevia.seller.android.own.activity.EditActivity;
import com.nordevia.seller.android.own.activity.FaileOrIngActivity;
import com.nordevia.seller.android.own.activity.LoginActivity;
import com.nordevia.seller.android.own.bean.UserStateRecord;
import com.nordevia.seller.android.volley.BaseInput;
import com.nordevia.seller.android.volley.GsonRequest;
import com.nordevia.seller.android.volley.NetClient;

import java.io.File;
import java.util.Arrays;

public class WelcomeActivity extends PhoneTitleBarActivity {

    /**
     * Runs the delayed navigation posted by switchActivity; onDestroy clears its queue so a
     * pending jump does not fire after the activity is destroyed.
     */
    private Handler handler = new Handler();
    private UpdataRecord mUpdataRecord;
    /**
     * Request code for the storage permission asked before downloading; onRequestPermissionsResult
     * matches on it to resume the download.
     */
    private static final int UPDATA = 500;
    /**
     * URL from the latest version answer, kept here because the permission result callback
     * receives no URL of its own.
     */
    private String download;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        needImmersive = false;
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.welcome_activity);

        // Initializes the push SDK with the application context, then stores whatever client id it
        // reports under the "clientid" key.
        PushManager.getInstance().initialize(getApplicationContext());
        String clientid = PushManager.getInstance().getClientid(this);
        System.out.println("========++clientid+++++" + clientid);
        SPUtil.put("clientid", clientid);
        checkVersion();

    }

    private void checkVersion() {
        parseData();
    }

    /**
     * Version check. Code "1" means an update exists and shows the dialog; any other code, and an
     * answer with success false, goes straight to the status check.
     */
    private void parseData() {
        BaseInput<UpdataRecord> input = UpdataRecord.Input.buildInput();
        GsonRequest<UpdataRecord> request = new GsonRequest<UpdataRecord>(input, new Response.Listener<UpdataRecord>() {
            @Override
            public void onResponse(UpdataRecord response) {
                mUpdataRecord = response;
                if (response.success) {
                    if (response.code.equals("1")) {
                        // 有新版本,提示更新
                        String force_update = response.data.force_update;
                        download = response.data.download;
                        System.out.println("=----------------------------------->>>" + download);
                        // Any force_update other than "0" labels the positive button "取消", which
                        // ends this activity without going on, so the user must update or leave;
                        // "0" gives "稍后更新", which continues to the status check.
                        if (!force_update.equals("0")) {
                            updateRemind("取消", download);
                        } else {
                            updateRemind("稍后更新", download);
                        }
                    } else if("0".equals(response.code)) {
                        initUserState();
                    }else {
                        initUserState();
                    }
                } else {
                    initUserState();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                    // A failed version request still moves on to initUserState, so start-up
                    // proceeds without update info.
                    ToastUtil.toastNeeded("亲~网络不给力");
                    initUserState();
            }
        });
        NetClient.request(request);
    }

    /**
     * The positive button's action depends only on its label: exactly "取消" dismisses and finishes
     * the activity, any other label dismisses and runs initUserState. The "立即更新" button asks for
     * storage write permission under request code UPDATA before downloading.
     */
    private void updateRemind(final String updataString, final String downloadUrl) {
        CustomCheckDialog.Builder builder = new CustomCheckDialog.Builder(this);
        builder.setMessage("有新的版本！");
        //确定按钮
        builder.setPositiveButton(updataString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("取消".equals(updataString)) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                    initUserState();
                }
            }
        });
        //立即更新按钮
        builder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // If the permission is already held, alreadyPermission downloads at once;
                // otherwise the system answer arrives later in onRequestPermissionsResult with the
                // same request code.
                PermissionManage.getPersimmionsOne(WelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionManage.OnHasPermission() {
                    @Override
                    public void alreadyPermission(int requestCode) {
                        updataShow(downloadUrl);
                    }
                }, UPDATA);

            }
        });
        builder.create(false).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Counts as granted only if every entry in grantResults is granted; an empty array leaves
        // the flag true.
        boolean hasPermission = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        switch (requestCode) {
            case UPDATA:
                if (hasPermission) {
                    // Reads the download field, since this callback has no URL; it holds the value
                    // from the last version answer.
                    updataShow(download);
                } else {
                    ToastUtil.toastNeeded("需要获取SD卡权限后才能正常更新！");
                }
                break;
        }
    }

    /**
     * Prepares a horizontal progress dialog from 0 to 100 but does not show it; it first appears
     * in the first onLoading callback.
     */
    private void updataShow(String url) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("下载更新中");
        progressDialog.setIcon(R.drawable.logo);
        progressDialog.setMessage("一瞧全城正在更新......");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);//最大值为100
        progressDialog.setProgress(0);//初始进度为0
        progressDialog.setCanceledOnTouchOutside(false);//点击外部不可取消
        download(progressDialog, url);
    }

    /**
     * apk下载的操作
     */
    protected void download(final ProgressDialog progressDialog, String url) {
        // 判断sdcard是否存在
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            // 下载到sdcard的目录
            final String target = Environment.getExternalStorageDirectory()
                    + "/nordevia.apk";

            // 分配内存空间的网络通信的组件
            HttpUtils utils = new HttpUtils();

            // 开始下载文件
            utils.download(url, target,
                    new RequestCallBack<File>() {
                        @Override
                        public void onLoading(long total, long current,
                                              boolean isUploading) {
                            super.onLoading(total, current, isUploading);
                            // Whole-number percent, computed in long before the cast: current 512
                            // of total 2048 gives 512 * 100 / 2048 = 25. Each callback then sets
                            // the bar and calls show again.
                            int percentage = (int) (current * 100 / total);
                            progressDialog.setProgress(percentage);
                            //显示水平进度条
                            progressDialog.show();
                        }

                        // 下载成功后
                        @Override
                        public void onSuccess(
                                ResponseInfo<File> responseInfo) {
                            System.out.println("下载成功");
                            progressDialog.dismiss();
                            // The file is installed only if it exists and isSameSignature accepts
                            // it; otherwise the same failure toast as a network error is shown.
                            if (responseInfo.result == null || !isSameSignature(responseInfo.result)) {
                                Toast.makeText(WelcomeActivity.this,
                                        "下载失败!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // 安装APK
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW);

                            // Hands the saved file to the system package installer as a file URI
                            // with the APK MIME type; FLAG_ACTIVITY_NEW_TASK starts it as its own
                            // task.
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(
                                    Uri.fromFile(responseInfo.result),
                                    "application/vnd.android.package-archive");
                            startActivity(intent);

                        }

                        // 下载失败后调用的方法
                        @Override
                        public void onFailure(HttpException error,
                                              String msg) {
                            progressDialog.dismiss();
                            Toast.makeText(WelcomeActivity.this,
                                    "下载失败!", Toast.LENGTH_SHORT).show();
                        }

                    });

        }else {
            // Without mounted external storage nothing is fetched. The APK always goes to the
            // fixed path nordevia.apk at the storage root.
            progressDialog.dismiss();
            Toast.makeText(this, "没有找到sdcard!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when the archive parses with signatures, declares this app's package name, and its
     * signature array equals the installed app's non-empty array element by element, in the same
     * order. Any lookup failure gives false.
     */
    private boolean isSameSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result returning to this activity reruns the status check, which ends in
        // switchActivity's delayed navigation.
        initUserState();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Refreshes the account status kept under "status". Without a saved uid and sign no request is
     * sent and navigation starts at once. A successful answer stores data.status. An unsuccessful
     * answer or a network error removes it, which later sends a signed-in user to LoginActivity.
     */
    private void initUserState() {
        String uid = SPUtil.getString("uid");
        String sign = SPUtil.getString("sign");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(sign)) {
            switchActivity();
            return;
        }
        BaseInput<UserStateRecord> input = UserStateRecord.Input.buildInput(uid, sign);
        GsonRequest<UserStateRecord> request = new GsonRequest<UserStateRecord>(input, new Response.Listener<UserStateRecord>() {
            @Override
            public void onResponse(UserStateRecord response) {
                if (response.getSuccess()) {
                    SPUtil.put("status", response.data.status);
                } else {
                    SPUtil.remove("status");
                    SPUtil.getString("status");
                }
                switchActivity();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                SPUtil.remove("status");
                switchActivity();
            }
        });
        NetClient.request(request);
    }

    /**
     * Waits 1500 ms, then opens GuidActivity unless guid_mark is true, LoginActivity if uid, sign
     * or status is empty, and otherwise a screen chosen by status. Example: guid_mark true, uid
     * and sign set, status "4" opens FaileOrIngActivity with faile_or_ing set to "ing". Any other
     * status value opens nothing.
     */
    private void switchActivity() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean mark = SPUtil.getBoolean("guid_mark");
                if (mark) {
                    if (!TextUtils.isEmpty(SPUtil.getString("uid")) && !TextUtils.isEmpty(SPUtil.getString("sign"))) {
                        //status状态为空，跳转到登录页面
                        if (TextUtils.isEmpty(SPUtil.getString("status"))) {
                            IntentUtil.startActivity(WelcomeActivity.this, LoginActivity.class);
                        } else {
                            switch (SPUtil.getString("status")) {
                                case "1":
                                    //主页
                                    IntentUtil.startActivity(WelcomeActivity.this, MainActivity.class);

                                    break;
                                case "2":
                                    //账号异常
                                    IntentUtil.startActivityForPutString(WelcomeActivity.this, FaileOrIngActivity.class, "faile_or_ing", "error");

                                    break;
                                case "3":
                                    //未注册资料完善页
                                    IntentUtil.startActivity(WelcomeActivity.this, EditActivity.class);

                                    break;
                                case "4":
                                    //正在审核
                                    IntentUtil.startActivityForPutString(WelcomeActivity.this, FaileOrIngActivity.class, "faile_or_ing", "ing");

                                    break;
                            }
                        }
                    } else {
                        IntentUtil.startActivity(WelcomeActivity.this, LoginActivity.class);
                    }
                } else {
                    IntentUtil.startActivity(WelcomeActivity.this, GuidActivity.class);
                }
                // Runs after every branch, so Back from the next screen does not return to the
                // splash.
                finish();
            }
        }, 1500);
    }
}
